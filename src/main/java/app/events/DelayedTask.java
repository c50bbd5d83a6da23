/*
 * Packs one deferred action into a Runnable whose branch is picked by an integer mode and which is
 * run later, for example through a Handler's postDelayed. The untyped target, payload and position
 * fields are cast inside run according to mode. Each caller must therefore pair the mode with
 * matching argument types, or the cast throws ClassCastException. Modes 0 and 1 open an edit
 * screen through the owning activity and hand the result to ResultCallback. Mode 2 finishes a
 * bitmap save by showing a toast or sharing the image, and any other mode refreshes a list app
 * widget with the days of a chosen box.
 */
package app.events;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.R;
import com.elderex.days.inbox.inboxActivity.DayAdapter;
import com.elderex.days.main.MainActivity;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;

import java.util.List;
import java.util.Objects;

import app.days.listeners.SaveBitmapThread;
import display.DisplayUtil;
import app.widget.list.DayListRemoteViewsFactory;
import app.widget.listnopic.DayListNoPicRemoteViewsFactory;

public final class DelayedTask implements Runnable {
    /**
     * Selects the branch in run: 0 is the inbox edit launch, 1 the main-screen edit launch, 2 the
     * bitmap result, and any other value the widget refresh.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int position;

    /**
     * Used for the edit-launch modes: the adapter becomes target and the Intent becomes payload.
     */
    public DelayedTask(RecyclerView.Adapter adapter, Intent intent, int position, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.payload = intent;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DayAdapter dayAdapter = (DayAdapter) this.target;
                Intent intent = (Intent) this.payload;
                int i = this.position;
                // ResultCallback mode 0 casts its owner back to the inbox DayAdapter and reloads
                // row i when the launched screen returns data.
                dayAdapter.activity.presenter.launch(intent, new ResultCallback(dayAdapter, i, 0));
                return;
            case 1:
                MainActivity.DayAdapter dayAdapter2 = (MainActivity.DayAdapter) this.target;
                Intent intent2 = (Intent) this.payload;
                int index2 = this.position;
                // Mode 1 here lands in ResultCallback's default branch, which handles
                // MainActivity.DayAdapter.
                dayAdapter2.activity.launcher.launch(intent2, new ResultCallback(dayAdapter2, index2, 1));
                return;
            case 2:
                SaveBitmapThread saveBitmapThread = (SaveBitmapThread) this.target;
                // In this mode position carries a flag, not a list index.
                int flag = this.position;
                Bitmap bitmap = (Bitmap) this.payload;
                // 0: only saved to the gallery, otherwise share the bitmap
                if (flag == 0) {
                    Toast.makeText(saveBitmapThread.activity, "已保存到相册", Toast.LENGTH_SHORT).show();
                    return;
                }
                // insertImage writes the bitmap into the shared image store and returns a content
                // URI string, which the SEND intent streams to the app the user picks.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(saveBitmapThread.activity.getContentResolver(), bitmap, null, null));
                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.SEND");
                intent3.putExtra("android.intent.extra.STREAM", uri);
                intent3.setType("image/*");
                Intent createChooser = Intent.createChooser(intent3, "分享给朋友");
                saveBitmapThread.activity.startActivity(createChooser);
                return;
            default:
                BoxChooseActivity.BoxChooseCallback callback = (BoxChooseActivity.BoxChooseCallback) this.target;
                int index = this.position;
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.payload;
                Objects.requireNonNull(callback);
                // position is used as the box index here. An empty result keeps the widget on its
                // box-choosing views instead of showing an empty list.
                List days = DisplayUtil.queryDaysByBox(index);
                if (callback.activity.noPic) {
                    if (days.size() == 0) {
                        BoxChooseActivity boxChooseActivity = callback.activity;
                        DayListNoPicWidget.buildChooseViews(boxChooseActivity, boxChooseActivity.widgetId, appWidgetManager);
                        return;
                    }
                    // The factory's day list is set before notifyAppWidgetViewDataChanged, so the
                    // list view reloads from the new data.
                    DayListNoPicRemoteViewsFactory.setDays(days);
                    appWidgetManager.notifyAppWidgetViewDataChanged(callback.activity.widgetId, R.id.list_view_no_pic);
                    BoxChooseActivity boxChooseActivity2 = callback.activity;
                    DayListNoPicWidget.buildListViews(boxChooseActivity2, boxChooseActivity2.widgetId, appWidgetManager);
                } else if (days.size() == 0) {
                    BoxChooseActivity boxChooseActivity3 = callback.activity;
                    DayListWidget.buildChooseViews(boxChooseActivity3, boxChooseActivity3.widgetId, appWidgetManager);
                } else {
                    DayListRemoteViewsFactory.setDays(days);
                    appWidgetManager.notifyAppWidgetViewDataChanged(callback.activity.widgetId, R.id.list_view);
                    BoxChooseActivity boxChooseActivity4 = callback.activity;
                    DayListWidget.buildListViews(boxChooseActivity4, boxChooseActivity4.widgetId, appWidgetManager);
                }
        }
    }

    /**
     * General constructor for mode 2 and above. Its argument order differs from the adapter
     * constructor: position comes before payload.
     */
    public DelayedTask(Object obj, int position, Object payload, int mode) {
        this.mode = mode;
        this.target = obj;
        this.position = position;
        this.payload = payload;
    }
}
