/*
 * Drop-down popup listing media folders in a RecyclerView, with a dimmed background that fades in
 * on show and is cleared on dismiss. setFolders replaces the adapter's data and caps the list at
 * 60% of the screen height once there are more than eight folders. Showing marks each folder
 * checked if a selected item belongs to it and lets the selector fragment rotate its title arrow,
 * which dismissing rotates back. The dismissing flag blocks repeated dismiss calls until the
 * deferred real dismiss has run.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderAdapter;
import app.entity.MediaFolder;
import media.PictureItem;
import app.manager.SelectedPreviewList;
import app.selector.FolderStatusListener;
import app.selector.SelectorFragment;
import app.upload.ViewFinder;
import util.ScreenUtils;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.elderex.days.R;

import java.util.ArrayList;
import java.util.List;

public class FolderPopupWindow extends PopupWindow {
    public final Context context;
    public RecyclerView folderList;
    public FolderAdapter folderAdapter;
    public int maxListHeight;
    public View rootBackground;
    public FolderListener dismissListener;
    /**
     * True from a dismiss request until the posted super.dismiss runs; a second dismiss in that
     * window is ignored.
     */
    public boolean dismissing = false;

    public interface FolderListener {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFolders(List<MediaFolder> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        this.folderAdapter.folders = new ArrayList<>(list);
        this.folderAdapter.notifyDataSetChanged();
        // For example, nine folders use maxListHeight, while eight or fewer wrap content (-2).
        this.folderList.getLayoutParams().height = list.size() > 8 ? this.maxListHeight : -2;
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        if (this.dismissing) {
            return;
        }
        // The background is hidden at once; the popup itself closes later, from a runnable posted
        // on that view.
        this.rootBackground.setAlpha(0.0f);
        FolderListener folderListener = this.dismissListener;
        if (folderListener != null) {
            SelectorFragment fragment = ((FolderStatusListener) folderListener).fragment;
            if (!fragment.config.arrowLocked) {
                ViewFinder.rotateArrow(fragment.titleBar.getImageArrow(), false);
            }
        }
        this.dismissing = true;
        // Posting defers the real dismiss to a later message on the view's thread, and dismissing
        // is cleared only after it runs.
        this.rootBackground.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FolderPopupWindow.super.dismiss();
                FolderPopupWindow.this.dismissing = false;
            }
        });
    }

    @Override // android.widget.PopupWindow
    public void showAsDropDown(View view) {
        // Null or empty folder data shows nothing and changes no state.
        if (getFolders() == null || getFolders().size() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT == 24) {
            // API 24: place the popup directly below the anchor
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int y = location[1];
            // The y offset is the anchor's window top plus its height, e.g. top 120 and height 56
            // give 176.
            this.showAtLocation(view, 0, 0, view.getHeight() + y);
        } else {
            super.showAsDropDown(view);
        }
        this.dismissing = false;
        FolderListener folderListener = this.dismissListener;
        if (folderListener != null) {
            SelectorFragment fragment = ((FolderStatusListener) folderListener).fragment;
            if (!fragment.config.arrowLocked) {
                ViewFinder.rotateArrow(fragment.titleBar.getImageArrow(), true);
            }
        }
        // Fades the background in over 250 ms after a 250 ms delay.
        this.rootBackground.animate().alpha(1.0f).setDuration(250L).setStartDelay(250L).start();
        List<MediaFolder> folders = this.folderAdapter.getFolders();
        // Each folder is reset to unchecked, then checked at the first selected item whose folder
        // name matches; a folder with bucketId -1 is checked whenever at least one item is
        // selected, because the inner scan only runs over selected items.
        for (int i = 0; i < folders.size(); i++) {
            MediaFolder folder = folders.get(i);
            folder.checked = false;
            this.folderAdapter.notifyItemChanged(i);
            int j = 0;
            while (true) {
                if (j >= SelectedPreviewList.size()) {
                    break;
                }
                PictureItem pictureItem = (PictureItem) SelectedPreviewList.getList().get(j);
                if (TextUtils.equals(folder.getFolderName(), pictureItem.folderName) || folder.bucketId == -1) {
                    folder.checked = true;
                    this.folderAdapter.notifyItemChanged(i);
                    break;
                }
                j++;
            }
        }
    }

    public FolderPopupWindow(Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.ps_window_folder, null));
        setWidth(-1);
        setHeight(-2);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 60% of the screen height, e.g. 2000 px gives 1200 px.
        this.maxListHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6d);
        this.folderList = (RecyclerView) getContentView().findViewById(R.id.folder_list);
        this.rootBackground = getContentView().findViewById(R.id.rootViewBg);
        this.folderList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        FolderAdapter adapter = new FolderAdapter();
        this.folderAdapter = adapter;
        this.folderList.setAdapter(adapter);
        // Tapping the dim background always dismisses; the root view's listener dismisses only on
        // older API levels.
        this.rootBackground.setOnClickListener(new PopupDismissListener(this));
        getContentView().findViewById(R.id.rootView).setOnClickListener(new LegacyDismissListener(this));
    }

    public List<MediaFolder> getFolders() {
        return this.folderAdapter.getFolders();
    }

    public MediaFolder getFolder(int position) {
        // Returns null when the list is empty or the position is at or past its end.
        if (this.folderAdapter.getFolders().size() <= 0 || position >= this.folderAdapter.getFolders().size()) {
            return null;
        }
        return this.folderAdapter.getFolders().get(position);
    }
}
