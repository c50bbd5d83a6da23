/*
 * Shows a list of downloadable emoji font libraries and marks which ones are already on disk and
 * which one is in use. onCreate binds the layout by hand and reads the previously used library key
 * from MMKV. It then parses a built-in catalogue string into EmojiInfo entries and hands that list
 * to EmojiAdapter. The adapter draws each row from its entry and attaches the long-click, click
 * and download listeners. broadcastEmojiChange clears EmojiFontCache and sends three broadcasts so
 * other screens can react to a font change.
 */
package com.elderex.days.setting.DIY;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activityresult.IntentLauncher;
import app.click2.EmojiShareClickListener;
import databinding.ActivityEmojiDownloadBinding;
import databinding.ItemEmojiDownloadBinding;
import app.days.listener.DownloadClickListener;
import app.seek.ListenerDispatcher;
import app.upload.ViewFinder;
import app.upload.Logger;

import ui.ColorProvider;
import common.ConfirmDialog;

import com.google.android.material.button.MaterialButton;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import config.AppPaths;

import listener.EmojiLongClickListener;

import cache.EmojiFontCache;

import com.ixuea.android.downloader.callback.DownloadManager;

import ui.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings screen for emoji libraries; emojis, usedIndex and usedEmojiKey are filled in onCreate
 * and read by the inner adapter on every bind.
 */
public class DiyEmojiDownloadActivity extends BaseActivity {
    /**
     * Assigned only after every required view is found, so it is null if onCreate throws.
     */
    public ActivityEmojiDownloadBinding binding;
    public static final int defaultIndex = 0;
    public DownloadManager downloader;
    public ArrayList<EmojiInfo> emojis = new ArrayList<>();
    /**
     * Position in emojis of the library currently in use, or -1 when no downloaded library matches
     * the stored key.
     */
    public int usedIndex = -1;
    /**
     * Key of the last used library as read from MMKV under "emoji_key_used"; compared against each
     * catalogue key.
     */
    public String usedEmojiKey = "";
    /**
     * Maps a catalogue key to its row icon; keys not present fall back to the Android icon when
     * entries are built.
     */
    public final Map<String, Integer> iconResources = new HashMap<>();

    public DiyEmojiDownloadActivity() {
        // 构造时创建，结果未被保存
        new IntentLauncher(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_emoji_download, null, false);
        // Holds the id being looked up at each step, so the exception after the block can name the
        // exact view that was not found.
        int missingId;
        // 逐个查找布局中的控件，缺少任何一个都会抛出异常
        bind:
        {
            missingId = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (buttonBack == null) break bind;
            missingId = R.id.imageView11;
            ImageView imageView11 = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (imageView11 == null) break bind;
            missingId = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(root, missingId);
            if (nestedScrollView == null) break bind;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
            if (recyclerView == null) break bind;
            missingId = R.id.scrollView;
            SpringBackLayout springLayout = (SpringBackLayout) ViewFinder.findChildViewById(root, missingId);
            if (springLayout == null) break bind;
            missingId = R.id.textView_info;
            TextView infoText = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (infoText == null) break bind;
            missingId = R.id.title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (titleView == null) break bind;
            missingId = R.id.topBar;
            ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(root, missingId);
            if (topBar == null) break bind;

            // The inflated root is itself the ConstraintLayout passed to the binding as its root.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new ActivityEmojiDownloadBinding(rootLayout, buttonBack, imageView11, nestedScrollView,
                    recyclerView, springLayout, infoText, titleView, topBar);
            setContentView(rootLayout);
            downloader = DownloadService.getDownloadManager(this.getApplicationContext());

            // 初始化图标资源映射
            iconResources.put("emoji_android", R.drawable.ic_android);
            iconResources.put("emoji_apple", R.drawable.ic_ios);
            iconResources.put("emoji_twitter", R.drawable.ic_twitter);
            iconResources.put("emoji_firefox", R.drawable.ic_firefox);

            //得到之前使用的表情库
            usedEmojiKey = MMKV.defaultMMKV().decodeString("emoji_key_used");

            // Built-in catalogue: each entry wraps its title, size text and key between a pair of
            // identical markers, and entries are joined by a separator word.
            String html = "<title>Android最新表情库<title><size>9.8MB<size><key>emoji_android<key> 分割" +
                    "<title>Apple表情库<title><size>33.4MB<size><key>emoji_apple<key> 分割" +
                    "<title>Twitter线条风表情库<title><size>12.7MB<size><key>emoji_twitter<key> 分割" +
                    "<title>火狐表情库<title><size>13.6MB<size><key>emoji_firefox<key>";

            // Splitting on the separator gives one string per library; with the four entries above
            // that is four pieces.
            String[] htmlList = html.split("分割");

            int index = 0;
            for (String htmlEl : htmlList) {
                // Skips blank pieces so they neither create a row nor advance index.
                if (htmlEl.isEmpty()) {
                    continue;
                }
                String title = Logger.between(htmlEl, "<title>", "<title>");
                String size = Logger.between(htmlEl, "<size>", "<size>");
                String key = Logger.between(htmlEl, "<key>", "<key>");
                EmojiInfo info = new EmojiInfo();
                info.title = title;
                info.size = size;
                info.index=index;
                // Local font path is the emoji directory plus key plus ".ttf", e.g. key
                // "emoji_apple" gives AppPaths.emojiDir + "emoji_apple.ttf".
                info.filePath = AppPaths.emojiDir + key + ".ttf";
                // Download state is checked once here from the file's existence and is not
                // refreshed by this method.
                info.downloaded = new File(info.filePath).exists();
                info.url = "https://emoji.example/app/days/emoji/" + key + ".ttf";
                info.key = key;

                // A row is marked in use only when its key equals the stored key and its font file
                // is present, so a stored key whose file was deleted marks nothing.
                if (key.equals(usedEmojiKey) && info.downloaded) {
                    usedIndex = index;
                    info.inUse = true;
                }

                // 通过key获取对应的图标资源ID
                info.iconRes = iconResources.containsKey(key) ? iconResources.get(key) : R.drawable.ic_android;

                emojis.add(info);
                // index rises only for kept pieces, so each entry's index equals its position in
                // emojis (0 to 3 for this catalogue).
                index++;
            }

            EmojiAdapter adapter = new EmojiAdapter();
            binding.recyclerView.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(manager);
            // The spring layout's listener is a dispatcher built with this activity and selector
            // 8.
            binding.springLayout.setSpringListener(new ListenerDispatcher(this, 8));
            return;
        }
        // Reached only through a break in the block above, i.e. when a required view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测主题变化是否真的导致了模式改变
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    public void show(View view) {
        // Shows the disclaimer dialog; both the confirm and cancel handlers just dismiss it.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.showConfirm(this, "免责声明",
                "朝花夕拾所用的EMOJI库均收集于互联网。\n\n" +
                        "如导致您的权益受损，请联系邮箱contact@mail.example",
                "确定", ColorProvider.getThemeColor(), new ConfirmDialog.DialogHandle() {
                    @Override
                    public void onConfirm() {
                        dialog.dialog.dismiss();

                    }

                    @Override
                    public void cancel() {
                        dialog.dialog.dismiss();

                    }
                });
    }

    /**
     * Adapter over the activity's emojis list; rows are created from item_emoji_download and
     * filled in onBindViewHolder.
     */
    public class EmojiAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing activity for code that receives this adapter.
         */
        public final DiyEmojiDownloadActivity activity = DiyEmojiDownloadActivity.this;
        @Override
        public long getItemId(int position) {
            // Returns the entry's own index, which matches its position because indexes are
            // assigned in list order.
            return emojis.get(position).index;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Cast holds because onCreateViewHolder only ever returns EmojiViewHolder.
            EmojiViewHolder emojiHolder = (EmojiViewHolder) holder;
            EmojiInfo info = emojis.get(position);
            emojiHolder.binding.icon.setImageResource(info.iconRes);
            emojiHolder.binding.titleText.setText(info.title);
            emojiHolder.binding.sizeText.setText(info.size);

            // Three row states: in use (button disabled with the in-use label), not downloaded
            // (enabled download button), downloaded but unused (button hidden). Each branch sets
            // visibility explicitly because recycled rows keep the previous row's state.
            if (info.inUse) {
                // 正在使用
                emojiHolder.binding.sizeText.setVisibility(View.GONE);
                emojiHolder.binding.button.setVisibility(View.VISIBLE);
                emojiHolder.binding.button.setEnabled(false);
                emojiHolder.binding.button.setText("使用中");
                // The downloaded label is set even though the size text is hidden in this state.
                emojiHolder.binding.sizeText.setText("已下载");
            } else {
                emojiHolder.binding.sizeText.setVisibility(View.VISIBLE);
                // In this branch the size text keeps the catalogue size set above, e.g. "9.8MB".
                if (!info.downloaded) {
                    // 没有下载
                    emojiHolder.binding.button.setVisibility(View.VISIBLE);
                    emojiHolder.binding.button.setEnabled(true);
                    emojiHolder.binding.button.setText("下载");
                } else {
                    // A downloaded but unused row has no button and shows the downloaded label in
                    // place of the size.
                    emojiHolder.binding.button.setVisibility(View.GONE);
                    emojiHolder.binding.sizeText.setText("已下载");
                }
            }

            // Listeners are rebuilt on every bind with the current entry and position, so a
            // recycled row never acts on a stale entry.
            emojiHolder.binding.itemLayout.setOnLongClickListener(new EmojiLongClickListener(this, info, position));
            emojiHolder.binding.itemLayout.setOnClickListener(new EmojiShareClickListener(this, position, info, 4));
            emojiHolder.binding.button.setOnClickListener(new DownloadClickListener(this, emojiHolder, info, position));
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached, as RecyclerView
            // attaches the view itself.
            View view = LayoutInflater.from(DiyEmojiDownloadActivity.this)
                    .inflate(R.layout.item_emoji_download, parent, false);
            int missingId;
            // 逐个查找条目布局中的控件，缺少任何一个都会抛出异常
            bind:
            {
                missingId = R.id.button;
                MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, missingId);
                if (button == null) break bind;
                missingId = R.id.divider12;
                View divider12 = ViewFinder.findChildViewById(view, missingId);
                if (divider12 == null) break bind;
                missingId = R.id.imageView42;
                ImageView imageView42 = (ImageView) ViewFinder.findChildViewById(view, missingId);
                if (imageView42 == null) break bind;
                // The item's root view is the ConstraintLayout, passed to the binding both as root
                // and as the item layout that receives click listeners.
                ConstraintLayout itemLayout = (ConstraintLayout) view;
                missingId = R.id.size;
                TextView size = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (size == null) break bind;
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(view, missingId);
                if (title == null) break bind;
                return new EmojiViewHolder(new ItemEmojiDownloadBinding(itemLayout, button, divider12,
                        imageView42, itemLayout, size, title));
            }
            // Reached only when one of the item's required views is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        public int getItemCount() {
            // One row per parsed catalogue entry.
            return emojis.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach its views without further lookups.
         */
        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ItemEmojiDownloadBinding binding;

            public EmojiViewHolder(ItemEmojiDownloadBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }
    }

    /**
     * One catalogue entry: display text, download url, local font path, key, list index and the
     * in-use and downloaded flags used to pick the row state.
     */
    public class EmojiInfo {

        public String title;
        public String size;
        public String url;
        public String filePath;
        public boolean inUse = false;
        public boolean downloaded = false;
        public int iconRes;
        public String key;
        public int index;
    }

    /**
     * Notifies other screens of a font change: clears the cached emoji font, then sends three
     * broadcasts with action extra 6, one each to the actions "MainActivity",
     * "emojiChooseActivity" and "DayListActivity".
     */
    public static void broadcastEmojiChange(DiyEmojiDownloadActivity diyEmojiDownloadActivity) {
        // The cache is reset before broadcasting, so receivers that reload the font do not get the
        // old one.
        EmojiFontCache.reset();
        Intent emaIntent = new Intent();
        emaIntent.putExtra("action", 6);
        emaIntent.setAction("MainActivity");
        diyEmojiDownloadActivity.sendBroadcast(emaIntent);

        Intent emaiListIntent = new Intent();
        emaiListIntent.putExtra("action", 6);
        emaiListIntent.setAction("emojiChooseActivity");
        diyEmojiDownloadActivity.sendBroadcast(emaiListIntent);

        Intent dayListIntent = new Intent();
        dayListIntent.putExtra("action", 6);
        dayListIntent.setAction("DayListActivity");
        diyEmojiDownloadActivity.sendBroadcast(dayListIntent);
    }
}
