package common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

/**
 * Confirm, input and progress dialogs. The buttons call back into the handle; the handle
 * dismisses the dialog itself through {@link #dialog}.
 */
public class ConfirmDialog {
    public AlertDialog dialog;
    public ProgressDialog progressDialog;
    // the names callers dismiss the same dialogs by
    public AlertDialog alertDialog, popup, confirmPopup, inputDialog, view;
    public ProgressDialog loadingPopup, loadingDialog;

    public interface DialogHandle {
        void onConfirm();

        void cancel();
    }

    public interface InputCallback {
        void onConfirm(String text);

        void cancel();
    }

    public void show(Context context, String title, String message, String ok, String cancel, DialogHandle handle) {
        show(context, 0, title, message, ok, cancel, handle);
    }

    public void showConfirm(Context context, String title, String message, String ok, int color, DialogHandle handle) {
        show(context, color, title, message, ok, null, handle);
    }

    public void showMessage(Context context, String title, String message, String ok, DialogHandle handle) {
        show(context, 0, title, message, ok, null, handle);
    }

    public void show(Context context, int color, String title, String message, String ok, String cancel, final DialogHandle handle) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, null).setNegativeButton(cancel, null).create();
        dialog.show();
        alertDialog = popup = confirmPopup = inputDialog = view = dialog;
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color, v -> handle.onConfirm());
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color, v -> handle.cancel());
    }

    public void showInput(Context context, String title, String text, String hint, String ok, String cancel,
                          List<String> names, String error, int inputType, InputCallback callback) {
        show(context, 0, title, text, hint, ok, cancel, names, error, inputType, callback);
    }

    /**
     * Input dialog prefilled with text. When error is not blank, an input found in names (or equal
     * to text when names is null) shows error and keeps the dialog open.
     */
    public void show(Context context, int color, String title, final String text, String hint, String ok, String cancel,
                     final List<String> names, final String error, int inputType, final InputCallback callback) {
        final EditText edit = new EditText(context);
        edit.setInputType(inputType);
        edit.setHint(hint);
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(edit)
                .setPositiveButton(ok, null).setNegativeButton(cancel, null).create();
        dialog.show();
        alertDialog = popup = confirmPopup = inputDialog = view = dialog;
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color, v -> {
            String input = edit.getText().toString();
            if (error != null && !error.isEmpty() && (names != null ? names.contains(input) : input.equals(text))) {
                edit.setError(error);
                return;
            }
            callback.onConfirm(input);
        });
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color, v -> callback.cancel());
    }

    /** Indeterminate loading dialog. */
    public void showProgress(Context context, String title, String message) {
        progress(context, title, message, ProgressDialog.STYLE_SPINNER, 0, null);
    }

    /** Horizontal progress dialog counting up to max. */
    public void show(Context context, String title, String message, int max) {
        progress(context, title, message, ProgressDialog.STYLE_HORIZONTAL, max, null);
    }

    public void showProgress(Context context, String title, String message, int max, DialogHandle handle) {
        progress(context, title, message, ProgressDialog.STYLE_HORIZONTAL, max, handle);
    }

    private void progress(Context context, String title, String message, int style, int max, final DialogHandle handle) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(style);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setMax(max);
        progressDialog.setCancelable(handle != null);
        if (handle != null) {
            progressDialog.setOnCancelListener(d -> handle.cancel());
        }
        dialog = progressDialog;
        alertDialog = popup = confirmPopup = inputDialog = view = dialog;
        loadingPopup = loadingDialog = progressDialog;
        progressDialog.show();
    }

    private static void bind(Button button, int color, android.view.View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(listener);
    }
}
