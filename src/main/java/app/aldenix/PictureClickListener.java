package app.aldenix;

import android.view.View;
import android.widget.Button;

import com.luck.picture.lib.basic.PictureSelector;

import app.ui.DayTitleHolder;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.aldeNix.ShortcutRemoveCallback;

import java.util.ArrayList;

import config.PickerConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import display.DisplayUtil;

public final class PictureClickListener implements View.OnClickListener {
    public final int mode;
    public final AldeNixActivity_shortcut.PictureAdapter adapter;
    public final int position;

    public PictureClickListener(AldeNixActivity_shortcut.PictureAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean flag = true;
        switch (this.mode) {
            case 0:
                AldeNixActivity_shortcut.PictureAdapter pictureAdapter = this.adapter;
                int i = this.position;
                pictureAdapter.activity.picItems.remove(i);
                AldeNixActivity_shortcut activity = pictureAdapter.activity;
                Button button = activity.binding.buttonSend;
                // Sending stays enabled unless only the add button is left and the text is empty.
                // For example, removing the only picture leaves picItems at size 1, which with
                // empty text disables sending.
                if (activity.picItems.size() == 1 && pictureAdapter.activity.binding.editContent.getText().toString().isEmpty()) {
                    flag = false;
                }
                button.setEnabled(flag);
                // notifyDataSetChanged rebinds every cell, because every position after i has
                // shifted down by one.
                pictureAdapter.notifyDataSetChanged();
                return;
            default:
                AldeNixActivity_shortcut.PictureAdapter pictureAdapter2 = this.adapter;
                int position = this.position;
                // the first item is the add button, not a picture
                ArrayList arrayList = new ArrayList(pictureAdapter2.activity.picItems);
                arrayList.remove(0);
                PictureSelector pickerModel = PictureSelector.create(pictureAdapter2.activity);
                com.luck.picture.lib.basic.PictureSelectionPreviewModel dayTitleHolder = pickerModel.openPreview();
                dayTitleHolder.setImageEngine(DisplayUtil.createImageEngine(pictureAdapter2.activity)).setSelectorUIStyle(new PictureSelectorStyle());
                if (!ui.KeyboardUtils.isNightMode(pictureAdapter2.activity)) {
                    flag = false;
                }
                // Night mode is stored in the shared PickerConfig before the preview starts.
                PickerConfig.nightMode = flag;
                dayTitleHolder.setExternalPreviewEventListener(new ShortcutRemoveCallback(pictureAdapter2));
                // Indexes shift by one because the add button was dropped from the copy, so
                // tapping grid position 3 opens preview index 2.
                dayTitleHolder.startActivityPreview(position - 1, true, arrayList);
                return;
        }
    }
}
