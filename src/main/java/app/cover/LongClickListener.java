/*
 * Long-click handler shared by three lists, chosen by kind. With kind 0, a downloaded cover gets a
 * delete confirmation. With kind 1, a gallery photo gets a popup menu placed near the touch point.
 * With any other value, an album gets a bottom sheet of actions. The adapter and the item are
 * stored as plain Objects and are cast in the branch that kind selects, so the constructor
 * arguments must match the kind. Each branch returns true, which tells Android that the long click
 * was handled.
 */
package app.cover;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.pic_cover;
import com.elderex.days.database.record_;
import com.elderex.days.daysCover.CoverListFragment;
import com.elderex.days.daysCover.DeleteCoverCallback;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

import app.gallery.handlers.AlbumMenuListener;
import common.ConfirmDialog;
import com.lxj.xpopup.core.PopupInfo;
import model.ChooseItem;

public final class LongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        // A kind other than 0 or 1 falls into the album branch, and target and item must then be
        // an AlbumAdapter and an album, or the casts throw ClassCastException.
        switch (this.kind)
        {
            case 0:
                CoverListFragment.CoverAdapter coverAdapter = (CoverListFragment.CoverAdapter) target;
                int coverPosition = position;
                pic_cover cover = (pic_cover) item;
                // If the adapter is null, this throws NullPointerException before any dialog is
                // built.
                Objects.requireNonNull(coverAdapter);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The position and cover go to DeleteCoverCallback, which acts on them when the
                // user confirms.
                confirmDialog.show(coverAdapter.fragment.getContext(), Color.parseColor("#1C1C1C"), "提示", "是否删除这个已下载到本地的封面?", "删除", "取消", new DeleteCoverCallback(coverAdapter, confirmDialog, coverPosition, cover));
                // A tap outside the dialog dismisses it without running the delete.
                confirmDialog.dialog.setCanceledOnTouchOutside(true);
                return true;


            case 1:
                com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter photoAdapter = (com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter) target;
                record_ record = (record_) item;
                View view1 = view;
                int photoPosition = position;
                PopupMenu popup = new PopupMenu(photoAdapter.activity, view1);
                popup.inflate(R.menu.menu_popupmenu_gallery);
                // Share is hidden from this menu for gallery photos.
                popup.getMenu().findItem(R.id.share).setVisible(false);
                // Mode 0 tells AlbumMenuListener that the menu is for a photo record; the album
                // branch below passes 2.
                popup.setOnMenuItemClickListener(new AlbumMenuListener(photoAdapter, record, photoPosition, 0));
                try {
                    // show the popup at the touch position through the hidden popup helper's show(int, int)
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object obj = field.get(popup);
                    Method method = obj.getClass().getMethod("show", new Class[]{Integer.TYPE, Integer.TYPE});
                    int[] location = new int[2];
                    // The touch coordinates are turned into offsets from the anchor view's
                    // top-left corner in the window.
                    view1.getLocationInWindow(location);
                    galleryCircleActivity galleryCircleActivity = photoAdapter.activity;
                    // Below the limit, the view height is also taken off, so the menu opens above
                    // the anchor. With touchY 500, a top of 400 and a height of 200, the offset is
                    // 500 − 400 − 200 = −100. Above the limit, it is touchY − top, or 100 here.
                    method.invoke(obj, new Object[]{Integer.valueOf(photoAdapter.activity.touchX - location[0]), Integer.valueOf(galleryCircleActivity.touchY > galleryCircleActivity.touchYLimit ? galleryCircleActivity.touchY - location[1] : galleryCircleActivity.touchY - location[1] - view1.getHeight())});
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e3) {
                    e3.printStackTrace();
                } catch (NoSuchMethodException e4) {
                    e4.printStackTrace();
                } finally {
                    // show() runs in finally whatever happened above, so the menu still appears in
                    // its default place if the reflection step fails.
                    popup.show();
                }


                return true;

            default:
                MainActivity.AlbumAdapter albumAdapter = (MainActivity.AlbumAdapter) target;
                album album = (album) item;
                int albumPosition = position;
                Objects.requireNonNull(albumAdapter);
                // The sheet has 7 items when the album has a cover and 6 when it does not, since
                // the cover actions swap two items for one.
                ArrayList<ChooseItem> chooseItemArrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "重命名";
                chooseItemArrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                boolean isTop = album.isTop();
                String text = "置顶";
                // The pin item reads as unpin when the album is already pinned.
                chooseItem2.title = isTop ? "取消置顶" : text;
                chooseItemArrayList.add(chooseItem2);
                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "整理相册";
                chooseItemArrayList.add(chooseItem3);
                if (album.hasCover()) {
                    ChooseItem chooseItem4 = new ChooseItem();
                    chooseItem4.title = "更换封面";
                    chooseItemArrayList.add(chooseItem4);
                    ChooseItem chooseItem5 = new ChooseItem();
                    chooseItem5.title = "移除封面";
                    chooseItemArrayList.add(chooseItem5);
                } else {
                    ChooseItem chooseItem6 = new ChooseItem();
                    chooseItem6.title = "设置封面";
                    chooseItemArrayList.add(chooseItem6);
                }
                ChooseItem chooseItem7 = new ChooseItem();
                chooseItem7.title = "删除夕拾本";
                chooseItemArrayList.add(chooseItem7);
                // The last item's label depends on whether the album's nomedia file exists. The
                // existing text variable is reused for it.
                boolean exists = new File(album.getnomediaPath()).exists();
                ChooseItem chooseItem8 = new ChooseItem();
                if (exists) {
                    text = "在手机相册显示";
                } else {
                    text = "在手机相册隐藏";

                }
                chooseItem8.title = text;
                chooseItemArrayList.add(chooseItem8);
                bottomItemChooseDialog bottomitemchoosedialog = new bottomItemChooseDialog(albumAdapter.activity,
                        new AlbumMenuListener(albumAdapter, album, albumPosition, 2), chooseItemArrayList);


                // A new PopupInfo is set on the dialog before show() is called.
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();

                return true;
        }
    }

    /**
     * General constructor: the kind chooses the branch, and the adapter and item must be of the
     * types that branch casts to.
     */
    public LongClickListener(RecyclerView.Adapter adapter, LitePalSupport item, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Shortcut constructor for a downloaded cover; it always sets kind 0.
     */
    public LongClickListener(CoverListFragment.CoverAdapter adapter, int position, pic_cover cover) {
        this.kind = 0;
        target = adapter;
        this.position = position;
        item = cover;
    }

    /**
     * The value 0 means cover, 1 means gallery photo, and any other value means album.
     */
    public final int kind;
    // CoverListFragment.CoverAdapter, com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter or MainActivity.AlbumAdapter
    public final Object target;
    /**
     * The pic_cover, record_ or album that the chosen branch acts on.
     */
    public final Object item;
    /**
     * The adapter position of item, which is passed on to the delete or menu handler.
     */
    public final int position;
}
