/*
 * Builds and previews a shareable card for one dated event, and lets the user restyle it or crop a
 * picture into it. onCreate reads the ShareObject from the launching intent and fills in its
 * derived fields: whether it has a note, the day count and its text, and the lunar date text. It
 * then lists seven card styles and picks style 0 when there is a note, otherwise style 5.
 * initFragment shows the fragment for selectedStyle and gives it a callback; an image pick there
 * starts uCrop with request code 69. onActivityResult then saves the cropped bitmap to imagePath,
 * stores that path in shareObject.note and asks currentFragment to load it.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.RenderScript;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import util.ImageSaver;
import common.TimeUtil;

import databinding.ActivityShareBinding;
import databinding.ItemBottomShareCardBinding;
import app.playback.ColorListHelper;
import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;
import app.click2.EmojiShareClickListener;
import app.seek.ListenerDispatcher;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import base.BaseActivity;
import com.lxj.xpopup.core.PopupInfo;
import lunar.LunarCalendar;
import config.AppPaths;
import display.DisplayUtil;
import model.ChooseItem;
import imaging.ImageFilter;
import lunar.LunarCalendar;
import util.ColorUtil;
import ui.KeyboardUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public class shareActivity extends BaseActivity {

    // 定义所有变量
    public ActivityShareBinding binding;
    public Handler handler = new Handler();
    public ShareObject shareObject;
    public static final int NO_STYLE = 0;
    /**
     * Seven CardItems are added in onCreate; each item's position is also its id and the style
     * index that initFragment switches on.
     */
    public ArrayList<CardItem> cardList = new ArrayList<>();
    public CardAdapter cardAdapter;
    /**
     * Stays -1 until onCreate chooses 0 or 5; initFragment needs it to be in 0–6 to create a
     * fragment.
     */
    public int selectedStyle = -1;

    public Uri outputUri;
    /**
     * Set to a new cache file in onImagePicked, and read in onActivityResult as the place to save
     * the cropped image, so the two must run in that order.
     */
    public String imagePath = "";
    public Uri inputUri;
    public BaseCardFragment currentFragment;
    public FragmentTransaction fragmentTransaction;
    public Drawable backCardDrawable;
    /** The same objects under the names the colour picker listener uses. */
    public Drawable accentDrawable;
    public ShareObject shareStyle;
    /**
     * Field initialisers run in declaration order, so cardList is already built here and both
     * names refer to the same list; moving this above cardList would leave it null.
     */
    public ArrayList<CardItem> items = cardList;
    public CardAdapter adapter;

    public shareActivity() {
        new IntentLauncher(this);
    }

    /**
     * The colour picker opens only for styles 3, 4 and 5; on any other style the tap does nothing.
     */
    public void changeBackgroundColor(View view) {
        if (selectedStyle == 4 || selectedStyle == 3 || selectedStyle == 5) {
            // Offers only the RGB picker, follows dark mode through its theme and starts from
            // shareObject.highlightColor.
            new ColorPickerDialog()
                    .withPickers(RGBPickerView.class)
                    .withListener(new CallbackDispatcher2(this, 23))
                    .withTheme(KeyboardUtils.isDarkMode(this) ? R.style.Dark : R.style.ColorPickerDialog)
                    .withColor(shareObject.highlightColor)
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Override
    // 定义onActivityResult
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // 调用父类方法
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled results are ignored, and so is any request other than 69, the code that
        // onImagePicked uses to start uCrop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 69:
                    // 获取裁剪后图片的地址
                    final Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    // A missing output URI is skipped without a message; only an exception while
                    // reading or saving shows the toast.
                    if (resultUri != null) {
                        try {
                            // 读取裁剪后的图片
                            Bitmap selectedImage;
                            // try-with-resources closes the stream once decoding ends, before the
                            // bitmap is written back to disk.
                            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                                selectedImage = BitmapFactory.decodeStream(in);
                            }
                            // 本地化
                            ImageSaver.saveBitmap(imagePath, selectedImage);
                            // The note must be updated before loadImage because the fragment is
                            // passed this same path; from then on the card's note is the cropped
                            // file.
                            this.shareObject.note = imagePath;
                            this.currentFragment.loadImage(this.shareObject.note);
                        } catch (Exception e) {
                            Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置ui
        com.gyf.immersionbar.ImmersionBar statusBar = com.gyf.immersionbar.ImmersionBar.with(this);
        statusBar.getBarParams().statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.transparent);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();

        View root = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        // Each lookup first records the ID it is about to check, so the exception below names the
        // first required view that is missing.
        int missingId = R.id.background;
        View background = ViewFinder.findChildViewById(root, R.id.background);
        if (background != null) {
            missingId = R.id.button_add;
            MaterialButton buttonAdd = (MaterialButton) ViewFinder.findChildViewById(root, R.id.button_add);
            if (buttonAdd != null) {
                missingId = R.id.button_tips;
                MaterialButton buttonTips = (MaterialButton) ViewFinder.findChildViewById(root, R.id.button_tips);
                if (buttonTips != null) {
                    missingId = R.id.fragmentContainerView;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildViewById(root, R.id.fragmentContainerView);
                    if (fragmentContainerView != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            binding = new ActivityShareBinding((ConstraintLayout) root, background, buttonAdd,
                                    buttonTips, fragmentContainerView, recyclerView);
                        }
                    }
                }
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(binding.getRoot());

        // ImageFilter初始化
        if (ImageFilter.instance == null) {
            // The filter and its RenderScript are process-wide statics created once; they take the
            // application context, so the static field does not keep this activity alive.
            ImageFilter.instance = new ImageFilter();
            ImageFilter.renderScript = RenderScript.create(this.getApplicationContext());
        }
        backCardDrawable = getResources().getDrawable(R.drawable.ic_back_card);
        accentDrawable = backCardDrawable;

        // 获取传值
        shareObject = (ShareObject) getIntent().getSerializableExtra("shareObject");
        // The intent must carry a "shareObject" extra; without it the hasNote check below throws.
        shareStyle = shareObject;

        // 检查shareObject
        shareObject.hasNote = !(shareObject.note == null || shareObject.note.isEmpty() || shareObject.note.equals("NULL"));

        // Calendar days, as the main list counts: the target's date at the current time of day
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(shareObject.dateMillis);
        Calendar sameTime = Calendar.getInstance();
        // Takes the target's year, month and day but keeps the current time of day, so the
        // difference from now is a whole number of calendar days; for example, a target three days
        // back at 09:00, checked at 15:00, gives exactly three DAY_MILLIS.
        sameTime.set(targetCalendar.get(Calendar.YEAR), targetCalendar.get(Calendar.MONTH), targetCalendar.get(Calendar.DAY_OF_MONTH));
        long current = System.currentTimeMillis();
        long target = sameTime.getTimeInMillis();
        long diff = current - target;

        // The absolute difference is divided by DAY_MILLIS and rounded to the nearest whole value,
        // so a span of 2.96 days counts as 3; the sign is dropped here and restored through
        // daysText.
        shareObject.daysCount = Math.round(Math.abs(diff) / (float) com.elderex.days.database.day.DAY_MILLIS);

        if (shareObject.daysCount == 0) {
            Calendar timeCalendar = Calendar.getInstance();
            int dayCurrent = timeCalendar.get(Calendar.DAY_OF_MONTH);
            // 获取目标日期时间戳
            timeCalendar.setTimeInMillis(shareObject.dateMillis);
            int dayTarget = timeCalendar.get(Calendar.DAY_OF_MONTH);

            // When the count rounds to 0 but the day of the month differs, it is moved by one: up
            // for a future date, down for a past one.
            if (dayCurrent != dayTarget) {
                if (shareObject.dateMillis > System.currentTimeMillis()) {
                    shareObject.daysCount = shareObject.daysCount + 1;
                } else {
                    shareObject.daysCount = shareObject.daysCount - 1;
                }
            }
        }

        // A count of 0 gives empty text; otherwise "天前" is appended for a past date and "天后" for a
        // future one or one equal to now.
        shareObject.daysText = shareObject.daysCount == 0 ? "" : (System.currentTimeMillis() > shareObject.dateMillis ? shareObject.daysCount + "天前" : shareObject.daysCount + "天后");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(shareObject.dateMillis);

        int[] lunar = LunarCalendar.toLunar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        // 年份转为中文数字 (the lunar year, as the month and day below are lunar)
        String year = String.valueOf(lunar[0]);
        String year_chinese = "";
        // Each decimal digit of the lunar year is swapped for its Chinese numeral, so 2024 becomes
        // 二〇二四; any other character is copied unchanged.
        for (char c : year.toCharArray()) {
            if (c == '0') {
                c = '〇';
            }
            if (c == '1') {
                c = '一';
            }
            if (c == '2') {
                c = '二';
            }
            if (c == '3') {
                c = '三';
            }
            if (c == '4') {
                c = '四';
            }
            if (c == '5') {
                c = '五';
            }
            if (c == '6') {
                c = '六';
            }
            if (c == '7') {
                c = '七';
            }
            if (c == '8') {
                c = '八';
            }
            if (c == '9') {
                c = '九';
            }
            year_chinese += c;
        }
        year = year_chinese;

        // The month name is looked up by the absolute value of lunar[1], so a negative month picks
        // the same name as its positive form; the day is passed through TimeUtil.toNumberString
        // and parsed back before being named.
        shareObject.dateText = year + "" + LunarCalendar.MONTH_NAMES[Math.abs(lunar[1]) - 1] + "" + LunarCalendar.dayName(Integer.parseInt(TimeUtil.toNumberString(lunar[2])));


        // This copy lasts only until both colours are set to card_background after the adapter is
        // attached.
        shareObject.highlightColor = shareObject.textColor;

        // 构造数据
        cardList.add(new CardItem(0, "", Color.BLACK));
        // Styles 0–2 use black as their highlight colour, and styles 3–6 use card_background.
        cardList.add(new CardItem(1, "", Color.BLACK));
        cardList.add(new CardItem(2, "", Color.BLACK));
        cardList.add(new CardItem(3, "", getResources().getColor(R.color.card_background)));
        cardList.add(new CardItem(4, "", getResources().getColor(R.color.card_background)));
        cardList.add(new CardItem(5, "", getResources().getColor(R.color.card_background)));
        cardList.add(new CardItem(6, "", getResources().getColor(R.color.card_background)));


        // The preselected item has to match selectedStyle as set below, or the highlighted card
        // and the shown fragment would differ.
        if (shareObject.hasNote) {
            cardList.get(0).selected = true;
        } else {
            cardList.get(5).selected = true;
        }

        // 设置adapter
        cardAdapter = new CardAdapter();
        adapter = cardAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(cardAdapter);
        shareObject.textColor = getResources().getColor(R.color.card_background);
        shareObject.highlightColor = getResources().getColor(R.color.card_background);

        if (shareObject.hasNote) {
            selectedStyle = 0;
        } else {
            selectedStyle = 5;
        }

        // selectedStyle must be set before this scroll and before initFragment, which both read
        // it.
        binding.recyclerView.scrollToPosition(selectedStyle);
        initFragment();

        // Only large screens may rotate freely; all others are locked to portrait.
        if (DisplayUtil.isLargeScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    public void back(View view) {
        finish();
    }

    public void share(View view) {
        ArrayList<ChooseItem> list = new ArrayList<ChooseItem>();
        ChooseItem item3 = new ChooseItem();
        item3.title = "";
        // The helper receives the list and the first item; the item it returns is then added to
        // the list here.
        ChooseItem item1 = ColorListHelper.addAndCreateNext(list, item3);
        item1.title = "";
        list.add(item1);

        BasePopupView popupView = new bottomItemChooseDialog(this, new ListenerDispatcher(this, 15), list);
        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }

    public void showTips(View view) {
        PopupInfo options = new PopupInfo();
        // ShareActivityScaleHost is abstract, so an empty anonymous subclass is needed to create
        // one.
        BasePopupView popupView = new CustomLayoutBottomDialog(this, new ShareActivityScaleHost() {
        });
        popupView.popupInfo = options;
        popupView.show();
    }


    /** Receives the card scale chosen in the scale sheet: stores it and applies it to the card. */
    public abstract class ShareActivityScaleHost implements CustomLayoutBottomDialog.ScaleHost {
        /**
         * Saves the scale in the default MMKV store under "card_scale" and applies it right away
         * to the fragment now shown.
         */
        public void changeScale(float scale) {
            com.tencent.mmkv.MMKV.defaultMMKV().encode("card_scale", scale);
            currentFragment.setScale(scale);
        }
    }

    /**
     * Draws the style picker from cardList; a card's look depends only on its selected flag and
     * its colour.
     */
    public class CardAdapter extends RecyclerView.Adapter {
        public final shareActivity activity = shareActivity.this;

        public CardAdapter() {
            ColorUtil.getAttrColor(shareActivity.this, R.attr.sub_text_Color, getResources().getColor(R.color.card_background));
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public ItemBottomShareCardBinding binding;

            public CardViewHolder(ItemBottomShareCardBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public int getItemCount() {
            return cardList.size();
        }

        /**
         * Returns the style id, which here equals the position.
         */
        @Override
        public long getItemId(int position) {
            return cardList.get(position).id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(shareActivity.this).inflate(R.layout.item_bottom_share_card, parent, false);
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // Uses the same required-view check as onCreate: the exception names the first ID that
            // is not found.
            int missingId = R.id.layout;
            RadiusFrameLayout frame = (RadiusFrameLayout) ViewFinder.findChildViewById(view, R.id.layout);
            if (frame != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.view27;
                    View view27 = ViewFinder.findChildViewById(view, R.id.view27);
                    if (view27 != null) {
                        missingId = R.id.view28;
                        View view28 = ViewFinder.findChildViewById(view, R.id.view28);
                        if (view28 != null) {
                            missingId = R.id.view29;
                            View view29 = ViewFinder.findChildViewById(view, R.id.view29);
                            if (view29 != null) {
                                return new CardViewHolder(new ItemBottomShareCardBinding(rootLayout, rootLayout, frame,
                                        title, view27, view28, view29));
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @SuppressLint({"NonConstantResourceId", "", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            CardItem cardItem = cardList.get(position);

            // Styles 3 and 4 get a black stroke and title when selected, while every other
            // selected style uses its own item colour.
            if (cardItem.selected) {
                viewHolder.binding.title.setAlpha(1f);

                if (position == 3 || position == 4) {
                    viewHolder.binding.frame.getDelegate().setStrokeColor(Color.BLACK);
                    viewHolder.binding.frame.getDelegate().init();
                    viewHolder.binding.title.setTextColor(Color.BLACK);
                } else {
                    viewHolder.binding.frame.getDelegate().setStrokeColor(cardItem.color);
                    viewHolder.binding.frame.getDelegate().init();
                    viewHolder.binding.title.setTextColor(cardItem.color);
                }

            } else {
                // Unselected cards show a black title at 30% alpha with a transparent stroke; each
                // stroke change is followed by the delegate's init() so it takes effect.
                viewHolder.binding.title.setTextColor(Color.BLACK);
                viewHolder.binding.title.setAlpha(0.3f);
                viewHolder.binding.frame.getDelegate().setStrokeColor(Color.TRANSPARENT);
                viewHolder.binding.frame.getDelegate().init();
            }

            // A new listener is made on each bind with the current item and position, so a
            // recycled holder acts on the card it now shows.
            viewHolder.binding.colorView.setOnClickListener(new EmojiShareClickListener(this, cardItem, position, 5));
            viewHolder.binding.title.setText(cardItem.label);


        }
    }

    /**
     * One entry in the style picker: id is the style index and selected marks the highlighted
     * card.
     */
    public class CardItem {
        public boolean selected = false;
        public int id;
        public String label;
        public int color;

        public CardItem(int id, String label, int color) {
            this.id = id;
            this.label = label;
            this.color = color;
        }
    }

    /**
     * Serializable so it can travel as the "shareObject" intent extra; only title, dateMillis,
     * textColor and note come from the sender, and onCreate fills in the other fields.
     */
    public static class ShareObject implements Serializable {
        public String title;
        public long dateMillis;
        public int textColor;
        /**
         * "NULL", empty or null all count as no note; after a crop it holds the path of the saved
         * image.
         */
        public String note;
        public boolean hasNote;
        public String daysText = "";
        public String dateText = "";
        public int daysCount;
        public int highlightColor;

        public ShareObject(String title, long dateMillis, String emoji, int textColor, String note) {
            this.title = title;
            this.dateMillis = dateMillis;
            this.textColor = textColor;
            this.note = note;
        }
    }

    public final void initFragment() {
        // The add button is reset to black first, so only style 5, which sets its own colour, ends
        // up coloured differently.
        binding.buttonAdd.setTextColor(Color.BLACK);
        binding.buttonAdd.setIconTint(buildIconTint(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK));
        // The shared object is published to CardConfig before the fragment for the style is
        // created.
        CardConfig.defaultCard = shareObject;

        // 初始化fragment
        fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        switch (selectedStyle) {
            case 0:
                currentFragment = new GlassPosterFragment();
                break;
            case 1:

                currentFragment = new GlassCardFragment();
                break;
            case 2:
                currentFragment = new PostcardFragment();
                break;
            // Style 3 is the only case that changes CardConfig.defaultWhite, setting it to false.
            case 3: {
                CardConfig.defaultWhite = false;
                currentFragment = new ShareCardFragment();
            }
            break;
            case 4: {
                currentFragment = new PosterFragment();
                break;
            }
            // Style 5 tints the background, the back drawable and both buttons with
            // card_background.
            case 5: {
                int color = getResources().getColor(R.color.card_background);
                this.currentFragment = new PaperCalendarFragment();
                binding.background.setBackgroundColor(color);
                binding.background.setAlpha(0.18f);
                backCardDrawable.setTint(color);
                binding.buttonAdd.setTextColor(color);
                binding.buttonAdd.setIconTint(buildIconTint(color, color, color, color));
                binding.buttonTips.setTextColor(color);
                break;
            }
            // Style 6 uses the same faded background as style 5, but a black back drawable and
            // tips text.
            case 6: {

                this.currentFragment = new WhiteCalendarFragment();
                int color = getResources().getColor(R.color.card_background);
                binding.background.setBackgroundColor(color);
                binding.background.setAlpha(0.18f);
                backCardDrawable.setTint(Color.BLACK);

                binding.buttonTips.setTextColor(Color.BLACK);
                break;
            }

        }
        // Styles 0–4 share this look: the background at 18% alpha, with a black back drawable and
        // tips text.
        if (selectedStyle == 0 || selectedStyle == 1 || selectedStyle == 2 || selectedStyle == 3 || selectedStyle == 4) {
            binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
            backCardDrawable.setTint(Color.BLACK);
            binding.background.setAlpha(0.18f);
            binding.buttonTips.setTextColor(Color.BLACK);
        }

        fragmentTransaction.replace(R.id.fragmentContainerView, currentFragment, null);
        fragmentTransaction.commit();
        // The callback is attached to the fragment instance just queued in the transaction, so a
        // pick in any style reaches the crop flow below.
        currentFragment.callback = new ShareActivityCallback(this) {
            // Declared here so the compiler's own outer-instance field takes another name than
            // the this$0 that ShareActivityCallback declares (the same activity).
            private final shareActivity this$0 = shareActivity.this;

            @Override
            public void onImagePicked(String uri) {
                // The current time in milliseconds names each crop output, so each crop writes to
                // its own PNG in the cache folder.
                imagePath = AppPaths.cacheDir + System.currentTimeMillis() + ".png";

                // 创建缓存目录
                if (!new File(AppPaths.cacheDir).exists()) {
                    new File(AppPaths.cacheDir).mkdirs();
                }

                // 裁剪图片
                outputUri = Uri.fromFile((new File(imagePath)));
                File sourceFile = new File(uri);
                inputUri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(shareActivity.this, "com.elderex.days.fileprovider", sourceFile)
                        : Uri.fromFile(sourceFile);
                // Turns off the circle dim layer, grid and crop frame, keeps quality at 100 and
                // caps the bitmap size at 600.
                Bundle options = new Bundle();
                options.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", false);
                options.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);   //隐藏裁剪网格
                options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                options.putInt("com.yalantis.ucrop.MaxBitmapSize", 600);
                options.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
                options.putInt("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.colorAccent));

                Intent intent = new Intent();
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                cropBundle.putAll(options);
                // The 1:1 ratio makes every crop square.
                cropBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                cropBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                // 多张图片时使用多图裁剪界面
                ArrayList<String> dataSource = cropBundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
                // The bundle built here holds no CropTotalDataSource list, so this chooses
                // UCropActivity.
                intent.setClass(shareActivity.this,
                        dataSource != null && dataSource.size() > 1 ? UCropMultipleActivity.class : UCropActivity.class);
                intent.putExtras(cropBundle);
                // Request code 69 is the value onActivityResult matches to handle the crop.
                shareActivity.this.startActivityForResult(intent, 69);
            }
        };
    }

    public final ColorStateList createColorStateList(int normal, int hover, int pressed, int focused) {
        return buildIconTint(normal, hover, pressed, focused);
    }

    /**
     * Builds a four-colour tint; the second to fourth colours go to enabled-focused, enabled and
     * focused, and fabNormal covers pressed and all other states.
     */
    public final ColorStateList buildIconTint(int fabNormal, int hoverCancel, int hoverDelete,int focusedRed) {
        // ColorStateList uses the first spec a view's state matches, so specific specs come first;
        // moving {enabled} higher would hide {enabled, focused}, and the empty spec is the
        // catch-all.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_window_focused},
                new int[]{}                                                                      // fallback
        };
        // The colours line up with the specs by index: a pressed enabled button gets fabNormal, an
        // enabled focused one gets hoverCancel, and a button only in window focus falls back to
        // fabNormal.
        final int[] colors = new int[]{fabNormal, hoverCancel, hoverDelete, focusedRed, fabNormal, fabNormal};
        return new ColorStateList(states, colors);
    }

}
