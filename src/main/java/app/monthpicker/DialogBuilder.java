package app.monthpicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Comparator;

/**
 * State of the gallery's year/month picker dialog: the dialog and the year and month (digits only)
 * selected on its wheels.
 */
public class DialogBuilder {
    public AlertDialog dialog;
    public String selectedYear;
    public String selectedMonth;

    /** Told the picked month when the dialog is confirmed. */
    public interface ResultCallback {
    }

    /** Orders texts like "3月" and "12月" by their number. */
    public class NumberTextComparator implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            return Integer.compare(number(a), number(b));
        }

        private int number(String text) {
            String digits = text.replaceAll("\\D", "");
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }
}
