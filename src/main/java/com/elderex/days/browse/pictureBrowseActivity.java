package com.elderex.days.browse;

import android.os.Bundle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import base.BaseActivity;

import com.elderex.days.R;

/**
 * Shows the picture file of extra "path" full screen; a tap closes it.
 */
public class pictureBrowseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browse);
        ImageView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra("path")).into(photoView);
    }
}
