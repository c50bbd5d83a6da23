package app.daydialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;

import addday.OptionPopup;
import app.click.MultiClickListener;
import app.sync.SyncUtils;
import model.ChooseItem;
import ui.ColorProvider;

/**
 * Quick add of a countdown day: title, date (公历 or 农历) and box. The saved day goes to the
 * listener, or the dialog just closes. With finishOnCancel, cancelling finishes the activity.
 */
public class AddDayDialog {
    public final Activity context;
    public final boolean finishOnCancel;
    public final Binding binding = new Binding();
    /** Titles of the days in the chosen box. */
    public final ArrayList<ChooseItem> items = new ArrayList<>();
    public OptionPopup popup;
    public BoxListPopup boxChooser;
    public box selectedBox;
    public AlertDialog dialog;
    public DayCreatedListener listener;

    public interface DayCreatedListener {
        void onDayCreated(day day);
    }

    public static class Binding {
        public EditText title;
        public TextView dateType;
        public DatePicker datePicker;
        public TextView boxName;
    }

    public AddDayDialog(Activity context, boolean finishOnCancel) {
        this.context = context;
        this.finishOnCancel = finishOnCancel;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        binding.title = new EditText(context);
        binding.title.setHint("标题");
        binding.dateType = new TextView(context);
        binding.dateType.setText("公历");
        binding.dateType.setOnClickListener(new MultiClickListener(this, 5));
        binding.datePicker = new DatePicker(context);
        binding.boxName = new TextView(context);
        binding.boxName.setText("未归类");
        binding.boxName.setOnClickListener(v -> (boxChooser = new BoxListPopup(context, new BoxListPopup.BoxSelectCallback(this))).show());
        for (View view : new View[]{binding.title, binding.dateType, binding.datePicker, binding.boxName}) {
            view.setPadding(0, pad / 2, 0, pad / 2);
            layout.addView(view);
        }
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        if (finishOnCancel) {
            dialog.setOnCancelListener(d -> context.finish());
        }
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> save());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.cancel());
    }

    /** Stores the day (a blank title only marks the field) and hands it on. */
    public void save() {
        String title = binding.title.getText().toString().trim();
        if (title.isEmpty()) {
            binding.title.setError(binding.title.getHint());
            return;
        }
        int year = binding.datePicker.getYear();
        int month = binding.datePicker.getMonth() + 1;
        int dayOfMonth = binding.datePicker.getDayOfMonth();
        day newDay = new day();
        if ("农历".contentEquals(binding.dateType.getText())) {
            Solar solar = Lunar.fromYmd(year, month, dayOfMonth).getSolar();
            newDay.setLunnerDate(true);
            newDay.setLunnerDate(String.format("%04d%02d%02d", year, month, dayOfMonth));
            year = solar.getYear();
            month = solar.getMonth();
            dayOfMonth = solar.getDay();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        newDay.setTitle(title);
        newDay.setType("0");
        newDay.setCreateTime(now);
        newDay.setStartTime(now);
        newDay.setEndTime(calendar.getTimeInMillis());
        newDay.setEndTimeStr(year + "-" + month + "-" + dayOfMonth);
        newDay.setEmoji("⏳");
        newDay.setColor(ColorProvider.getThemeColor());
        newDay.setColor_dark(ColorProvider.getThemeColor());
        newDay.setStatus("normal");
        newDay.setNeed_sycn(1);
        if (selectedBox != null && selectedBox.getCreatetime() >= 10) {
            newDay.setLabel(selectedBox.getCreatetime());
            newDay.setLabel_str(selectedBox.getTitle());
        }
        newDay.save();
        SyncUtils.startDayUpload();
        Intent broadcast = new Intent();
        broadcast.putExtra("action", 4);
        broadcast.setAction("MainActivity");
        context.sendBroadcast(broadcast);
        if (listener != null) {
            listener.onDayCreated(newDay);
        } else {
            dialog.dismiss();
        }
    }
}
