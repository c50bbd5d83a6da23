package addday;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.elderex.days.dialog.bottomItemChooseDialog;

/** Popup under a date-type label offering 公历 and 农历; the pick becomes the label's text. */
public class OptionPopup {
    public static final String[] OPTIONS = {"公历", "农历"};
    public final ListPopupWindow window;
    public bottomItemChooseDialog.ItemChooseCallback listener;

    public OptionPopup(Context context) {
        window = new ListPopupWindow(context);
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, OPTIONS));
        window.setModal(true);
    }

    public void show(View anchor) {
        window.setAnchorView(anchor);
        window.setOnItemClickListener((parent, view, position, id) -> {
            if (anchor instanceof TextView) {
                ((TextView) anchor).setText(OPTIONS[position]);
            }
            if (listener != null) {
                listener.onItemChosen(position, OPTIONS[position]);
            }
        });
        window.show();
    }

    public void dismiss() {
        window.dismiss();
    }
}
