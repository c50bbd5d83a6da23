/*
 * Lets the user customise the home-screen header: pick one of the preset header images or crop a
 * gallery photo, tint the cover overlay, and set its opacity and a few start-screen labels.
 * Choices are kept in the default MMKV store under keys such as header_img, header_cover_percent
 * and IconColor, and refreshHeaderImage/applyCoverColor re-read those keys to redraw the preview.
 * A sliding header list is shown and hidden by openList/collapseList, with isListOpened steering
 * the back button. A cropped photo goes from the picker through the uCrop screen into
 * onActivityResult, which saves it locally, shows it at once and uploads it in the background.
 */
package com.elderex.days.setting.DIY;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import app.dispatch.UiResultTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.activityresult.CallbackDispatcher;
import app.activityresult.CallbackDispatcher2;

import model.ChooseItem;

import app.click.MultiClickListener;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import config.AppPaths;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import databinding.ActivityDiyBinding;
import databinding.ItemHeaderBinding;

import app.seek.ListenerDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.handlers.GalleryItemClickListener;

import ui.ColorProvider;
import util.ImageSaver;

import app.member.VipUtils;

import listener.SeekBarListener;

import app.sync.SyncUtils;

import ui.KeyboardUtils;

import display.DisplayUtil;

import app.net.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

/**
 * Settings screen whose click handlers (back, openList, changeColor, setStart, setWord, openDiy
 * and others) take a View so they can be bound from the layout; state is held in public fields so
 * helper listener and task objects can reach it.
 */
public class DiyFunctionsActivity extends AppCompatActivity {

    /**
     * Built by hand in onCreate; every other method assumes it is non-null, so none may run before
     * setContentView.
     */
    public ActivityDiyBinding binding;
    /**
     * Source image handed to the crop screen; set on each gallery pick in openDiy.
     */
    public Uri inputUri;
    public Uri outputUri;
    public static final int defaultIndex = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * Local path of the image being cropped; empty until the first pick, then reused in
     * onActivityResult to save and upload the result.
     */
    public String cropFilePath = "";
    /**
     * Kept so a new open or collapse can cancel the fade still running from the previous one.
     */
    public ObjectAnimator alphaAnimator;
    /**
     * Kept so a new open or collapse can cancel the slide still running from the previous one.
     */
    public ObjectAnimator upAnimator;
    /**
     * Shared drawable that is re-tinted with the cover colour; must be assigned before
     * applyCoverColor runs.
     */
    public Drawable tintDrawable;
    /**
     * Set only after a crop succeeds; while true, each successful header load also runs a palette
     * extraction on the loaded image.
     */
    public boolean imageChanged = false;
    /**
     * Created on the thread that runs onCreate, so posted tasks run on the UI thread.
     */
    public Handler handler = new Handler();

    public int collapsedY = 0; // 布局的起始位置
    public float expandedY = 0; // 展开位置

    public boolean isListOpened = false; // 用于追踪布局是否已展开

    /**
     * One preset header: its remote image URL and whether it is the currently chosen one.
     */
    public static class HeaderItem {
        public String url;
        public boolean selected = false;
    }

    /**
     * Filled once in onCreate with indexes 0 to headerCount inclusive; the adapter reads it
     * directly, so changes need a notify on adapter.
     */
    public ArrayList<HeaderItem> headerItems;
    public HeaderAdapter adapter;
    /**
     * Highest preset index, not the count: the loop runs with <=, so 23 produces 24 items.
     */
    public int headerCount = 23;
    /**
     * Index of the preset matching the stored header_img, or -1 when the stored value is a custom
     * path that matches no preset URL.
     */
    public int selectedIndex = -1;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_diy, null, false);

        // 绑定布局中的控件，缺少控件时抛出异常
        int missingId;
        // The labelled blocks stand in for gotos: each lookup records its id in missingId before
        // the null check, so the exception names the first view that is absent, and break found
        // skips the throw once every view exists.
        found:
        {
            missing:
            {
                missingId = R.id.button_back;
                ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (buttonBack == null) break missing;
                missingId = R.id.button_close_progress;
                ImageView buttonCloseProgress = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (buttonCloseProgress == null) break missing;
                missingId = R.id.cancel;
                MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(root, missingId);
                if (cancel == null) break missing;
                missingId = R.id.cover;
                View cover = ViewBindings.findChildViewById(root, missingId);
                if (cover == null) break missing;
                missingId = R.id.imageView411;
                ImageView imageView411 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView411 == null) break missing;
                missingId = R.id.imageView43;
                ImageView imageView43 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView43 == null) break missing;
                missingId = R.id.imageView49;
                ImageView imageView49 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView49 == null) break missing;
                missingId = R.id.imageView51;
                ImageView imageView51 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView51 == null) break missing;
                missingId = R.id.imageView518;
                ImageView imageView518 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView518 == null) break missing;
                missingId = R.id.imageView52;
                ImageView imageView52 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView52 == null) break missing;
                missingId = R.id.imageView58;
                ImageView imageView58 = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageView58 == null) break missing;
                missingId = R.id.imageView_color;
                ImageView imageViewColor = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imageViewColor == null) break missing;
                missingId = R.id.img_header;
                ImageView imgHeader = (ImageView) ViewBindings.findChildViewById(root, missingId);
                if (imgHeader == null) break missing;
                missingId = R.id.items;
                NestedScrollView items = (NestedScrollView) ViewBindings.findChildViewById(root, missingId);
                if (items == null) break missing;
                missingId = R.id.layout_headers;
                SpringBackLayout layoutHeaders = (SpringBackLayout) ViewBindings.findChildViewById(root, missingId);
                if (layoutHeaders == null) break missing;
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
                if (recyclerView == null) break missing;
                missingId = R.id.scrollView;
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, missingId);
                if (scrollView == null) break missing;
                missingId = R.id.seekBar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(root, missingId);
                if (seekBar == null) break missing;
                missingId = R.id.textView11;
                TextView textView11 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView11 == null) break missing;
                missingId = R.id.textView427;
                TextView textView427 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView427 == null) break missing;
                missingId = R.id.textView43;
                TextView textView43 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView43 == null) break missing;
                missingId = R.id.textView45;
                TextView textView45 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView45 == null) break missing;
                missingId = R.id.textView47;
                TextView textView47 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView47 == null) break missing;
                missingId = R.id.textView49;
                TextView textView49 = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textView49 == null) break missing;
                missingId = R.id.textView_info;
                TextView textViewInfo = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textViewInfo == null) break missing;
                missingId = R.id.textView_start;
                TextView textViewStart = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textViewStart == null) break missing;
                missingId = R.id.textView_word;
                TextView textViewWord = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (textViewWord == null) break missing;
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (title == null) break missing;
                missingId = R.id.topBar;
                ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
                if (topBar == null) break missing;

                // Arguments follow the binding constructor's parameter order, so adding a view
                // means updating both the lookups above and this call.
                binding = new ActivityDiyBinding((ConstraintLayout) root, buttonBack, buttonCloseProgress, cancel,
                        cover, imageView411, imageView43, imageView49, imageView51,
                        imageView518, imageView52, imageView58, imageViewColor, imgHeader,
                        items, layoutHeaders, recyclerView, scrollView, seekBar,
                        textView11, textView427, textView43, textView45, textView47,
                        textView49, textViewInfo, textViewStart, textViewWord, title,
                        topBar);
                break found;
            }
            // Reached only through break missing; getResourceName turns the stored id back into a
            // readable name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);

        //设置tint
        tintDrawable = getResources().getDrawable(R.drawable.cricle_diy_color);
        // Must come after tintDrawable is set, because it ends in applyCoverColor, which tints
        // that drawable.
        refreshHeaderImage();

        // "null" is a string sentinel meaning no header chosen yet, not a Java null.
        String img = MMKV.defaultMMKV().decodeString("header_img", "null");
        headerItems = new ArrayList<>();
        // Builds one item per preset and marks at most one as selected, since each URL differs by
        // its index.
        for (int i = 0; i <= headerCount; i += 1) {
            HeaderItem temp = new HeaderItem();
            temp.url = "https://www.headers.example/app/days/headers/header" + i + ".png";
            // With no stored header, preset 3 is marked as selected, e.g. the fourth tile shows
            // the check mark on first launch.
            if (img.equals("null")) {
                if (i == 3) {
                    selectedIndex = i;
                    temp.selected = true;
                }
            } else if (img.equals(temp.url)) {
                selectedIndex = i;
                temp.selected = true;
            }
            headerItems.add(temp);

        }
        adapter = new HeaderAdapter();
        // Three columns on large screens, two otherwise.
        int spanCount = 3;
        if (!DisplayUtil.isLargeScreen(this)) {
            spanCount = 2;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Slider moves are handled by SeekBarListener, which receives this activity.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // The close button of the opacity slider is handled by a MultiClickListener created with
        // code 11.
        binding.buttonCloseProgress.setOnClickListener(new MultiClickListener(this, 11));

        // Defers the UiResultTask with code 21 by 200 ms, so it runs only after the layout set
        // above has been queued for display.
        handler.postDelayed(new UiResultTask(this, 21), 200);

        // Both flags default to true when never stored, so a fresh install shows the first label
        // of each pair.
        binding.textViewStart.setText(MMKV.defaultMMKV().decodeBool("default_start", true) ? "日子" : "夕拾");
        binding.textViewWord.setText(MMKV.defaultMMKV().decodeBool("showOneWord", true) ? "显示" : "隐藏");

    }

    /**
     * 刷新页眉图片的方法。
     * 从MMKV文件中读取图片路径，并根据条件使用Glide库加载图片到ImageView中。
     */
    public final void refreshHeaderImage() {
        // 从MMKV文件中获取图片路径，如果不存在则使用默认值"null"
        String img = MMKV.defaultMMKV().decodeString("header_img", "null");

        // 根据图片路径加载图片
        if (img.equals("null")) {
            // 如果图片路径为默认值"null"，则加载默认图片
            binding.imgHeader.setImageResource(R.drawable.header);
        } else {
            // 否则使用Glide库根据图片路径加载图片
            RequestBuilder<Drawable> temp = com.bumptech.glide.Glide.with(this).load(img);
            // 根据设置选择磁盘缓存策略
            if (application.useAltDiskCache) {
                // The flag on application picks the disk cache mode: DATA caches only the
                // downloaded source, ALL also caches transformed results.
                temp = temp.diskCacheStrategy(DiskCacheStrategy.DATA);
            } else {
                temp = temp.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            // The preview image stands in while loading and on failure; the listener reacts only
            // to successful loads.
            temp.placeholder(R.drawable.img_preview)
                    .error(R.drawable.img_preview)
                    .listener(new IconColorListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Skipped for ordinary refreshes, so a colour is extracted only after
                            // the user has just cropped a new image.
                            if (imageChanged) {
                                // 图片加载成功，并且imageChanged为true时才进入此代码块
                                Bitmap bitmap = ImageSaver.drawableToBitmap(resource);
                                // Palette generation runs asynchronously and reports to the
                                // ListenerDispatcher created with code 10.
                                new androidx.palette.graphics.Palette.Builder(bitmap).generate(new ListenerDispatcher(this, 10));
                            }
                            // Returning false lets Glide still put the drawable into imgHeader.
                            return false;
                        }
                    })
                    .into(binding.imgHeader);
        }

        // 从MMKV文件中获取封面透明度百分比数据，如果不存在则使用默认值20
        int percent = MMKV.defaultMMKV().decodeInt("header_cover_percent", 20);

        // 更新封面透明度百分比显示
        binding.seekBar.setProgress(percent);
        // The slider works in percent and alpha in 0 to 1, e.g. the default 20 gives an overlay
        // alpha of 0.2.
        binding.cover.setAlpha((float) percent / 100);

        // 应用封面颜色
        applyCoverColor();
    }

    /**
     * 为封面设置颜色。
     * 获取颜色值，将颜色应用到Drawable和文本标签上。
     */
    public final void applyCoverColor() {
        // The default int is used when no IconColor has been stored yet; the same default appears
        // in changeColor.
        int coverColor = MMKV.defaultMMKV().decodeInt("IconColor", -8209227);

        // 设置颜色到Drawable并显示
        tintDrawable.setTint(coverColor);
        // Setting the drawable again after setTint makes the swatch show the new tint.
        binding.imageViewColor.setImageDrawable(tintDrawable);

        // 设置颜色到文本标签上
        binding.colorLabel.setTextColor(coverColor);
    }

    /** Shows the newly picked icon colour. */
    public final void refreshIconColor() {
        // Delegates to applyCoverColor, which reads the stored colour again instead of taking it
        // as an argument.
        applyCoverColor();
    }

    /**
     * The first tap only opens the header list; once it is open, a tap switches the top bar into
     * opacity-slider mode and shows the stored percent, e.g. "20%".
     */
    public void setProgress(View view) {
        if (!isListOpened) {
            openList(view);
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.buttonCloseProgress.setVisibility(View.VISIBLE);
            binding.infoIcon.setVisibility(View.INVISIBLE);
            binding.textViewInfo.setVisibility(View.INVISIBLE);
            binding.title.setText(MMKV.defaultMMKV().decodeInt("header_cover_percent", 20) + "%");
        }

    }

    /**
     * Opens DiyEmojiDownloadActivity without waiting for a result.
     */
    public void gotoDiy(View view) {
        startActivity(new Intent(this, DiyEmojiDownloadActivity.class));
    }

    /**
     * Shares its logic with onBackPressed: an open list is collapsed first and the screen closes
     * only when the list is already hidden.
     */
    public void back(View view) {
        if (isListOpened) {
            collapseList();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isListOpened) {
            collapseList();
        } else {
            finish();
        }
    }

    /**
     * Reverses openList: slides the header list back to collapsedY and fades it to alpha 0 over
     * 300 ms, then restores the default top bar and hides the slider controls.
     */
    public final void collapseList() {
        // 如果已有动画在运行，则取消它
        if (upAnimator != null) {
            upAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }

        // 使用动画将布局移回原始位置
        upAnimator = ObjectAnimator.ofFloat(binding.layoutHeaders, "y", binding.layoutHeaders.getY(), collapsedY);
        upAnimator.setDuration(300); // 动画持续时间
        upAnimator.start();

        // 透明度动画
        alphaAnimator = ObjectAnimator.ofFloat(binding.layoutHeaders, "alpha", binding.layoutHeaders.getAlpha(), 0f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();

        // 更新isListOpened状态
        isListOpened = false;

        binding.buttonBack.setImageResource(R.drawable.ic_back_miui_white);

        binding.title.setText("个性化");
        binding.textViewInfo.setText("设置首页封面");
        binding.seekBar.setVisibility(View.GONE);
        binding.buttonCloseProgress.setVisibility(View.GONE);
        binding.infoIcon.setVisibility(View.VISIBLE);
        binding.textViewInfo.setVisibility(View.VISIBLE);

    }

    /**
     * Slides the header list from its current y to expandedY and fades it in over 300 ms; the
     * early return keeps a second tap from restarting the animations.
     */
    public void openList(View view) {
        // 列表已展开时不处理
        if (isListOpened) return;
        // 如果已有动画在运行，则取消它
        if (upAnimator != null) {
            upAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }

        // 使用ObjectAnimator实现View的y属性动画
        upAnimator = ObjectAnimator.ofFloat(binding.layoutHeaders, "y", binding.layoutHeaders.getY(), expandedY);
        upAnimator.setDuration(300); // 动画持续时间
        upAnimator.start();
        // 更新isListOpened状态
        isListOpened = true;

        binding.buttonBack.setImageResource(R.drawable.ic_close_white);

        binding.title.setText("朝花夕拾");
        binding.textViewInfo.setText("封面罩层透明度:" + MMKV.defaultMMKV().decodeInt("header_cover_percent", 20) + "%");
        // 透明度动画
        alphaAnimator = ObjectAnimator.ofFloat(binding.layoutHeaders, "alpha", binding.layoutHeaders.getAlpha(), 1f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();

        // Made visible after the animators start; since alpha also starts at the current value, a
        // list first shown here begins from its layout alpha.
        binding.layoutHeaders.setVisibility(View.VISIBLE);
    }

    /**
     * Colour picking is limited to active Plus members; others get the VIP dialog and nothing else
     * happens.
     */
    public void changeColor(View view) {
        if (!VipUtils.isPlusActive()) {
            ColorProvider.showVipDialog(this);
            return;
        }
        int color = MMKV.defaultMMKV().decodeInt("IconColor", -8209227);
        // The picker opens on the stored colour and reports its result through the
        // CallbackDispatcher2 created with code 17.
        ColorPickerDialog dialog = new ColorPickerDialog()
                .withPickers(RGBPickerView.class)
                .withListener(new CallbackDispatcher2(this, 17))
                // 设置主题
                .withTheme(KeyboardUtils.isNightMode(this) ? R.style.Dark : R.style.ColorPickerDialog)
                .withColor(color)//颜色
                ;

        // 然后用FragmentManager显示对话框
        dialog.show(getSupportFragmentManager(), getString(R.string.cover_color));
    }

    /**
     * Shows a two-item bottom chooser; the pick is handled by the ListenerDispatcher created with
     * code 9.
     */
    public void setStart(View view) {
        ArrayList<ChooseItem> itemList = new ArrayList<>();
        ChooseItem item = new ChooseItem();
        item.title = "日子列表";
        itemList.add(item);
        ChooseItem item2 = new ChooseItem();
        item2.title = "夕拾本";
        itemList.add(item2);

        BasePopupView basePopupView = new bottomItemChooseDialog(this, new ListenerDispatcher(this, 9), itemList);
        // A fresh PopupInfo is set by hand because this dialog is built with its constructor
        // rather than through the popup builder.
        basePopupView.popupInfo = new com.lxj.xpopup.core.PopupInfo();
        basePopupView.show();
    }

    /**
     * Shows a two-item bottom chooser; the pick is handled by the CallbackDispatcher created with
     * code 11.
     */
    public void setWord(View view) {
        ArrayList<ChooseItem> itemList = new ArrayList<>();
        ChooseItem item = new ChooseItem();
        item.title = "显示";
        itemList.add(item);
        ChooseItem item2 = new ChooseItem();
        item2.title = "隐藏";
        itemList.add(item2);

        BasePopupView basePopupView = new bottomItemChooseDialog(this, new CallbackDispatcher(this, 11), itemList);
        basePopupView.popupInfo = new com.lxj.xpopup.core.PopupInfo();
        basePopupView.show();
    }

    public void setItemStyle(View view) {
        startActivity(new Intent(this, ItemStyleActivity.class));
    }

    /**
     * Plus-only: opens a single-image gallery picker, then sends the pick to the crop screen with
     * request code 69, whose result onActivityResult handles.
     */
    public void openDiy(View view) {
        if (!VipUtils.isPlusActive()) {
            ColorProvider.showVipDialog(this);
            return;
        }
        com.luck.picture.lib.basic.PictureSelector cw = com.luck.picture.lib.basic.PictureSelector.create(this);
        // 配置图片选择器
        com.luck.picture.lib.basic.PictureSelectionModel builder = cw.openGallery(1);
        builder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());

        // 配置图片加载引擎
        builder.setImageEngine(DisplayUtil.createImageEngine(this));

        builder.setRequestedOrientation(-1);
        builder.setImageSpanCount(3);
        // With at most one selection, onResult can read files.get(0) alone.
        builder.setMaxSelectNum(1);
        builder.setCameraImageFormat(".jpeg");
        builder.setCameraVideoFormat(".mp4");

        builder.forResult(new com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia>() {
            @Override
            public void onResult(ArrayList<com.luck.picture.lib.entity.LocalMedia> files) {
                String cuttedFile = files.get(0).getPath();

                //设置输出图片路径
                cropFilePath = AppPaths.imageDir + System.currentTimeMillis() + ".png";
                // mkdirs also creates missing parent folders; its boolean result is not checked.
                if (!new File(AppPaths.imageDir).exists()) {
                    new File(AppPaths.imageDir).mkdirs();
                }
                DiyFunctionsActivity.this.outputUri = Uri.fromFile(new File(cropFilePath));
                //设置裁剪参数
                File file_select = new File(cuttedFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DiyFunctionsActivity.this.inputUri = FileProvider.getUriForFile(DiyFunctionsActivity.this, "com.elderex.days.fileprovider", file_select);
                } else {
                    DiyFunctionsActivity.this.inputUri = Uri.fromFile(file_select);
                }
                Bundle bundle = new Bundle();
                //设置是否显示裁剪边框
                bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
                //裁剪边框颜色
                bundle.putInt("com.yalantis.ucrop.CropFrameColor", Color.parseColor("#000000"));
                Uri inputUri = DiyFunctionsActivity.this.inputUri;
                Uri outputUri = DiyFunctionsActivity.this.outputUri;
                // 构建 Intent
                Intent intent = new Intent();
                Bundle optionBundle = new Bundle();
                optionBundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                optionBundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                optionBundle.putAll(bundle);

                // A 2:1 crop capped at 900 pixels per side, e.g. a wide photo comes out at most
                // 900 x 450.
                optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 2);
                optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
                optionBundle.putInt("com.yalantis.ucrop.MaxSizeX", 900);
                optionBundle.putInt("com.yalantis.ucrop.MaxSizeY", 900);

                ArrayList<String> totalSource = optionBundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
                // The bundle built here holds no CropTotalDataSource list, so this resolves to
                // UCropActivity.
                Class cls = totalSource != null && totalSource.size() > 1 ? UCropMultipleActivity.class : UCropActivity.class;
                intent.setClass(DiyFunctionsActivity.this, cls);
                intent.putExtras(optionBundle);

                // 69：裁剪页面的请求码
                startActivityForResult(intent, 69);
            }

            // Cancelling the gallery leaves cropFilePath and both URIs as they were.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Handles only a successful crop (request code 69): decodes the crop output, saves it to
     * cropFilePath, stores that path as header_img, starts an upload, and redraws the header at
     * once from the local file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 检查结果代码和请求代码（69 为裁剪页面的请求码）
        if (resultCode == RESULT_OK && requestCode == 69) {
            // 获取裁剪后的图片Uri
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // A missing output URI ends the handling silently, with no toast.
            if (resultUri != null) {
                try {
                    // Set before decoding, so the refresh below runs palette extraction on the new
                    // image.
                    imageChanged = true; // 设置标志变量
                    // 解码裁剪后的图片流
                    Bitmap selectedBitmap;
                    // try-with-resources closes the stream before the bitmap is saved.
                    try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                        selectedBitmap = BitmapFactory.decodeStream(in);
                    }
                    ImageSaver.saveBitmap(cropFilePath, selectedBitmap);
                    // The local path is stored first so the header shows even if the upload never
                    // completes.
                    MMKV.defaultMMKV().encode("header_img", cropFilePath);
                    //立即上传
                    MediaType MEDIA_TYPE_MARKDOWN = MediaType.get("text/x-markdown; charset=utf-8");
                    File file = new File(cropFilePath);
                    MultipartBody.Builder multi_builder = new MultipartBody.Builder();
                    multi_builder.setType(MultipartBody.FORM);
                    multi_builder.addFormDataPart("uid", VipUtils.getUid());//传递键值对参数
                    // Reads IconColor as a string, with the theme colour as fallback.
                    multi_builder.addFormDataPart("color", MMKV.defaultMMKV().decodeString("IconColor", String.valueOf(ColorProvider.getThemeColor())));//传递键值对参数

                    // 将文件添加到构造器中
                    MultipartBody.Part file_part_header = MultipartBody.Part.createFormData("header", new File(cropFilePath).getName(), RequestBody.create(file, MEDIA_TYPE_MARKDOWN));
                    multi_builder.addPart(file_part_header);

                    MultipartBody multi_body = multi_builder.build();

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://203.0.113.1:9090/days/user/uploadHeader");
                    requestBuilder.method("POST", multi_body);
                    Request request = requestBuilder.build();
                    // Reuses the shared client from ApiClient rather than building a new one.
                    OkHttpClient client = ApiClient.getInstance().engine;
                    okhttp3.Call call = client.newCall(request);
                    ((okhttp3.internal.connection.RealCall) call).enqueue(new Callback() {
                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            // Runs on an OkHttp worker thread, not the UI thread.
                            String result = response.body().string();
                            // Only a successful reply whose body contains a dot replaces the
                            // stored local path with the returned value and marks the header as
                            // needing sync.
                            if (response.isSuccessful() && result.contains(".")) {
                                MMKV.defaultMMKV().encode("header_img", result);
                                MMKV.defaultMMKV().encode("headerSycn", true);
                                SyncUtils.uploadHeader();
                            }
                        }

                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            // A failed upload is only logged; the local header_img path stays in
                            // place.
                            e.printStackTrace();
                        }
                    });

                    // Runs right after enqueue, without waiting for the upload, so the preview
                    // shows the local file.
                    refreshHeaderImage();
                } catch (Exception e) {
                    Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }


    //设置使用的模板日子
    public void setDiyDay(View view) {
        startActivity(new Intent(this, diyDayActivity.class));
    }

    /**
     * Grid adapter over headerItems: each cell shows one preset image and a check mark on the
     * selected one.
     */
    public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {
        /**
         * Gives objects that receive the adapter a path back to the activity.
         */
        public final DiyFunctionsActivity activity = DiyFunctionsActivity.this;

        @NonNull
        @Override
        public HeaderAdapter.HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Binds the item views by hand, naming the first missing view in the exception as
            // onCreate does.
            View view = LayoutInflater.from(DiyFunctionsActivity.this).inflate(R.layout.item_header, parent, false);
            int missingId = R.id.button_check;
            ImageView buttonCheck = (ImageView) ViewBindings.findChildViewById(view, R.id.button_check);
            if (buttonCheck != null) {
                missingId = R.id.img;
                ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (img != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    // The root ConstraintLayout is passed twice: once as the binding root and once
                    // as itemLayout, the click target.
                    ItemHeaderBinding binding = new ItemHeaderBinding(layout, buttonCheck, img, layout);
                    return new HeaderViewHolder(binding);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(@NonNull HeaderAdapter.HeaderViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // 获取当前位置的封面
            HeaderItem item = headerItems.get(position);

            // Both branches are needed because recycled holders keep the visibility from their
            // previous position.
            if (item.selected) holder.binding.buttonCheck.setVisibility(View.VISIBLE);
            else holder.binding.buttonCheck.setVisibility(View.INVISIBLE);

            com.bumptech.glide.Glide.with(DiyFunctionsActivity.this)
                    .load(item.url)
                    .diskCacheStrategy(application.useAltDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_preview)
                    .error(R.drawable.img_preview)
                    .into(holder.binding.img);

            // A new GalleryItemClickListener is made per bind with the current position and item,
            // so a recycled holder never keeps a stale position.
            holder.binding.itemLayout.setOnClickListener(new GalleryItemClickListener(this, position, item));


        }

        @Override
        public int getItemCount() {
            return headerItems.size();
        }

        /**
         * Holds the item binding so onBindViewHolder can reach the check mark, image and click
         * target.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public ItemHeaderBinding binding;

            public HeaderViewHolder(ItemHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Recreates the screen only when the system night mode differs from the flag saved in
     * AppPaths, and updates that flag first so the new instance does not recreate again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测系统的夜间模式状态
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            // 更新夜间模式状态
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            // 重新创建activity以应用新主题
            recreate();
        }
    }


    /**
     * Glide listener of the icon image; the palette step reaches this screen through activity.
     */
    public abstract class IconColorListener implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
        /**
         * Lets subclasses reach the outer activity as a named field, so other objects created
         * inside the callbacks can be handed this screen.
         */
        public final DiyFunctionsActivity activity = DiyFunctionsActivity.this;
    }
}
