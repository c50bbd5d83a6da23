/*
 * Lets the user pick which category a day-list widget shows, through a bottom sheet of four items.
 * onCreate reads the widget id and the "no_pic" flag from the launching intent, builds the items
 * for bottomItemChooseDialog and shows it. When an item is tapped, its position is saved as a
 * string under "box_choose", or under "box_choose_no_pic" when noPic is set. DayListWidget and
 * DayListNoPicWidget read these keys back to label and fill their lists. A DelayedTask is then
 * started on a new thread.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Handler;

import base.BaseActivity;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.tencent.mmkv.MMKV;

import databinding.ActivityChooseBinding;

import java.util.ArrayList;

import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;

import app.events.DelayedTask;

public class BoxChooseActivity extends BaseActivity {
    /**
     * Read from EXTRA_APPWIDGET_ID in onCreate; stays -1 when the launching intent carries no id.
     */
    public int widgetId;
    /**
     * Set from the "no_pic" extra, which only the no-picture widget's choose action puts on the
     * intent; it decides which MMKV key receives the choice.
     */
    public boolean noPic = false;

    public BoxChooseActivity() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated only; the chooser is shown as a dialog without a content view
        ActivityChooseBinding.inflate(getLayoutInflater());
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        noPic = getIntent().getBooleanExtra("no_pic", false);
        // The item order is the stored value. Positions 0, 1 and 2 become "0", "1" and "2", which
        // the widgets label 所有, 倒数日 and 生日. Position 3 becomes "3", which reaches their default
        // branch and shows 纪念日. Reordering this list changes what every widget shows.
        ArrayList<ChooseItem> lastChooseList=new ArrayList<>();
        ChooseItem all=new ChooseItem();
        all.title="所有";
        ChooseItem countdown=new ChooseItem();
        countdown.title="倒数日";
        ChooseItem birthday=new ChooseItem();
        birthday.title="生日";
        ChooseItem anniversary=new ChooseItem();
        anniversary.title="纪念日";
        lastChooseList.add(all);
        lastChooseList.add(countdown);
        lastChooseList.add(birthday);
        lastChooseList.add(anniversary);

        bottomItemChooseDialog bottomItemChooseDialog = new bottomItemChooseDialog(this,new BoxChooseCallback() {
            @Override
            public void onItemChosen(int position, String typeChinese) {
                if (noPic)  MMKV.defaultMMKV().encode("box_choose_no_pic", String.valueOf(position));
                else   MMKV.defaultMMKV().encode("box_choose", String.valueOf(position));

                AppWidgetManager manager=AppWidgetManager.getInstance(BoxChooseActivity.this);
                // Started only after encode has returned, so the task runs after the new key value
                // has been written.
                new Thread(new DelayedTask(this,position,manager,3)).start();
            }
        } ,lastChooseList);
        bottomItemChooseDialog.setOnDismissListener(new DismissListener() {
            // Declared here so the compiler's own outer-instance field takes another name than
            // the this$0 that DismissListener declares (the same activity).
            private final BoxChooseActivity this$0 = BoxChooseActivity.this;

        });
        bottomItemChooseDialog.popupInfo = new PopupInfo();
        bottomItemChooseDialog.show();
    }


    /**
     * The type choice of this screen; DelayedTask reaches the screen through activity.
     */
    public abstract class BoxChooseCallback implements bottomItemChooseDialog.ItemChooseCallback {
        public final BoxChooseActivity activity = BoxChooseActivity.this;
    }

    /**
     * Closing the choice sheet finishes this screen (bottomItemChooseDialog.onDismiss).
     */
    public class DismissListener implements bottomItemChooseDialog.DismissListener {
        public final BoxChooseActivity this$0 = BoxChooseActivity.this;
    }
}
