package com.elderex.days.browse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.click.SwitchClickListener;

import base.BaseActivity;

import com.elderex.days.R;

/**
 * Folder browser: rows open a folder (or go up one level); the confirm button returns the
 * current folder as extra "path".
 */
public class foldersChooseActivity extends BaseActivity {
    public String currentPath;
    public final List<FolderItem> folders = new ArrayList<>();
    public FolderAdapter adapter;
    public TextView pathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folders_choose);
        currentPath = Environment.getExternalStorageDirectory().getPath();
        pathText = findViewById(R.id.folder_path);
        RecyclerView list = findViewById(R.id.folder_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        findViewById(R.id.button_confirm).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("path", currentPath);
            setResult(RESULT_OK, intent);
            finish();
        });
        refresh();
    }

    /** Lists the sub-folders of currentPath, with the up entry first below the storage root. */
    public void refresh() {
        folders.clear();
        if (!currentPath.equals(Environment.getExternalStorageDirectory().getPath())) {
            folders.add(new FolderItem("返回上一层", currentPath));
        }
        File[] files = new File(currentPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    folders.add(new FolderItem(file.getName(), file.getPath()));
                }
            }
        }
        pathText.setText(currentPath);
        adapter.notifyDataSetChanged();
    }

    public static class FolderItem {
        public final String name;
        public final String path;

        public FolderItem(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final foldersChooseActivity activity = foldersChooseActivity.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FolderItem item = folders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.folder_name)).setText(item.name);
            holder.itemView.setOnClickListener(new SwitchClickListener(this, item, 0));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
}
