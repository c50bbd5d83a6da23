/*
 * Holds two object slots whose meaning depends on kind. Kind 2 holds a byte buffer and a data
 * stream that writes into it. Kind 5, built by inflate, holds a day-title layout and its title
 * text view. Kind 3 holds the shared picker configuration and a builder object used by
 * openPreview, and kind 0 prints both slots as strings in toString. Methods cast the slots to the
 * types they expect, so each one must be called only on a holder of the matching kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;

import app.upload.ViewFinder;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.elderex.days.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import config.PickerConfig;
import app.manager.SelectedPreviewList;
import util.ColorUtil;

public final class DayTitleHolder {

    /**
     * Selects how first and second are read; it is fixed at construction.
     */
    public final int kind;

    public Object first;
    public Object second;
    /** Kind 5: the root layout (same as first). */
    public Object rootView;
    public Object root;

    public DayTitleHolder(int k) {
        kind = k;
        // Only kind 2 fills the slots here; every other kind leaves them null.
        switch (k) {
            case 2:
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                first = byteArrayOutputStream;
                second = new DataOutputStream(byteArrayOutputStream);
        }
    }

    public DayTitleHolder(Object envelop, Object body, int k) {
        kind = k;
        first = envelop;
        second = body;
        rootView = envelop;
        root = envelop;
    }

    public static DayTitleHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The view is inflated detached and added by hand, so it joins the parent only when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.item_day_title, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }

        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.title);
        // The title view is required, and its absence fails at once with the resource name.
        if (textView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));

        return new DayTitleHolder((FrameLayout) view, textView, 5);
    }

    public JSONObject toJsonObject() {
        // Parses second as a JSON object string. Returns null when that string is null, empty or
        // not valid JSON.
        if (TextUtils.isEmpty((String) second))
            return null;

        JSONObject retval;
        try {
            retval = new JSONObject((String) second);
        } catch (Exception e) {
            retval = null;
        }
        return retval;
    }

    public static void writeUnsignedInt(DataOutputStream stream, long value) throws IOException {
        // Writes the low 32 bits big-endian, highest byte first: 258 gives 00 00 01 02. Any higher
        // bits are dropped.
        stream.writeByte((int) (value >>> 24) & 0xFF);
        stream.writeByte((int) (value >>> 16) & 0xFF);
        stream.writeByte((int) (value >>> 8) & 0xFF);
        stream.writeByte((int) value & 0xFF);
    }

    public void clear() {
        // Only the two slots are cleared; rootView and root keep their references.
        first = null;
        second = null;
    }

    public DayTitleHolder(l_2 configBuilder) {
        kind = 3;
        second = configBuilder;
        // The shared config is reset on every construction, so settings from an earlier picker do
        // not carry over, and the fade animation starts off.
        first = PickerConfig.getInstance();
        PickerConfig config = (PickerConfig) first;
        config.reset();
        config.useFadeAnim = false;
    }

    /**
     * @param position       预览图片position
     * @param deleteIcon     是否显示删除按钮
     * @param previewImages 预览图片集合
     */
    public void openPreview(int position, boolean deleteIcon, ArrayList previewImages) {
        // Repeated taps in quick succession are ignored.
        if (ColorUtil.isFastDoubleClick()) {
            return;
        }
        Activity activity = ((l_2) second).d.get();
        Objects.requireNonNull(activity, "Activity cannot be null");

        // An image engine is required unless the config mode is 3.
        if (PickerConfig.imageEngine == null && ((PickerConfig) first).mode != 3) {
            throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        }

        if (previewImages.size() == 0) {
            throw new NullPointerException("preview data is null");
        }

        // 设置预览模式，预览待渲染数据，然后显示
        Intent intent = new Intent(activity, PictureSelectorTransparentActivity.class);
        // The shared static list is refilled with previewImages; the images are not put in the
        // intent.
        ArrayList selectedData = SelectedPreviewList.items;
        if (selectedData.size() > 0) {
            selectedData.clear();
        }
        selectedData.addAll(previewImages);
        intent.putExtra("com.luck.picture.lib.external_preview", true);
        intent.putExtra("com.luck.picture.lib.mode_type_source", 2);
        intent.putExtra("com.luck.picture.lib.current_preview_position", position);

        intent.putExtra("com.luck.picture.lib.external_preview_display_delete", deleteIcon);
        Fragment fragment = null;
        SoftReference l = (SoftReference) ((l_2) second).e;
        if (l != null) {
            fragment = (Fragment) l.get();
        }
        // The fragment launches the activity when its soft reference is set and still alive;
        // otherwise the activity launches it.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }

        // The exit animation is always fade-in. The enter animation is fade-in or the selector
        // style's activity enter animation.
        if (((PickerConfig) first).useFadeAnim) {
            activity.overridePendingTransition(R.anim.ps_anim_fade_in, R.anim.ps_anim_fade_in);
        } else {
            activity.overridePendingTransition(PickerConfig.selectorStyle.getWindowAnimationStyle().activityEnterAnimation, R.anim.ps_anim_fade_in);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Kind 0 expects both slots to hold strings.
                return String.format("<Letter envelop=%s body=%s>", (String) first, (String) second);
        }
        return super.toString();
    }
}
