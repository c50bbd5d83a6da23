/*
 * Handles clicks for several unrelated buttons with one class. The integer type given to the
 * constructor picks the behaviour, and the two untyped payload fields are cast to whatever that
 * branch expects. The branches move through folders, return a chosen emoji as an activity result,
 * open a text viewer, jump the gallery to a picked year and month, show a welcome dialog, and
 * route home-screen tip cards. Any other type closes a dialog and opens the membership or settings
 * screen. Each type must be paired with payloads of the matching classes, or that branch's cast
 * throws ClassCastException when the view is clicked.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import app.dispatch.UiUpdateTask;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.browse.foldersChooseActivity;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.emoji.EmojiHost;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.user.memberActivity;

import app.member.VipUtils;
import app.action.PendingAction;
import app.activityresult.ResultCallback;
import app.callback.SwitchCallback;
import app.click2.EmojiDialogState;
import app.click2.UserAgreementClickListener;
import app.click2.WelcomeConfirmClickListener;
import app.click2.DialogHolder;
import app.click2.PrivacyClickListener;
import app.gallery.handlers.GalleryYearJumpThread;
import app.gallery.handlers.GalleryAlbumResultListener;
import app.guide.GuideOptions;
import app.home.MenuGuideListener;
import app.home.TipCallback;
import app.monthpicker.DialogBuilder;
import app.prompt.GuidePrompt;
import app.result.ResultIndexCallback;
import app.result.ResultSwitchCallback;
import ui.ColorProvider;
import display.DisplayUtil;

import java.io.File;
import java.util.Objects;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and every other value falls to
     * the default case.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                foldersChooseActivity.FolderAdapter adapter = (foldersChooseActivity.FolderAdapter) first;
                foldersChooseActivity.FolderItem item = (foldersChooseActivity.FolderItem) second;
                foldersChooseActivity activity;
                // The item whose name equals this fixed label is the step-up entry. For it, the
                // new path is the parent directory of item.path. Any other item opens its own
                // path.
                if (item.name.equals("\u8fd4\u56de\u4e0a\u4e00\u5c42")) {
                    File file = new File(item.path);
                    adapter.activity.currentPath = file.getParentFile().getPath();
                    activity = adapter.activity;
                } else {
                    activity = adapter.activity;
                    activity.currentPath = item.path;
                }
                // Both branches have updated currentPath by this point, so the folder list is
                // reloaded from the new location.
                activity.refresh();
                return;
            }
            case 1: {
                EmojiDialogState emojiDialog = (EmojiDialogState) first;
                EmojiDialogState.DialogCallback callback = (EmojiDialogState.DialogCallback) second;
                // The dialog is dismissed before the activity finishes, so it does not stay
                // attached to a window that is going away.
                emojiDialog.dialog.dismiss();
                String emoji = emojiDialog.emoji.emoji;
                emojiChooseActivity.EmojiSelectHandler handler =
                        (emojiChooseActivity.EmojiSelectHandler) ((SwitchCallback) callback).target;
                Intent intent = new Intent();
                intent.putExtra("emoji", emoji);
                // Result code 0 is Activity.RESULT_CANCELED, so the receiver has to read the emoji
                // extra without checking for RESULT_OK.
                handler.this$0.setResult(0, intent);
                handler.this$0.finish();
                return;
            }
            case 2: {
                emojiChooseActivity.EmojiAdapter adapter = (emojiChooseActivity.EmojiAdapter) first;
                emojiChooseActivity.EmojiItem item = (emojiChooseActivity.EmojiItem) second;
                emojiChooseActivity.OnEmojiClickListener listener = adapter.listener;
                String emoji = item.emoji;
                // The adapter's listener must be a ResultSwitchCallback wrapping an EmojiHost. The
                // chosen emoji is returned through that host's activity in the same way as in case
                // 1.
                EmojiHost host = (EmojiHost) ((ResultSwitchCallback) listener).target;
                int mode = EmojiHost.mode;
                Intent intent = new Intent();
                intent.putExtra("emoji", emoji);
                host.activity.setResult(0, intent);
                host.activity.finish();
                return;
            }
            case 3: {
                galleryCircleActivity.TimelineAdapter adapter = (galleryCircleActivity.TimelineAdapter) first;
                record_ record = (record_) second;
                // Opens the text viewer with the record's text and its recorded time as extras.
                Intent intent = new Intent(adapter.activity, textBrowseActivity.class);
                intent.putExtra("text", record.getText());
                intent.putExtra("time", record.getTime_record());
                adapter.activity.startActivity(intent);
                return;
            }
            case 4: {
                DialogBuilder picker = (DialogBuilder) first;
                DialogBuilder.ResultCallback listener = (DialogBuilder.ResultCallback) second;
                picker.dialog.dismiss();
                // The picker labels carry a one-character suffix that is stripped before parsing.
                // For example, "2021" followed by the suffix parses to 2021. Any other leftover
                // character makes parseInt throw NumberFormatException.
                int year = Integer.parseInt(picker.selectedYear.replace("\u5e74", ""));
                int month = Integer.parseInt(picker.selectedMonth.replace("\u6708", ""));
                galleryCircleActivity activity = ((GalleryAlbumResultListener) listener).activity;
                // Paging is reset to the start so that the background thread loads the timeline
                // fresh from the chosen year and month.
                activity.page = 0;
                activity.offset = 0;
                new GalleryYearJumpThread(activity, year, month).start();
                return;
            }
            case 5: {
                Activity activity = (MainActivity) first;
                View anchor = (View) second;
                int mode = MainActivity.mode;
                // The pending action, built with code 4, is handed to the confirm button's
                // listener together with the checkbox and the bottom button bar.
                PendingAction action = new PendingAction(activity, anchor, 4);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
                View bottomButtons = dialogView.findViewById(R.id.bottom_buttons);
                CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox);
                Button button1 = (MaterialButton) dialogView.findViewById(R.id.button1);
                Button button2 = (MaterialButton) dialogView.findViewById(R.id.button2);
                Button confirmButton = (MaterialButton) dialogView.findViewById(R.id.button_confirm);
                Button cancelButton = (MaterialButton) dialogView.findViewById(R.id.button_cancel);
                // The agreement button and the cancel button share UserAgreementClickListener and
                // are told apart by its second argument, 0 or 1.
                button1.setOnClickListener(new UserAgreementClickListener(activity, 0));
                button2.setOnClickListener(new PrivacyClickListener(activity, 0));
                confirmButton.setOnClickListener(new WelcomeConfirmClickListener(checkBox, action, activity, bottomButtons));
                cancelButton.setOnClickListener(new UserAgreementClickListener(activity, 1));
                (DialogHolder.dialog = builder.create()).setCanceledOnTouchOutside(true);
                // The dialog is kept in the static DialogHolder.dialog so that the listeners
                // attached above can reach it. It can be dismissed by the back key or by touching
                // outside it.
                DialogHolder.dialog.setCancelable(true);
                // The builder has no view. The layout is placed straight on the window after show,
                // and the size and position changes are applied after show as well.
                DialogHolder.dialog.show();
                Window window = DialogHolder.dialog.getWindow();
                WindowManager.LayoutParams attributes =
                        Objects.requireNonNull(DialogHolder.dialog.getWindow()).getAttributes();
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                // dp2px converts dp to pixels. At density 2, 420 dp is 840 px: on a 720 px wide
                // screen the dialog takes the full 720 px, and on a 1080 px screen it gets 400 dp,
                // which is 800 px.
                int dialogWidth = DisplayUtil.dp2px(activity, 400.0F);
                // Fall back to the full screen width on narrow screens
                attributes.width = DisplayUtil.dp2px(activity, 420.0F) > defaultDisplay.getWidth()
                        ? defaultDisplay.getWidth() : dialogWidth;
                // The height is set to the full display height.
                attributes.height = defaultDisplay.getHeight();
                Objects.requireNonNull(window);
                // 17 is Gravity.CENTER, which combines CENTER_VERTICAL (16) and CENTER_HORIZONTAL
                // (1).
                window.setGravity(17);
                // With centre gravity, y shifts the window from the centre. On a 2000 px tall
                // display the offset is 800 px.
                attributes.y = (int) (defaultDisplay.getHeight() * 0.4);
                window.setAttributes(attributes);
                window.setContentView(dialogView);
                return;
            }
            case 6: {
                MainActivity.DayAdapter adapter = (MainActivity.DayAdapter) first;
                day tip = (day) second;
                int index;
                // The tip title is matched against five fixed titles and mapped to an index from 0
                // to 4. Any other title gives -1, and the click does nothing.
                switch (tip.getTitle()) {
                    case "\u540c\u6b65\u65e5\u5b50\u5c01\u9762":
                        index = 0;
                        break;
                    case "\u767b\u5f55":
                        index = 1;
                        break;
                    case "\u5915\u62fe\u672c":
                        index = 2;
                        break;
                    case "\u4e91\u7aef\u540c\u6b65":
                        index = 3;
                        break;
                    case "\u529f\u80fd\u83dc\u5355":
                        index = 4;
                        break;
                    default:
                        index = -1;
                        break;
                }
                Intent intent;
                ResultCallback callback;
                // Indexes 0, 1 and 3 each pick a target screen and a result callback, then fall
                // through to the shared launch below. Indexes 2 and 4 show a guide prompt and
                // return early.
                if (index == 0) {
                    intent = new Intent(adapter.activity, webdavActivity.class);
                    callback = new TipCallback(adapter);
                } else if (index == 1) {
                    intent = new Intent(adapter.activity, SettingActivity.class);
                    // The settings screen is launched with a ResultIndexCallback carrying code 16.
                    callback = new ResultIndexCallback(adapter, 16);
                } else if (index == 2) {
                    // The guide points at the book button. When it closes, TipCallback is run with
                    // the adapter.
                    GuideOptions guide = new GuidePrompt.Builder(adapter.activity);
                    guide.setTarget(adapter.activity.binding.bookButton);
                    guide.title = "\u8bd5\u4e00\u4e0b";
                    guide.cancelable = true;
                    guide.message = "\u957f\u6309\u8fd9\u4e2a\u6309\u94ae\uff0c\u53ef\u4ee5\u5728\u5915\u62fe\u672c\u548c\u65e5\u5b50\u4e4b\u95f4\u5feb\u901f\u5207\u6362";
                    guide.backgroundColor = ColorProvider.getThemeColor();
                    guide.listener = new TipCallback(adapter);
                    guide.show();
                    return;
                } else if (index == 3) {
                    intent = new Intent(adapter.activity, memberActivity.class);
                    callback = new SwitchCallback(adapter, 7);
                } else if (index == 4) {
                    MainActivity activity = adapter.activity;
                    // UiUpdateTask code 13 runs 100 ms later, after the guide below has already
                    // been shown in this same call.
                    activity.handler.postDelayed(new UiUpdateTask(activity, 13), 100L);
                    GuideOptions guide = new GuidePrompt.Builder(activity);
                    // The menu button position depends on the toolbar subtitle
                    guide.setTarget(activity.binding.toolbar.getSubtitle().equals("\u671d\u82b1\u5915\u62fe")
                            ? activity.binding.toolbar.getChildAt(2) : activity.binding.toolbar.getChildAt(1));
                    guide.title = "\u4e13\u5c5e\u9886\u57df";
                    guide.cancelable = true;
                    guide.message = "\u5728\u8fd9\u91cc\uff0c\u53d1\u73b0\u66f4\u591a\u529f\u80fd\uff01";
                    guide.backgroundColor = ColorProvider.getThemeColor();
                    guide.listener = new MenuGuideListener(activity);
                    guide.show();
                    return;
                } else {
                    return;
                }
                // Only indexes 0, 1 and 3 reach this line. The result comes back through the
                // callback chosen above.
                adapter.activity.resultLauncher.launch(intent, callback);
                return;
            }
            default: {
                // This branch serves any type outside 0 to 6. Here first must be an AlertDialog
                // and second a Context.
                AlertDialog dialog = (AlertDialog) first;
                Context context = (Context) second;
                dialog.dismiss();
                // A registered user goes to the membership screen. Anyone else goes to settings.
                context.startActivity(VipUtils.isRegistered() ? new Intent(context, memberActivity.class)
                        : new Intent(context, SettingActivity.class));
                return;
            }
        }
    }
}
