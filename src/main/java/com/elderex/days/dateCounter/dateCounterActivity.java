/*
 * Computes dates for two independent panels on one screen: a target date found by moving a start
 * date forward or back by dayCount days, and the number of days between a duration start date and
 * a duration end date. The calendars, the count and the direction are held in public fields.
 * Date-picker listeners, the count input dialog and the before/after chooser feed values into
 * those fields. refreshDateDisplay or refreshDurationDisplay then rebuilds every label of its
 * panel from the fields, so onCreate must finish building binding before either refresh runs. The
 * copy handlers put whatever result text is currently shown onto the clipboard.
 */
package com.elderex.days.dateCounter;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.activityresult.CallbackDispatcher;
import app.databinding.ActivityDateCounterBinding;
import app.playback.ColorListHelper;
import app.upload.ViewFinder;

import common.ConfirmDialog;
import common.TimeUtil;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.dialog.bottomItemChooseDialog;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

import config.AppPaths;

import model.ChooseItem;

import app.picker.DurationDateSetListener;
import app.picker.StartDateSetListener;

import com.lxj.xpopup.core.PopupInfo;

import ui.KeyboardUtils;

public class dateCounterActivity extends BaseActivity {

    /**
     * Base date of the target-date panel; it starts at the current moment, so it also carries the
     * time of day at which the screen opened.
     */
    public Calendar startCalendar = Calendar.getInstance(); //开始日期
    /**
     * Holds only the computed result; refreshDateDisplay resets it from startCalendar before
     * adding the offset, so any value set here directly is overwritten at the next refresh.
     */
    public Calendar targetCalendar = Calendar.getInstance(); //目标日期
    /**
     * Both duration calendars start at the current moment with the same time of day, so their
     * millisecond difference is a whole number of days unless a daylight-saving change lies
     * between them.
     */
    public Calendar durationStartCalendar = Calendar.getInstance(); //时间间隔开始日期
    public Calendar durationEndCalendar = Calendar.getInstance(); //时间间隔结束日期
    /**
     * Offset in days for the target panel, 30 until the user enters another value; it is also used
     * to build the direction texts in refreshDateDisplay and changeDateWay.
     */
    public int dayCount = 30; //相隔的天数
    /**
     * Direction of the offset: true adds dayCount to the start date, false subtracts it.
     */
    public boolean isAfter = true;


    /**
     * Built by hand in onCreate and left null if any required view is missing; both refresh
     * methods dereference it.
     */
    public ActivityDateCounterBinding binding;

    public void back(View view) {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        // Inflated with no parent, so the returned view is the layout root itself, which is later
        // cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_date_counter, null, false);
        int id;
        // Each lookup stores its resource id in id before searching, so the first missing view
        // breaks out of this block with id still naming that view for the exception below. When
        // every view is found, the block returns and the throw is skipped.
        missingId:
        {
            id = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.date_count_way;
            TextView dateCountWay = (TextView) ViewFinder.findChildViewById(view, id);
            if (dateCountWay == null) {
                break missingId;
            }
            id = R.id.date_days;
            TextView dateDays = (TextView) ViewFinder.findChildViewById(view, id);
            if (dateDays == null) {
                break missingId;
            }
            id = R.id.date_result;
            TextView dateResult = (TextView) ViewFinder.findChildViewById(view, id);
            if (dateResult == null) {
                break missingId;
            }
            id = R.id.date_start;
            TextView dateStart = (TextView) ViewFinder.findChildViewById(view, id);
            if (dateStart == null) {
                break missingId;
            }
            id = R.id.divider14;
            View divider14 = ViewFinder.findChildViewById(view, id);
            if (divider14 == null) {
                break missingId;
            }
            id = R.id.dur_end;
            TextView durEnd = (TextView) ViewFinder.findChildViewById(view, id);
            if (durEnd == null) {
                break missingId;
            }
            id = R.id.dur_start;
            TextView durStart = (TextView) ViewFinder.findChildViewById(view, id);
            if (durStart == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageView29;
            ImageView imageView29 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView29 == null) {
                break missingId;
            }
            id = R.id.imageView39;
            ImageView imageView39 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView39 == null) {
                break missingId;
            }
            id = R.id.imageView4;
            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.imageView6;
            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView6 == null) {
                break missingId;
            }
            id = R.id.imageView9;
            ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView9 == null) {
                break missingId;
            }
            id = R.id.result_dur;
            TextView resultDur = (TextView) ViewFinder.findChildViewById(view, id);
            if (resultDur == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView5;
            TextView textView5 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.textView51;
            TextView textView51 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView51 == null) {
                break missingId;
            }
            id = R.id.textView52;
            TextView textView52 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView52 == null) {
                break missingId;
            }
            id = R.id.textView53;
            TextView textView53 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView53 == null) {
                break missingId;
            }
            id = R.id.textView54;
            TextView textView54 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView54 == null) {
                break missingId;
            }
            id = R.id.textView7;
            TextView textView7 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView7 == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.topBar;
            ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (topBar == null) {
                break missingId;
            }
            // The layout root must be a ConstraintLayout, or this cast fails.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityDateCounterBinding(root, buttonBack, dateCountWay, dateDays, dateResult,
                    dateStart, divider14, durEnd, durStart, imageView,
                    imageView29, imageView39, imageView4, imageView5, imageView6,
                    imageView9, resultDur, scrollView, textView, textView2,
                    textView3, textView5, textView51, textView52, textView53,
                    textView54, textView7, title, topBar);
            // Content is set and binding assigned before the refresh calls, because they write
            // through binding.
            setContentView(root);
            refreshDateDisplay();
            //结束日期默认设为明年的2月1日
            durationEndCalendar.add(Calendar.YEAR, 1);
            // The year is advanced first, and then month and day are set to February 1 in that new
            // year, keeping the time of day. Whatever the current month, the default end date
            // becomes the first of February of the next calendar year.
            durationEndCalendar.set(durationEndCalendar.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
            refreshDurationDisplay();
            return;
        }
        // Reached only through a break above; getResourceName turns the failing id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Copies the target date exactly as it is displayed, so the copy reflects the last
     * refreshDateDisplay call.
     */
    public void copyDate(View view) {
        //复制文字到剪切板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("目标日期", binding.dateResult.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "已把目标日期复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    public void copyDur(View view) {
        //复制文字到剪切板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the same clip label as copyDate; only the copied text and the toast differ.
        ClipData clipData = ClipData.newPlainText("目标日期", binding.resultDur.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "已把日期间隔复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // AppPaths.nightMode is a static shared with other screens such as editLabelsActivity,
        // which runs the same check. It is updated before recreate, so a later configuration
        // change in the same mode does not recreate the screen again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }

    }

    /**
     * Opens a numeric input dialog prefilled with the current count; the anonymous callback
     * captures the local dialog so it can dismiss the popup itself.
     */
    public void setDateDays(View view) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.showInput(this, "距离天数", dayCount + "", "请输入天数", "确定", "取消", null, "与原来的天数相同", InputType.TYPE_CLASS_NUMBER, new ConfirmDialog.InputCallback() {
            @Override
            public void onConfirm(String contents) {
                try {
                    // Empty text, non-digits or a value beyond int range throw here; the toast is
                    // shown and the dialog stays open for another try. Input 45 sets dayCount to
                    // 45, then the popup closes and the panel refreshes.
                    dayCount = Integer.parseInt(contents);
                } catch (NumberFormatException e) {
                    Toast.makeText(dateCounterActivity.this, "请输入天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.popup.dismiss();
                refreshDateDisplay();
            }

            @Override
            public void cancel() {
                dialog.popup.dismiss();
            }
        });
    }

    /**
     * Opens the picker at the current start date. Calendar months and DatePickerDialog months are
     * both zero-based, so the month passes through unchanged. The chosen date goes to
     * StartDateSetListener, which receives this activity.
     */
    public void setDateStart(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new StartDateSetListener(this),
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();


    }

    public void setDurEnd(View view) {
        // Flag 0 marks the picker opened for the duration end; setDurStart passes 1 for the start.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DurationDateSetListener(this, 0),
                durationEndCalendar.get(Calendar.YEAR),
                durationEndCalendar.get(Calendar.MONTH),
                durationEndCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void setDurStart(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DurationDateSetListener(this, 1),
                durationStartCalendar.get(Calendar.YEAR),
                durationStartCalendar.get(Calendar.MONTH),
                durationStartCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Shows both duration dates and passes TimeUtil.toDays the end minus the start in
     * milliseconds, so an end before the start gives a negative difference. For example, two dates
     * ten days apart with the same time of day differ by 864,000,000 ms.
     */
    public final void refreshDurationDisplay() {
        binding.durStart.setText(TimeUtil.format(durationStartCalendar.getTimeInMillis(), TimeUtil.dateFormat));
        binding.durEnd.setText(TimeUtil.format(durationEndCalendar.getTimeInMillis(), TimeUtil.dateFormat));
        binding.resultDur.setText(TimeUtil.toDays(durationEndCalendar.getTimeInMillis() - durationStartCalendar.getTimeInMillis()) + "天");
    }

    public final void refreshDateDisplay() {
        binding.dateStart.setText(TimeUtil.format(startCalendar.getTimeInMillis(), TimeUtil.dateFormat));
        binding.dateDays.setText(dayCount + "天");
        // The direction label repeats dayCount, so the text and the computed date stay in step.
        if (isAfter) {
            binding.dateCountWay.setText("在" + dayCount + "天之后");
        } else {
            binding.dateCountWay.setText("在" + dayCount + "天之前");
        }
        // Copying start into target before adding keeps repeated refreshes from stacking their
        // offsets.
        targetCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        // Calendar.add carries across year ends. For example, day 360 of a 365-day year plus 10
        // days becomes day 5 of the next year, and with isAfter false the same 10 is subtracted
        // instead.
        targetCalendar.add(Calendar.DAY_OF_YEAR, isAfter ? dayCount : -dayCount);
        binding.dateResult.setText(TimeUtil.format(targetCalendar.getTimeInMillis(), TimeUtil.dateFormat));
    }

    /**
     * Builds the before and after choices from the current count, in that order, and shows them in
     * a bottom popup whose selection goes to CallbackDispatcher with code 4.
     */
    public void changeDateWay(View view) {
        //底部弹出列表选择菜单
        ArrayList<ChooseItem> items = new ArrayList<>();
        ChooseItem item1 = new ChooseItem();
        item1.title = "在" + dayCount + "天之前";
        ChooseItem item2 = ColorListHelper.addAndCreateNext(items, item1);
        item2.title = "在" + dayCount + "天之后";
        items.add(item2);

        BasePopupView pop = new bottomItemChooseDialog(dateCounterActivity.this, new CallbackDispatcher(this, 4), items);
        pop.popupInfo = new PopupInfo();
        pop.show();
    }
}
