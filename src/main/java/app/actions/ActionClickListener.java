/*
 * A single click handler serves many screens. The int action id fixed at construction picks a
 * branch in onClick, and the untyped target is cast to the type that branch expects, so each id
 * must be paired with the right target or the cast throws ClassCastException. Most branches reach
 * through an adapter's outer field to the enclosing activity or fragment and call into it. Others
 * dismiss a dialog, launch an activity for a result, open a media picker, or show a text-input
 * dialog. Any id outside 0 to 12 falls to the default branch, which expects a white-calendar
 * fragment target.
 */
package app.actions;

import app.listeners.LocationResultListener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.CenterPostChooseDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.us.wechatActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;

import display.DisplayUtil;
import app.daydialog.AddDayDialog;
import app.days.listeners.ShareActivityTextSetterF;
import app.days.listeners.FragmentTextListener;
import common.ConfirmDialog;

/**
 * Both fields are final, so an instance keeps one fixed action and target; changing either needs a
 * new listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Ids are matched exactly and never validated, so any unlisted id, negatives included,
        // runs the default branch.
        switch (actionId) {
            case 0: {
                BigEventActivity.EventAdapter self = (BigEventActivity.EventAdapter) target;
                self.outer.finish();
                break;
            }
            case 1: {
                DayListActivity.DayAdapter dayAdapter = (DayListActivity.DayAdapter) target;
                dayAdapter.outer.changeLayout(v);
                break;
            }
            case 2: {
                com.elderex.days.daysCover.CoverListFragment.CoverAdapter coverAdapter =
                        (com.elderex.days.daysCover.CoverListFragment.CoverAdapter) target;
                // Builds a gallery picker bound to the cover fragment's activity; the settings
                // chained below apply to the selection that forResult starts.
                com.luck.picture.lib.basic.PictureSelector appCompatActivity = com.luck.picture.lib.basic.PictureSelector.create(coverAdapter.outer.getActivity());
                com.luck.picture.lib.basic.PictureSelectionModel builder = appCompatActivity.openGallery(1);
                builder.setImageEngine(DisplayUtil.createImageEngine(coverAdapter.outer.getContext()));
                builder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                builder.setRequestedOrientation(-1);
                builder.setCameraImageFormat(".jpeg");
                builder.setCameraVideoFormat(".mp4");
                // Limits the picker to a single selected item.
                builder.setMaxSelectNum(1);
                // The adapter is handed to the callback, which handles the picked result.
                builder.forResult(new com.elderex.days.daysCover.CoverPickCallback(coverAdapter));
                break;
            }
            case 3: {
                CenterPostChooseDialog dialog = (CenterPostChooseDialog) target;
                dialog.dismiss();
                break;
            }
            case 4: {
                AddDayDialog dialog = (AddDayDialog) target;
                // The dialog's item list is emptied first, then its popup is closed.
                dialog.items.clear();
                dialog.popup.dismiss();
                break;
            }
            case 5: {
                setTypeBottomDialog dialog = (setTypeBottomDialog) target;
                // While the add button is disabled the click is ignored and the dialog stays open.
                if (dialog.addButton.isEnabled()) {
                    // The dialog's callback must be the add-day screen's type listener; its outer
                    // activity's day receives the selected creation time as label and the title as
                    // label text, then the shown label is refreshed before the dialog closes.
                    addDayActivity.TypeSelectListener listener = (addDayActivity.TypeSelectListener) dialog.callback;
                    long createtime = dialog.selectedCreatetime;
                    String title = dialog.selectedTitle;
                    listener.outer.day.setLabel(createtime);
                    listener.outer.day.setLabel_str(title);
                    listener.outer.updateLabelText();
                    dialog.dismiss();
                }
                break;
            }
            case 6: {
                com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter adapter =
                        (com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter) target;
                galleryPicturesBrowseActivity.toggleControls(adapter.outer);
                break;
            }
            case 7: {
                com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter adapter = (com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter) target;
                adapter.outer.addRecord();
                break;
            }
            case 8: {
                SearchLocationActivity activity = (SearchLocationActivity) target;
                ((EditText) activity.binding.searchInput).setText("");
                break;
            }
            case 9: {
                locationActivity activity = (locationActivity) target;
                Intent intent = new Intent(activity, SearchLocationActivity.class);
                // The built URL and the current page go to the search screen as the 'url' and
                // 'page' extras; its result is delivered to a LocationResultListener bound to this
                // activity.
                intent.putExtra("url", activity.urlBuilder.toString());
                intent.putExtra("page", activity.page);
                activity.locationCallback.launch(intent, new LocationResultListener(activity));
                break;
            }
            case 10: {
                MainActivity activity = (MainActivity) target;
                activity.showMenuDialog(v);
                break;
            }
            case 11: {
                wechatActivity activity = (wechatActivity) target;
                activity.finish();
                break;
            }
            case 12: {
                PaperCalendarFragment fragment = (PaperCalendarFragment) target;
                ConfirmDialog dialog = new ConfirmDialog();
                // Opens an input dialog prefilled with the fragment's current title; the
                // FragmentTextListener is given both the fragment and the dialog to apply the
                // entered text.
                dialog.showInput(fragment.getActivity(), "设置标题", fragment.binding.dayTitle.getText().toString(), "日子标题", "确定", "取消", null, "与原来的相同", 1, new FragmentTextListener(fragment, dialog));
                break;
            }
            default: {
                // Same dialog setup as case 12, but for the white calendar fragment, with
                // ShareActivityTextSetterF handling the input.
                WhiteCalendarFragment fragment = (WhiteCalendarFragment) target;
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.showInput(fragment.getActivity(), "设置标题", fragment.binding.dayTitle.getText().toString(), "日子标题", "确定", "取消", null, "与原来的相同", 1, new ShareActivityTextSetterF(fragment, dialog));
                break;
            }
        }
    }

}
