/*
 * Runs one of sixteen numbered actions, or a default, chosen by the kind given to the constructor,
 * with the single target object cast to the type that action expects. Most branches only forward
 * to a method on the target. The longer ones create and store a new label and announce it by
 * broadcast, show a guide over a toolbar item, open an image picker, request a fixed URL, open a
 * date-text dialog for two calendar share fragments, or toggle a popup. Each click reads only the
 * target and the kind, so one instance can be reused for repeated clicks.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.LabelCallback;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.aldeNix.ShortcutRecordsListCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;

import app.days.listeners.ShareActivityTextSetterE;
import app.days.listeners.ShareTitleTextListener;
import binding.StateViewBinding;
import app.events2.ContentResponseHandler;
import display.DisplayUtil;
import app.guide.GuideOptions;
import highlight.RoundedRectangleHighlightLocation;
import app.net.ApiClient;
import popup.PopupAnchor;
import app.prompt.GuidePrompt;
import common.ConfirmDialog;
import widget.GuideBackgrounds;

public final class SwitchClickListener implements View.OnClickListener {

    private final int kind;

    private final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                editLabelsActivity editlabelsactivity = (editLabelsActivity)this.target;
                // The new label's createtime is the current time in milliseconds, which also
                // serves as its entry in the stored order string.
                box label = new box();
                label.setTitle("新标签");
                label.setCreatetime(System.currentTimeMillis());
                label.save();
                LabelCallback labelbroadcaster = (LabelCallback)editlabelsactivity.listener;
                Intent intent = new Intent();
                intent.putExtra("box", label);
                // The broadcast carries the new label and action 3 under the action string
                // "MainActivity", for a receiver registered for that action. It is sent after the
                // order string is saved.
                intent.putExtra("action", 3);
                intent.setAction("MainActivity");
                editLabelsActivity activity = labelbroadcaster.activity;
                // The label order is stored as creation times joined by "-/"
                Iterator iterator = activity.adapter.labels.iterator();
                String order = "";
                while (iterator.hasNext()) {
                    order = order + ((box)iterator.next()).getCreatetime() + "-/";
                }
                activity.labelOrder = order;
                MMKV.defaultMMKV().encode("label_list", order);
                labelbroadcaster.activity.sendBroadcast(intent);
                editlabelsactivity.adapter.labels.add(label);
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter = editlabelsactivity.adapter;
                // size() - 2 is the row that was last before the append, so it is refreshed.
                // newLabelPending is then set and the new last row inserted. Example: 4 labels
                // become 5, so row 3 is changed and row 4 is inserted.
                labeleditadapter.notifyItemChanged(labeleditadapter.labels.size() - 2);
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter1 = editlabelsactivity.adapter;
                labeleditadapter1.newLabelPending = true;
                labeleditadapter1.notifyItemInserted(labeleditadapter1.labels.size() - 1);
                return;
            }
            case 1: {
                DayListActivity daylistactivity = (DayListActivity)this.target;
                // If layoutToggled is set, changeLayout runs first with the clicked view, and then
                // the guide is shown.
                if (daylistactivity.layoutToggled) {
                    daylistactivity.changeLayout(view);
                }
                GuideOptions guide = new GuidePrompt.Builder(daylistactivity);
                // The guide targets the toolbar layout's child at index 1, so that layout needs at
                // least two children; with fewer, getChildAt returns null.
                guide.setTarget(daylistactivity.binding.toolbarLayout.getChildAt(1));
                guide.title = "这里是菜单";
                guide.cancelable = true;
                guide.description = "可以关联相册、编辑日子...";
                guide.background = GuideBackgrounds.create();
                guide.highlightLocation = RoundedRectangleHighlightLocation.INSTANCE;
                guide.show();
                return;
            }
            case 2: {
                // Kinds 2 to 8 only forward to the target. Kind 8 reaches the same onActionClicked
                // as kind 7, through the callback's activity field.
                CoverDownloadActivity coverdownloadactivity = (CoverDownloadActivity)this.target;
                coverdownloadactivity.FinishActivity(view);
                return;
            }
            case 3: {
                emojiChooseActivity emojichooseactivity = (emojiChooseActivity)this.target;
                emojichooseactivity.finish();
                return;
            }
            case 4: {
                galleryPicturesBrowseActivity gallerypicturesbrowseactivity = (galleryPicturesBrowseActivity)this.target;
                gallerypicturesbrowseactivity.exitAndCleanUp();
                return;
            }
            case 5: {
                com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter picturebrowseadapter = (com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter)this.target;
                galleryPicturesBrowseActivity.toggleControls(picturebrowseadapter.activity);
                return;
            }
            case 6: {
                textBrowseActivity textbrowseactivity = (textBrowseActivity)this.target;
                textbrowseactivity.finish();
                return;
            }
            case 7: {
                galleryCircleActivity gallerycircleactivity = (galleryCircleActivity)this.target;
                gallerycircleactivity.onActionClicked();
                return;
            }
            case 8: {
                com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback circlecallback = (com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback)this.target;
                circlecallback.activity.onActionClicked();
                return;
            }
            case 9: {
                AldeNixActivity_shortcut.PictureAdapter pictureadapter = (AldeNixActivity_shortcut.PictureAdapter)this.target;
                AldeNixActivity_shortcut postrecordsactivity_shortcut = pictureadapter.activity;
                // The first entry of picItems is removed before the picker opens. The picker then
                // gets a new ArrayList copy of the remaining items as its preselected data, so
                // changes to that copy do not touch picItems. The result goes to a
                // ShortcutRecordsListCallback for the activity.
                postrecordsactivity_shortcut.picItems.remove(0);
                com.luck.picture.lib.basic.PictureSelector selector = com.luck.picture.lib.basic.PictureSelector.create(postrecordsactivity_shortcut);
                com.luck.picture.lib.basic.PictureSelectionModel pickerbuilder = selector.openGallery(0);
                pickerbuilder.isDisplayCamera(true);
                pickerbuilder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                pickerbuilder.setImageEngine(DisplayUtil.createImageEngine(postrecordsactivity_shortcut));
                pickerbuilder.setRequestedOrientation(-1);
                pickerbuilder.setCameraImageFormat(".jpeg");
                pickerbuilder.setCameraVideoFormat(".mp4");
                pickerbuilder.setMaxSelectNum(1);
                pickerbuilder.setImageSpanCount(3);
                pickerbuilder.setSelectedData(new java.util.ArrayList<>(postrecordsactivity_shortcut.picItems));
                pickerbuilder.setRequestedOrientation(-1);
                pickerbuilder.setCameraImageFormat(".jpeg");
                pickerbuilder.setCameraVideoFormat(".mp4");
                pickerbuilder.setMaxSelectNum(50);
                pickerbuilder.setMaxVideoSelectNum(50);
                pickerbuilder.forResult(new ShortcutRecordsListCallback(postrecordsactivity_shortcut));
                return;
            }
            case 10: {
                MainActivity mainactivity = (MainActivity)this.target;
                // get is called with a fixed URL on the instance from ApiClient.getInstance(); the
                // reply goes to a ContentResponseHandler holding the main activity.
                ApiClient apiclient = ApiClient.getInstance();
                String string = "https://v1.jinrishici.com/all.json";
                ContentResponseHandler contentresponsehandler = new ContentResponseHandler(mainactivity);
                apiclient.get(string, contentresponsehandler);
                return;
            }
            case 11: {
                PaperCalendarFragment papercalendarfragment = (PaperCalendarFragment)this.target;
                ConfirmDialog confirmdialog = new ConfirmDialog();
                Activity activity = papercalendarfragment.getActivity();
                // -16777216 is 0xFF000000, opaque black as an ARGB int. The date text now on
                // screen is passed as the dialog's text, with a null list and the count 1. The
                // dialog and fragment go to ShareTitleTextListener for the choice.
                int i = -16777216;
                String string = "自定义日期";
                String text = papercalendarfragment.binding.dateText.getText().toString();
                String string1 = "日期文本";
                String string2 = "确定";
                String string3 = "取消";
                java.util.List<String> string4 = null;
                String string5 = "与原来的相同";
                int i_1 = 1;
                confirmdialog.show(activity, i, string, text, string1, string2, string3, string4, string5, i_1, new ShareTitleTextListener(papercalendarfragment, confirmdialog));
                return;
            }
            case 12: {
                WhiteCalendarFragment whitecalendarfragment = (WhiteCalendarFragment)this.target;
                ConfirmDialog confirmdialog = new ConfirmDialog();
                Activity activity = whitecalendarfragment.getActivity();
                // Same dialog as kind 11, built for the white calendar fragment; the choice goes
                // to ShareActivityTextSetterE instead.
                int i = -16777216;
                String string = "自定义日期";
                String text = whitecalendarfragment.binding.dateText.getText().toString();
                String string1 = "日期文本";
                String string2 = "确定";
                String string3 = "取消";
                java.util.List<String> string4 = null;
                String string5 = "与原来的相同";
                int i_2 = 1;
                confirmdialog.show(activity, i, string, text, string1, string2, string3, string4, string5, i_2, new ShareActivityTextSetterE(whitecalendarfragment, confirmdialog));
                return;
            }
            case 13: {
                SetBirthActivity setbirthactivity = (SetBirthActivity)this.target;
                // The date picker opens only when hasPickedDate is true; otherwise the click is
                // ignored.
                if (setbirthactivity.hasPickedDate) {
                    setbirthactivity.showDatePicker();
                    return;
                }
                return;
            }
            case 14: {
                todayHistoryActivity todayhistoryactivity = (todayHistoryActivity)this.target;
                // The progress bar is shown and the state view's layout hidden before loadHistory,
                // so only the spinner is visible while loading starts.
                todayhistoryactivity.binding.progressBar.setVisibility(View.VISIBLE);
                ((StateViewBinding)todayhistoryactivity.binding.stateView).layout.setVisibility(View.GONE);
                todayhistoryactivity.loadHistory();
                return;
            }
            case 15: {
                ConfirmDialog.DialogHandle dialoghandle = (ConfirmDialog.DialogHandle)this.target;
                // Cancels the dialog through the handle this listener was built with.
                dialoghandle.cancel();
                return;
            }
            default: {
                PopupAnchor popupanchor = (PopupAnchor)this.target;
                // ignoreNextClick swallows exactly one click: the flag is cleared and the popup is
                // left as it is, and the next click toggles it. This branch only clears the flag
                // and never sets it.
                if (popupanchor.ignoreNextClick) {
                    popupanchor.ignoreNextClick = false;
                } else {
                    popupanchor.togglePopup();
                }
                return;
            }
        }
    }
}
