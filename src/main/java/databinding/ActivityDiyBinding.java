package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityDiyBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final ImageView buttonCloseProgress;

    public final MaterialButton cancel;

    public final View cover;

    public final View coverMask;

    public final ImageView imageView411;

    public final ImageView imageView43;

    public final ImageView infoIcon;

    public final ImageView imageView49;

    public final ImageView imageView51;

    public final ImageView imageView518;

    public final ImageView imageView52;

    public final ImageView imageView58;

    public final ImageView imageViewColor;

    public final ImageView imgHeader;

    public final NestedScrollView items;

    public final NestedScrollView functionsLayout;

    public final SpringBackLayout layoutHeaders;

    public final RecyclerView recyclerView;

    public final RecyclerView styleLayout;

    public final NestedScrollView scrollView;

    public final NestedScrollView coverLayout;

    public final SeekBar seekBar;

    public final TextView textView11;

    public final TextView colorLabel;

    public final TextView textView427;

    public final TextView textView43;

    public final TextView textView45;

    public final TextView coverAlphaText;

    public final TextView textView47;

    public final TextView textView49;

    public final TextView textViewInfo;

    public final TextView textViewStart;

    public final TextView startModeText;

    public final TextView textViewWord;

    public final TextView previewText;

    public final TextView title;

    public final ConstraintLayout topBar;

    public ActivityDiyBinding(ConstraintLayout root, ImageView buttonBack, ImageView buttonCloseProgress, MaterialButton cancel, View cover, ImageView imageView411, ImageView imageView43, ImageView imageView49, ImageView imageView51, ImageView imageView518, ImageView imageView52, ImageView imageView58, ImageView imageViewColor, ImageView imgHeader, NestedScrollView items, SpringBackLayout layoutHeaders, RecyclerView recyclerView, NestedScrollView scrollView, SeekBar seekBar, TextView textView11, TextView textView427, TextView textView43, TextView textView45, TextView textView47, TextView textView49, TextView textViewInfo, TextView textViewStart, TextView textViewWord, TextView title, ConstraintLayout topBar) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonCloseProgress = buttonCloseProgress;
        this.cancel = cancel;
        this.cover = cover;
        this.coverMask = cover;
        this.imageView411 = imageView411;
        this.imageView43 = imageView43;
        this.infoIcon = imageView43;
        this.imageView49 = imageView49;
        this.imageView51 = imageView51;
        this.imageView518 = imageView518;
        this.imageView52 = imageView52;
        this.imageView58 = imageView58;
        this.imageViewColor = imageViewColor;
        this.imgHeader = imgHeader;
        this.items = items;
        this.functionsLayout = items;
        this.layoutHeaders = layoutHeaders;
        this.recyclerView = recyclerView;
        this.styleLayout = recyclerView;
        this.scrollView = scrollView;
        this.coverLayout = scrollView;
        this.seekBar = seekBar;
        this.textView11 = textView11;
        this.colorLabel = textView11;
        this.textView427 = textView427;
        this.textView43 = textView43;
        this.textView45 = textView45;
        this.coverAlphaText = textView45;
        this.textView47 = textView47;
        this.textView49 = textView49;
        this.textViewInfo = textViewInfo;
        this.textViewStart = textViewStart;
        this.startModeText = textViewStart;
        this.textViewWord = textViewWord;
        this.previewText = textViewWord;
        this.title = title;
        this.topBar = topBar;
    }
}
