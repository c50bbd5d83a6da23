/*
 * Confirmation dialog with a title, a message and cancel and commit buttons, centered and sized to
 * its content. Cancel only closes it. Commit closes it too and, when a confirm listener is set,
 * treats it as a CommitListener: it shows loading for content URIs, then hands the media's path
 * and MIME type to a MediaTask on TaskExecutor, whose result returns through a CommitCallback.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import display.DisplayUtil;
import app.selector.CommitCallback;
import app.selector.CommitListener;
import app.thread.TaskExecutor;
import app.util.MediaTask;

import com.elderex.days.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be a CommitListener when set, since onClick casts it; when null, commit behaves like
     * cancel.
     */
    public CommonDialogListener confirmListener;

    public interface CommonDialogListener {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_commit) {
            dismiss();
            CommonDialogListener listener = this.confirmListener;
            if (listener != null) {
                CommitListener commitListener = (CommitListener) listener;
                String path = commitListener.media.getPath();
                // Only content URIs show the loading indicator; other paths start the task without
                // it.
                if (DisplayUtil.isContentUri(path)) {
                    commitListener.fragment.showLoading();
                }
                Context context = commitListener.fragment.getContext();
                String mimeType = commitListener.media.mimeType;
                CommitCallback callback = new CommitCallback(commitListener);
                TaskExecutor.execute(new MediaTask(mimeType, context, path, callback));
            }
        }
    }

    public CommonDialog(Context context, String str, String str2) {
        super(context, R.style.Picture_Theme_Dialog);
        setContentView(R.layout.ps_common_dialog);
        Button button = (Button) findViewById(R.id.btn_cancel);
        Button button2 = (Button) findViewById(R.id.btn_commit);
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        TextView textView2 = (TextView) findViewById(R.id.tv_content);
        textView.setText(str);
        textView2.setText(str2);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        // Sizes the window to wrap content in both directions with gravity 17, the center, before
        // the animation and attributes are applied.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = -2;
        attributes.height = -2;
        attributes.gravity = 17;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(attributes);
    }
}
