/*
 * Shares one static dialog reference that other click listeners dismiss.
 */
package app.click2;

import android.app.Dialog;

public class DialogHolder {
    public static Dialog dialog = null;


    public interface DialogListener {
    }
}
