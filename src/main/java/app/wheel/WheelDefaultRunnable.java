package app.wheel;

import app.databinding.DialogMonthChooseBinding;

/**
 * Selects the default entry of a wheel of the month chooser once its data is in: kind 0 the
 * year wheel, kind 1 the month wheel.
 */
public class WheelDefaultRunnable implements Runnable {
    public final DialogMonthChooseBinding binding;
    public final int index;
    public final int kind;

    public WheelDefaultRunnable(DialogMonthChooseBinding binding, int index, int kind) {
        this.binding = binding;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            binding.wheelYear.setDefault(index);
        } else {
            binding.wheelMonth.setDefault(index);
        }
    }
}
