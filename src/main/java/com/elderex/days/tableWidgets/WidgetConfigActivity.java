package com.elderex.days.tableWidgets;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import app.aldenix.DaySelectionHandler;
import app.daydialog.AddDayDialog;
import base.BaseActivity;

/**
 * Configures a single-day widget without picture: the day added in the dialog is bound to the
 * widget (see DaySelectionHandler.onDayCreated). A widget already bound is reconfigured.
 */
public class WidgetConfigActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public boolean isReconfigure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        if (getIntent().getExtras() != null) {
            appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        String saved = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        isReconfigure = saved != null && saved.contains("==" + appWidgetId + ":");
        AddDayDialog dialog = new AddDayDialog(this, true);
        dialog.listener = new DaySelectionHandler(this, dialog);
        dialog.show();
    }
}
