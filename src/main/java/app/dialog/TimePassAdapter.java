/*
 * Shows a list of time spans as rows with a title, a gradient progress bar and a ticking
 * percentage. Each run of ProgressTask advances every item's elapsed seconds and posts one message
 * per row to a handler on the main looper. That handler asks for a partial refresh with a payload,
 * which lands in the payload overload of onBindViewHolder and rewrites only the bar and the
 * percentage. A full bind also sets the title and the bar colours. Items and their counters are
 * shared between the task's thread and the main thread through passes.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.R;
import com.elderex.days.timeLapses.list.TimePass;
import com.moos.library.HorizontalProgressView;
import com.robinhood.ticker.TickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimePassAdapter extends RecyclerView.Adapter<TimePassAdapter.ItemViewHolder> {
    /**
     * Backing list; tick messages carry indexes into it in arg1, so its order must not change
     * while messages are pending.
     */
    public List<TimePass> passes = new ArrayList<>();
    public int startColor;
    public int endColor;
    public Handler handler;
    /**
     * Decimal places shrink by row: position 0 uses six, 1 five, 2 four, 3 three; rows from
     * position 4 on never get percentage text.
     */
    public DecimalFormat format6 = new DecimalFormat("0.000000");
    public DecimalFormat format5 = new DecimalFormat("0.00000");
    public DecimalFormat format4 = new DecimalFormat("0.0000");
    public DecimalFormat format3 = new DecimalFormat("0.000");
    public final ProgressTask progressTask;
    public Timer timer;

    @Override
    public int getItemViewType(int position) {
        // Always defers to the base class, so every row shares one view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; any payload, such as the handler's tick
        // marker, takes the lighter path that leaves the title and colours alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(itemViewHolder, position);
        } else {
            TimePass item = passes.get(position);
            int current = item.getPassSecond();
            long sum = item.getSum();
            itemViewHolder.progressBar.setEndProgress(100f);
            // Float division gives a percentage, e.g. 90 of 3600 seconds is 2.5, which is below 3,
            // so the bar is held at 3 while row 0's text still reads 2.500000%.
            float v = current / (sum * 1f) * 100f;
            if (v < 3f) {
                itemViewHolder.progressBar.setProgress(3f);
            } else {
                itemViewHolder.progressBar.setProgress(v);
            }
            if (position == 0) {
                itemViewHolder.percentView.setText(format6.format(v) + "%");
            } else if (position == 1) {
                itemViewHolder.percentView.setText(format5.format(v) + "%");
            } else if (position == 2) {
                itemViewHolder.percentView.setText(format4.format(v) + "%");
            } else if (position == 3) {
                itemViewHolder.percentView.setText(format3.format(v) + "%");
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = app.util.Outlined.inflate(parent, R.layout.item_time_pass, parent, false);
        return new ItemViewHolder(inflate);
    }


    public TimePassAdapter(int endColor, int startColor) {
        Log.d("b", "TimePassAdapter===" + endColor);
        this.endColor = endColor;
        this.startColor = startColor;
        // Bound to the main looper so messages sent from the timer thread are handled where views
        // may be touched.
        handler = new UpdateHandler(this, Looper.getMainLooper());
        progressTask = new ProgressTask();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TimePass item = passes.get(position);
        holder.titleView.setText(item.getTitle());
        int current = item.getPassSecond();
        long sum = item.getSum();
        holder.progressBar.setEndProgress(100f);
        float v = current / (sum * 1f) * 100f;
        if (v < 3f) {
            holder.progressBar.setProgress(3f);
        } else {
            holder.progressBar.setProgress(v);
        }
        // Colours come from the constructor and are applied only on full binds, not on tick
        // updates.
        holder.progressBar.setStartColor(startColor);
        holder.progressBar.setEndColor(endColor);
        if (position == 0) {
            holder.percentView.setText(format6.format(v) + "%");
        } else if (position == 1) {
            holder.percentView.setText(format5.format(v) + "%");
        } else if (position == 2) {
            holder.percentView.setText(format4.format(v) + "%");
        } else if (position == 3) {
            holder.percentView.setText(format3.format(v) + "%");
        }
    }


    @Override
    public int getItemCount() {
        return passes.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TickerView percentView;
        public HorizontalProgressView progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_year_num);
            percentView = itemView.findViewById(R.id.title_year);
            progressBar = itemView.findViewById(R.id.progressBar_year);
            percentView.setCharacterLists("%");

        }
    }

    public class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (passes.isEmpty()) {
                return;
            }
            for (int i = 0; i < passes.size(); i++) {
                TimePass timePass = passes.get(i);
                // Counts from 0 up to sum inclusive, then wraps: with sum 60, 59 becomes 60 and 60
                // becomes 0.
                int current = timePass.getPassSecond() + 1;
                if (current > timePass.getSum()) {
                    current = 0;
                }
                timePass.setPassSecond(current);
                // Code 1 is the only one UpdateHandler reacts to; arg1 carries the row index for
                // notifyItemChanged.
                Message message = handler.obtainMessage(1);
                message.arg1 = i;
                handler.sendMessage(message);
            }
        }
    }
}
