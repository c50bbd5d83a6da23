/*
 * One callback object serves several callbacks, and owner and payload mean something different for
 * each. For a day picked in a bottom choose dialog they are an AldeNixActivity and its ChooseItem
 * list. For a WebDAV confirm they are a webdavActivity and a View, and for a created day a
 * WidgetConfigActivity and its AddDayDialog. Each method casts both fields, so a handler built for
 * one callback throws ClassCastException if another callback fires.
 */
package app.aldenix;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackAnimator;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.WidgetConfigActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Objects;

import org.litepal.LitePal;

import app.daydialog.AddDayDialog;
import model.ChooseItem;

public final class DaySelectionHandler implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, SpringBackAnimator.SpringCallback, WebdavDialog.ConfirmListener, AddDayDialog.DayCreatedListener {
    public final Object owner;
    public final Object payload;

    @Override
    public void onItemChosen(int i, String str) {
        AldeNixActivity aldeNixActivity = (AldeNixActivity) this.owner;
        ArrayList arrayList = (ArrayList) this.payload;
        int i2 = AldeNixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(aldeNixActivity);
        boolean enabled = true;
        // The album is found by the chosen item's createtime. When none matches, a placeholder
        // album with createtime 0 and name 随心记录 is used, so currentAlbum is not null afterwards.
        aldeNixActivity.currentAlbum = LitePal.where("createtime=" + ((ChooseItem) arrayList.get(i)).createtime).findFirst(album.class);
        aldeNixActivity.binding.albumTitle.setText("夕拾本");
        aldeNixActivity.binding.dayName.setText(((ChooseItem) arrayList.get(i)).title);
        if (aldeNixActivity.currentAlbum == null) {
            aldeNixActivity.currentAlbum = new album();
            aldeNixActivity.currentAlbum.setCreatetime(0L);
            aldeNixActivity.currentAlbum.setName("随心记录");
        }
        aldeNixActivity.record.setDay(((ChooseItem) arrayList.get(i)).createtime);
        Button button = aldeNixActivity.binding.postButton;
        // The button is disabled only when mediaItems holds a single entry and either the day is
        // unchanged from recordDay or the content is empty. For example, one entry, text "hi" and
        // a new day leave it enabled.
        if ((aldeNixActivity.recordDay == aldeNixActivity.record.getDay() || aldeNixActivity.binding.contentEdit.getText().toString().isEmpty()) && aldeNixActivity.mediaItems.size() == 1) {
            enabled = false;
        }
        button.setEnabled(enabled);
    }

    @Override
    public void onConfirm() {
        webdavActivity activity = (webdavActivity) this.owner;
        View view = (View) this.payload;
        int i = webdavActivity.DEFAULT_VALUE;
        activity.upload(view);
    }

    @Override
    public void onDayCreated(day day) {
        WidgetConfigActivity activity = (WidgetConfigActivity) this.owner;
        AddDayDialog addDayDialog = (AddDayDialog) this.payload;
        int i = WidgetConfigActivity.DEFAULT_VALUE;
        Objects.requireNonNull(activity);
        day.initTimes();
        day.initTimeWidget();
        // 保存格式：==小部件ID:日子ID==小部件ID:日子ID...
        String saved = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        StringBuilder sb = new StringBuilder();
        // Rebuilding keeps every non-empty entry in order and puts the new day id on this widget's
        // entry: "==5:12==7:30" with widget 7 and day 41 becomes "==5:12==7:41". If no entry has
        // this widget id, the string is written back unchanged.
        if (activity.isReconfigure && saved != null && !saved.equals("")) {
            String[] split = saved.split("==");
            int length = split.length;
            int i2 = 0;
            while (i2 < length) {
                String str = split[i2];
                if (!str.equals("")) {
                    String[] split2 = str.split(":");
                    // Each non-empty segment must be digits, a colon and an id; otherwise parseInt
                    // or split2[1] throws.
                    if (activity.appWidgetId == Integer.parseInt(split2[0])) {
                        split2[1] = String.valueOf(day.getId());
                    }
                    sb.append("==");
                    sb.append(split2[0]);
                    sb.append(":");
                    sb.append(split2[1]);
                }
                i2++;
            }
            MMKV.defaultMMKV().encode("no_pic_widget_day", sb.toString());
        } else {
            // A first-time setup appends a new ==widget:day pair to whatever is already stored.
            StringBuilder b = new StringBuilder();
            b.append(saved);
            b.append("==");
            b.append(activity.appWidgetId);
            b.append(":");
            b.append(day.getId());
            MMKV.defaultMMKV().encode("no_pic_widget_day", b.toString());
        }
        NoPicAppWidget.updateWidget(activity, AppWidgetManager.getInstance(activity), activity.appWidgetId, day);
        addDayDialog.dialog.dismiss();
        // Only a fresh configuration returns RESULT_OK (-1) with the widget id, which Android
        // requires from a widget configuration screen before it places the widget.
        if (!activity.isReconfigure) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", activity.appWidgetId);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }

    public DaySelectionHandler(Object obj, Object obj2) {
        this.owner = obj;
        this.payload = obj2;
    }
}
