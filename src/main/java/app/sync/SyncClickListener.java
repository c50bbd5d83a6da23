/*
 * Handles clicks on the sync screen. Action 0 starts the activity's sycn(v). Every other action
 * opens a bottom chooser offering two uploads, cover files or all media files, and the chosen item
 * goes to an UploadChoiceListener bound to the same activity.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class SyncClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final sycnActivity activity;

    public SyncClickListener(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (action) {
            case 0:
                activity.sycn(v);
                break;
            default: {
                sycnActivity activity = this.activity;
                // Items are added in display order, cover upload first and then all media.
                java.util.ArrayList<model.ChooseItem> items = new java.util.ArrayList<>();
                model.ChooseItem item1 = new model.ChooseItem();
                item1.title = "上传封面文件";
                items.add(item1);
                model.ChooseItem item2 = new model.ChooseItem();
                item2.title = "上传所有媒体文件";
                items.add(item2);
                com.lxj.xpopup.core.BasePopupView popup = new com.elderex.days.dialog.bottomItemChooseDialog(activity,
                        new UploadChoiceListener(activity), items);
                // The chooser is built directly rather than through an XPopup builder, so a
                // default PopupInfo is set here before show().
                popup.popupInfo = new com.lxj.xpopup.core.PopupInfo();
                popup.show();
                break;
            }
        }
    }
}
