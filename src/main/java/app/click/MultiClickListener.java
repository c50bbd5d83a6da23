/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores an untyped target and an integer kind, and onClick switches on kind, casts target to the
 * type that kind expects and runs that screen's action. The actions finish activities, toggle
 * background music, open popups and pickers, launch activities through a shared result launcher,
 * save settings in MMKV and advance a guide. Whoever builds the listener fixes the pairing of kind
 * and target; a mismatched pair fails with a ClassCastException at click time, not at
 * construction.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import common.ConfirmDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.dialog.BoxCreateCallback;
import com.elderex.days.dialog.CenterPostChooseDialog;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.dialog.colorPickerDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixListCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.tencent.mmkv.MMKV;

import app.activityresult.CallbackDispatcher;
import app.activityresult.CallbackDispatcher2;
import app.activityresult.LauncherHolder;
import app.activityresult.ResultCallback;

import app.daydialog.AddDayDialog;
import addday.OptionPopup;
import display.DisplayUtil;
import com.lxj.xpopup.core.PopupInfo;
import app.guide.Guide;
import model.ChooseItem;

import java.io.Serializable;
import java.util.ArrayList;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 14 each have their own case, and every other value falls
     * to the guide-step branch.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry any of the activities, adapters, dialogs or guide
     * steps; its runtime type must match the cast made by the branch for kind.
     */
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns straight after its action, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                {
                    urlBrowseActivity activity = (urlBrowseActivity) this.target;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    Activity activity = (DayListActivity) this.target;
                    activity.finish();
                    return;
                }
            case 2:
                ((DayListActivity.DayAdapter) this.target).this$0.changeLayout(view);
                return;
            case 3:
                {
                    dayDetailsActivity.chooseMusicDialog dialog = (dayDetailsActivity.chooseMusicDialog) this.target;
                    dayDetailsActivity activity = dialog.this$0;
                    ImageView button;
                    int icon;
                    // musicPlaying is read before it is flipped, so this sees the state from
                    // before the click: playing leads to a pause and stopped leads to a start.
                    // Only the pause path writes -1 under the bgm key.
                    if (activity.musicPlaying) {
                        activity.updateMusicState(false);
                        MMKV.defaultMMKV().encode("bgm", -1);
                        dialog.this$0.mediaPlayer.pause();
                        button = dialog.playButton;
                        icon = R.drawable.ic_play_music_white;
                    } else {
                        activity.updateMusicState(true);
                        dialog.this$0.mediaPlayer.start();
                        button = dialog.playButton;
                        icon = R.drawable.ic_pause_music_white;
                    }
                    // Both branches pick an icon for the same button, so one setImageResource
                    // covers them: the play icon after pausing, the pause icon after starting.
                    button.setImageResource(icon);
                    // XOR with true flips the flag, so the next click takes the other branch; for
                    // example, true becomes false after a pause.
                    dialog.this$0.musicPlaying ^= true;
                    return;
                }
            case 4:
                {
                    BasePopupView dialog = (CenterPostChooseDialog) this.target;
                    dialog.dismiss();
                    return;
                }
            case 5:
                {
                    AddDayDialog dialog = (AddDayDialog) this.target;
                    // The dialog's items are cleared before a new OptionPopup replaces any earlier
                    // one and is shown anchored to the clicked view.
                    dialog.items.clear();
                    (dialog.popup = new OptionPopup(dialog.context)).show(view);
                    // The listener is attached after show; a CallbackDispatcher with code 6 routes
                    // the popup's choice back to this AddDayDialog.
                    dialog.popup.listener = new CallbackDispatcher(dialog, 6);
                    return;
                }
            case 6:
                {
                    colorPickerDialog dialog = (colorPickerDialog) this.target;
                    // Color.parseColor throws IllegalArgumentException on a malformed string, so
                    // the hex is parsed only while the confirm button is enabled; otherwise the
                    // click does nothing.
                    if (dialog.confirmButton.isEnabled()) {
                        dialog.setButtonColor(Color.parseColor(dialog.colorHex));
                        return;
                    }
                    return;
                }
            case 7:
                {
                    setTypeBottomDialog dialog = (setTypeBottomDialog) this.target;
                    ConfirmDialog inputDialog = new ConfirmDialog();
                    // BoxCreateCallback receives both the setTypeBottomDialog and the new
                    // ConfirmDialog, so it can reach the prompt and the dialog that opened it.
                    inputDialog.show(dialog.context, dialog.textColor, "添加标签", "", "新的标签名字",
                            "确定", "取消", null, "", 1, new BoxCreateCallback(dialog, inputDialog));
                    return;
                }
            case 8:
                {
                    AldeNixActivity activity = ((AldeNixActivity.PictureAdapter) this.target).this$0;
                    // The first entry is removed before the list is handed to the picker as
                    // already-selected data, so that entry is not passed as a selection.
                    activity.pictures.remove(0);
                    com.luck.picture.lib.basic.PictureSelector selector = com.luck.picture.lib.basic.PictureSelector.create(activity);
                    com.luck.picture.lib.basic.PictureSelectionModel builder = selector.openGallery(0);
                    builder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                    builder.setImageEngine(DisplayUtil.createImageEngine(activity));
                    builder.setImageSpanCount(3);
                    // A new ArrayList is passed, so the picker holds its own list object rather
                    // than activity.pictures itself.
                    builder.setSelectedData(new ArrayList<>(activity.pictures));
                    builder.setRequestedOrientation(-1);
                    builder.setCameraImageFormat(".jpeg");
                    builder.setCameraVideoFormat(".mp4");
                    // At most 50 items can be selected. Videos may be picked alongside images and
                    // are also capped at 50, and the result goes to AldeNixListCallback for this
                    // activity.
                    builder.setMaxSelectNum(50);
                    builder.isWithSelectVideoImage(true);
                    builder.setMaxVideoSelectNum(50);
                    builder.forResult(new AldeNixListCallback(activity));
                    return;
                }
            case 9:
                ((MainActivity.ItemListOwner) this.target).this$0.showMenuDialog(view);
                return;
            case 10:
                {
                    MainActivity.AlbumAdapter adapter = (MainActivity.AlbumAdapter) this.target;
                    Intent intent = new Intent(adapter.activity, galleryCircleActivity.class);
                    intent.putExtra("loadAll", true);
                    // The albumAmin flag, false by default, chooses between two launches. One sets
                    // the anim extra and uses a shared-element transition from the main fab under
                    // the name fab. The other is a plain launch with no options.
                    if (MMKV.defaultMMKV().decodeBool("albumAmin", false)) {
                        intent.putExtra("anim", true);
                        MainActivity activity = adapter.activity;
                        FloatingActionButton fab = activity.binding.fab;
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, fab, "fab");
                        LauncherHolder holder = adapter.activity.resultLauncher;
                        // The callback is stored on the shared LauncherHolder before launch so the
                        // result reaches this adapter; each launch replaces any callback set
                        // earlier. The two paths use different handlers: CallbackDispatcher2 with
                        // code 15 here, ResultCallback with code 1 below.
                        holder.callback = new CallbackDispatcher2(adapter, 15);
                        holder.launcher.launch(intent, options);
                    } else {
                        LauncherHolder holder = adapter.activity.resultLauncher;
                        holder.callback = new ResultCallback(adapter, 1);
                        holder.launcher.launch(intent, null);
                    }
                    return;
                }
            case 11:
                {
                    DiyFunctionsActivity activity = (DiyFunctionsActivity) this.target;
                    // Hides the functions and style panels and shows the cover panel and its alpha
                    // label, switching the screen to cover editing.
                    activity.binding.functionsLayout.setVisibility(View.GONE);
                    activity.binding.styleLayout.setVisibility(View.GONE);
                    activity.binding.coverLayout.setVisibility(View.VISIBLE);
                    activity.binding.coverAlphaText.setVisibility(View.VISIBLE);
                    activity.binding.previewText.setText("朝花夕拾");
                    return;
                }
            case 12:
                {
                    Fragment fragment = (PaperCalendarFragment) this.target;
                    // Builds the five format options in display order; dispatcher code 16 marks
                    // the choice as coming from this PaperCalendarFragment.
                    ArrayList<ChooseItem> list = new ArrayList<>();
                    ChooseItem item = new ChooseItem();
                    item.title = "大写日期";
                    list.add(item);
                    ChooseItem item1 = new ChooseItem();
                    item1.title = "日期形式";
                    list.add(item1);
                    ChooseItem item2 = new ChooseItem();
                    item2.title = "数字形式";
                    list.add(item2);
                    ChooseItem item3 = new ChooseItem();
                    item3.title = "日期与星期";
                    list.add(item3);
                    ChooseItem item4 = new ChooseItem();
                    item4.title = "自定义";
                    list.add(item4);
                    BasePopupView dialog = new bottomItemChooseDialog(fragment.getActivity(), new CallbackDispatcher(fragment, 16), list);
                    fragment.getActivity();
                    dialog.popupInfo = new PopupInfo();
                    dialog.show();
                    return;
                }
            case 13:
                {
                    Fragment fragment = (WhiteCalendarFragment) this.target;
                    // Same five options as the paper calendar, but the choice is dispatched with
                    // code 19 to the WhiteCalendarFragment.
                    ArrayList<ChooseItem> list = new ArrayList<>();
                    ChooseItem item = new ChooseItem();
                    item.title = "大写日期";
                    list.add(item);
                    ChooseItem item1 = new ChooseItem();
                    item1.title = "日期形式";
                    list.add(item1);
                    ChooseItem item2 = new ChooseItem();
                    item2.title = "数字形式";
                    list.add(item2);
                    ChooseItem item3 = new ChooseItem();
                    item3.title = "日期与星期";
                    list.add(item3);
                    ChooseItem item4 = new ChooseItem();
                    item4.title = "自定义";
                    list.add(item4);
                    BasePopupView dialog = new bottomItemChooseDialog(fragment.getActivity(), new CallbackDispatcher(fragment, 19), list);
                    fragment.getActivity();
                    dialog.popupInfo = new PopupInfo();
                    dialog.show();
                    return;
                }
            case 14:
                {
                    SetBirthActivity activity = (SetBirthActivity) this.target;
                    // Until birthdaySet is true, a click opens the birthday picker; after that, a
                    // click saves the birthday and moves on to the time-lapse screen.
                    if (!activity.birthdaySet) {
                        activity.pickBirthday();
                    } else {
                        // The birthday is saved before the next screen starts, so
                        // timeLapsesActivity can read it from MMKV.
                        MMKV.defaultMMKV().encode("birthday", activity.birthday);
                        Intent intent = new Intent(activity, timeLapsesActivity.class);
                        // The cover extra is either a resource id or a path string
                        intent.putExtra("cover",
                                activity.sourceIntent.getStringExtra("cover") == null
                                ? (Serializable) Integer.valueOf(activity.sourceIntent.getIntExtra("cover", 0))
                                : (Serializable) activity.sourceIntent.getStringExtra("cover"));
                        intent.putExtra("color", activity.color);
                        intent.putExtra("color2", activity.color2);
                        activity.startActivity(intent);
                        // finish runs after startActivity, so this setup screen is removed once
                        // the time-lapse screen has been launched.
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    // Any kind outside 0 to 14 lands here and treats target as a guide step.
                    Guide.GuideStep step = (Guide.GuideStep) this.target;
                    View clickView = step.currentBean.clickView;
                    if (clickView != null) {
                        // callOnClick replays the highlighted view's own click listener, so
                        // tapping the guide also performs the guided action; with no click view
                        // the step just advances.
                        clickView.callOnClick();
                    }
                    // next runs in both cases, after any forwarded click.
                    step.controller.next();
                    return;
                }
        }
    }
}
