/*
 * Handles two kinds of list-item clicks, chosen by which constructor was used: a color swatch in
 * the color picker dialog, or an entry in the gallery timeline. The color case moves the single
 * selection from the dialog's previous index to the clicked one, redraws both rows and pushes the
 * hex color into the dialog's button. The gallery case opens the video browser for records of type
 * 4 and hands any other record, with its position, to the gallery activity's record display.
 */
package app.click2;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.elderex.days.browse.videoBrowseActivity;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.colorPickerDialog;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.text.SimpleDateFormat;
import java.util.Objects;

public final class ColorOrGalleryClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for the color-picker overload and 1 for the timeline
     * overload. onClick treats every value other than 0 as the timeline case.
     */
    public final int kind;

    /**
     * Adapter whose row was clicked. onClick casts it to the type matching kind, so it must agree
     * with kind.
     */
    public final Object first;
    public final int position;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                com.elderex.days.dialog.colorPickerDialog.ColorAdapter adapter = (com.elderex.days.dialog.colorPickerDialog.ColorAdapter) first;
                int position = this.position;
                com.elderex.days.dialog.colorPickerDialog.ColorItem colorItem = (com.elderex.days.dialog.colorPickerDialog.ColorItem) second;
                // 设置按钮可用
                adapter.dialog.confirmButton.setEnabled(true);
                // 处理选中变更
                if (adapter.dialog.selectedIndex != -1) {
                    // A selectedIndex of -1 means nothing is selected yet, so no old row is
                    // cleared. Otherwise the old item is unflagged and its row redrawn before the
                    // new one is marked, which keeps at most one item selected.
                    adapter.dialog.colors.get(adapter.dialog.selectedIndex).selected = false;
                    adapter.notifyItemChanged(adapter.dialog.selectedIndex);
                }

                // Clicking the already-selected row sets the same index again. The row stays
                // selected and is redrawn twice.
                adapter.dialog.selectedIndex = position;
                colorItem.selected = true;
                adapter.notifyItemChanged(position);

                // 获取颜色值
                adapter.dialog.selectedColor = colorItem.hex;
                adapter.dialog.colorHex = colorItem.hex;
                // Color.parseColor throws IllegalArgumentException for a hex string it cannot
                // parse. By then the selection and colorHex have already been updated.
                int color = Color.parseColor(adapter.dialog.selectedColor);
                adapter.dialog.setButtonColor(color);

                break;
            }
            default: {
                galleryCircleActivity.TimelineAdapter self = (galleryCircleActivity.TimelineAdapter) first;
                record_ baseHolder = (record_) second;
                int position = this.position;
                Objects.requireNonNull(self);
                // Type 4 records are handled as videos: their picture field is passed to the video
                // browser as the "path" extra.
                if (baseHolder.getType() == 4) {
                    //播放视频
                    String videoPath = baseHolder.getPicture();
                    galleryCircleActivity baseActivity = self.activity;

                    SimpleDateFormat dateFormat = galleryCircleActivity.dateFormat;
                    Objects.requireNonNull(baseActivity);
                    Intent intent = new Intent(baseActivity, videoBrowseActivity.class);
                    intent.putExtra("path", videoPath);
                    baseActivity.startActivity(intent);

                } else {
                    // Every other record type goes to the activity's static showRecord along with
                    // the adapter position.
                    galleryCircleActivity.showRecord(self.activity, baseHolder, position);
                }
                break;
            }
        }
    }

    /**
     * Color-picker overload. Its argument order is adapter, position, item, unlike the timeline
     * overload.
     */
    public ColorOrGalleryClickListener(com.elderex.days.dialog.colorPickerDialog.ColorAdapter first, int position, com.elderex.days.dialog.colorPickerDialog.ColorItem second) {
        kind = 0;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    /**
     * Timeline overload. It takes the record before the position and sets kind to 1.
     */
    public ColorOrGalleryClickListener(galleryCircleActivity.TimelineAdapter first, record_ second, int position) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.position = position;
    }
}
