/*
 * Hosts a search screen for nearby places. onCreate looks up each required view and throws with
 * the first missing view's resource name. Once all views are found it builds the binding, seeds
 * urlBuilder from the caller's url extra without its paging suffix, and shares the locations list
 * with a LocationAdapter that shows an address on every row. Editor actions, text changes,
 * scrolling, one image view's clicks and item clicks each go to a separate listener or dispatcher
 * constructed with this activity.
 */
package com.elderex.days.galleryCircle.location;

import app.listeners.HideKeyboardEditorListener;
import app.listeners.LocationItem;
import app.listeners.SearchLoadMoreListener;
import app.listeners.SearchTextWatcher;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.elderex.days.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import config.AppPaths;
import app.actions.ActionClickListener;
import app.activityresult.CallbackDispatcher2;
import util.ColorUtil;
import ui.KeyboardUtils;

public class SearchLocationActivity extends BaseActivity {


    public static final int DEFAULT_VALUE = 0x00;
    public com.google.android.material.datepicker.c_2 binding;
    /**
     * The same list object becomes adapter.locations in onCreate, so changes made here show once
     * the adapter is notified.
     */
    public List<LocationItem> locations = new ArrayList<>();
    public LocationAdapter adapter;
    /**
     * Built from the url extra; when page > 1, everything from the "page" parameter onward is cut
     * off.
     */
    public StringBuilder urlBuilder;
    public List<LocationItem> searchResults = new ArrayList<>();
    public int lastPage;
    public int currentPage = 1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_search_location, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.et_search;
        EditText searchText = (EditText) ViewFinder.findChildView(root, R.id.et_search);
        // Each nested check first records the next id in missingId, so a null lookup falls through
        // to the throw with that view's id; a layout without ic_load, for example, reports
        // ic_load.
        if (searchText != null) {
            missingId = R.id.ic_load;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildView(root, R.id.ic_load);
            if (loadingBar != null) {
                missingId = R.id.imageView27;
                ImageView searchIcon = (ImageView) ViewFinder.findChildView(root, R.id.imageView27);
                if (searchIcon != null) {
                    missingId = R.id.img_cancel;
                    ImageView cancelButton = (ImageView) ViewFinder.findChildView(root, R.id.img_cancel);
                    if (cancelButton != null) {
                        missingId = R.id.network_error;
                        LinearLayout networkError = (LinearLayout) ViewFinder.findChildView(root, R.id.network_error);
                        if (networkError != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(root, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.topLayout;
                                ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildView(root, R.id.topLayout);
                                if (topLayout != null) {
                                    binding = new com.google.android.material.datepicker.c_2((ConstraintLayout) root,
                                            searchText, loadingBar, searchIcon, cancelButton, networkError, recyclerView, topLayout, 3);
                                    setContentView(binding.a());

                                    Intent intent = getIntent();
                                    String url = intent.getStringExtra("url");
                                    // The url extra must be present, because a StringBuilder
                                    // cannot be built from a null string.
                                    urlBuilder = new StringBuilder(url);
                                    int page = intent.getIntExtra("page", 1);
                                    if (page > 1) {
                                        // Cuts from the character before "page" to the end, so
                                        // "...&offset=20&page=3" becomes "...&offset=20"; the url
                                        // must contain "page" at index 1 or later whenever page >
                                        // 1.
                                        urlBuilder.delete(urlBuilder.indexOf("page") - 1, urlBuilder.length());
                                    }
                                    ((EditText) binding.c).requestFocus();
                                    ((RecyclerView) binding.h).setLayoutManager(new LinearLayoutManager(this, 1, false));
                                    Drawable selectIcon = getResources().getDrawable(R.drawable.ic_check_location);
                                    // Tinted with the theme's titleColor attribute, with
                                    // Color.BLACK passed as the fallback colour.
                                    selectIcon.setTint(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
                                    // true: every row, including positions 0 and 1, shows its
                                    // address line.
                                    adapter = new LocationAdapter(true, selectIcon);
                                    // Replaces the adapter's own empty list with this activity's
                                    // list.
                                    adapter.locations = locations;
                                    ((RecyclerView) binding.h).setAdapter(adapter);
                                    ((EditText) binding.c).setOnEditorActionListener(new HideKeyboardEditorListener(this));
                                    ((EditText) binding.c).addTextChangedListener(new SearchTextWatcher(this));
                                    ((ImageView) binding.f).setOnClickListener(new ActionClickListener(this, 8));
                                    ((RecyclerView) binding.h).addOnScrollListener(new SearchLoadMoreListener(this));
                                    adapter.listener = new CallbackDispatcher2(this, 12);
                                    // Returning here skips the throw below, which runs only when a
                                    // lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public void FinishActivity(View view) {
        finish();
        // Closes with no enter animation (0) for the screen underneath and
        // activity_close_collection for this one.
        overridePendingTransition(0, R.anim.activity_close_collection);

    }

    public void back(View view) {
        // Unlike FinishActivity, this keeps the default closing transition.
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates only when the stored night-mode flag differs from the current mode. The new
        // value is stored first, so a later configuration change in the same mode does nothing.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

}
