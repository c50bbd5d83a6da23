package com.elderex.days.BigEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.actions.ActionClickListener;
import app.actions.DialogActionClickListener;
import app.activityresult.IntentLauncher;

import base.BaseActivity;

import com.elderex.days.R;
import com.elderex.days.database.day;

/**
 * Milestones of one day (opened with extra "day"): the day itself, round day counts and yearly
 * anniversaries. A click offers share / add-to-list (DialogActionClickListener case 0).
 */
public class BigEventActivity extends BaseActivity {
    private static final int[] DAY_MARKS = {100, 200, 300, 500, 520, 1000, 1314, 2000, 3000, 5000, 10000};
    private static final int YEARS = 10;

    public day currentDay;
    // Callers read the same day under these names.
    public day day;
    public day event;
    public day bigEvent;
    public final IntentLauncher resultLauncher = new IntentLauncher(this);
    public final IntentLauncher launcher = resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_event);
        currentDay = (day) getIntent().getSerializableExtra("day");
        day = event = bigEvent = currentDay;
        if (currentDay == null) {
            finish();
            return;
        }
        EventAdapter adapter = new EventAdapter(this, buildItems(currentDay));
        ((TextView) findViewById(R.id.big_event_title)).setText(currentDay.getTitle());
        findViewById(R.id.button_back).setOnClickListener(new ActionClickListener(adapter, 0));
        RecyclerView recyclerView = findViewById(R.id.big_event_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public static List<EventItem> buildItems(day d) {
        List<EventItem> items = new ArrayList<>();
        long base = d.getEndTime();
        items.add(new EventItem(d.getTitle(), 3, base));
        Calendar c = Calendar.getInstance();
        for (int n : DAY_MARKS) {
            c.setTimeInMillis(base);
            c.add(Calendar.DAY_OF_YEAR, n);
            items.add(new EventItem(n + "天", 0, c.getTimeInMillis()));
        }
        for (int y = 1; y <= YEARS; y++) {
            c.setTimeInMillis(base);
            c.add(Calendar.YEAR, y);
            items.add(new EventItem(y + "周年", 2, c.getTimeInMillis()));
        }
        return items;
    }

    public static class EventItem {
        public String label;
        public String name;
        public int type;
        public long time;
        public long endTime;

        public EventItem(String label, int type, long time) {
            this.label = label;
            this.name = label;
            this.type = type;
            this.time = time;
            this.endTime = time;
        }
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView date;
        public final TextView days;
        public EventItem item;

        public EventViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.event_label);
            date = view.findViewById(R.id.event_date);
            days = view.findViewById(R.id.event_days);
        }
    }

    public static class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {
        public final BigEventActivity outer;
        // Callers reach the activity under these names too.
        public final BigEventActivity bigEvent;
        public final BigEventActivity activity;
        public final BigEventActivity this$0;
        public final List<EventItem> items;
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        public EventAdapter(BigEventActivity activity, List<EventItem> items) {
            this.outer = this.bigEvent = this.activity = this.this$0 = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_event, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
            EventItem item = items.get(position);
            holder.item = item;
            holder.label.setText(item.label);
            holder.date.setText(format.format(item.time));
            long diff = (item.time - System.currentTimeMillis()) / 86400000L;
            holder.days.setText(String.valueOf(Math.abs(diff)));
            holder.itemView.setOnClickListener(new DialogActionClickListener(this, holder, 0));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
