/*
 * Routes popup-menu clicks on photo and timeline records, and bottom-chooser picks on albums, to
 * the matching action. onMenuItemClick picks a handler by menuType. Menu type 0 gives edit, and
 * confirmed delete, for a photo-grid record. Any other type gives edit, delete and share for a
 * timeline record. onItemChosen branches on the chosen label text and acts on an album: delete,
 * organize, pin, unpin, rename, set, change or remove the cover, and show or hide the album in the
 * phone gallery by deleting or creating the file at getnomediaPath(). All state comes from the
 * four final fields fixed at construction.
 */
package app.gallery.handlers;

import android.graphics.Color;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.elderex.days.database.album;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.DeleteRecordCallback;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.AlbumPickCallback;
import com.elderex.days.main.AlbumRenameCallback;
import com.elderex.days.main.CoverPickCallback;
import com.elderex.days.main.DeleteAlbumCallback;
import com.elderex.days.main.DismissDialogListener;
import com.elderex.days.main.DismissOnlyCallback;
import com.elderex.days.main.HideAlbumCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.StoragePermissionConfirm;

import common.ShareHelper;
import app.dispatch.DispatchRunnable;
import display.DisplayUtil;
import files.FileUtils;
import com.hjq.permissions.XXPermissions;

import app.sync.SyncUtils;
import util.ColorUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

/**
 * 菜单监听器
 */
public final class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener,
        com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback {

    /**
     * owner and data are held as Object, and their real types depend on the entry point. menuType
     * 0 uses PhotoGridAdapter with record_, any other menuType uses ItemLongClickListener
     * with record_, and onItemChosen uses MainActivity.AlbumAdapter with album. A mismatched
     * pair throws ClassCastException.
     */
    public final Object owner;
    public final Object data;
    /**
     * Adapter position of the item, passed to editRecord and to the rename and cover callbacks,
     * and used to redraw that row after a cover is removed.
     */
    public final int position;
    /**
     * 0 selects the photo-grid handler in onMenuItemClick and every other value selects the
     * timeline handler; onItemChosen never reads it.
     */
    public final int menuType;

    /**
     * data is typed LitePalSupport here but stored as Object, so nothing checks its concrete type
     * until a handler casts it.
     */
    public AlbumMenuListener(Object owner, LitePalSupport data,
                             int position, int menuType) {
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.menuType = menuType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Both handlers return false, so PopupMenu is told the click was not consumed whichever
        // item was picked.
        switch (menuType) {
            case 0:
                return handlePhotoMenuItemClick(menuItem);
            default:
                return handleCircleMenuItemClick(menuItem);
        }
    }

    private boolean handleCircleMenuItemClick(MenuItem item) {
        galleryCircleActivity.TimelineAdapter.ItemLongClickListener listener =
                (galleryCircleActivity.TimelineAdapter.ItemLongClickListener) owner;
        record_ record = (record_) data;
        // A null owner casts without error, so this check is what makes it fail here rather than
        // at the first listener.callback access.
        Objects.requireNonNull(listener);

        int itemId = item.getItemId();
        if (itemId == R.id.edit) {
            galleryCircleActivity.editRecord(
                    listener.callback.activity, record, position);

        } else if (itemId == R.id.delete) {
            galleryCircleActivity.deleteRecord(
                    listener.callback.activity, record);

        } else if (itemId == R.id.share) {
            // Sharing passes only the record's picture path and the timeline activity to
            // ShareHelper.shareImage.
            galleryCircleActivity ca = listener.callback.activity;
            String picture = record.getPicture();
            SimpleDateFormat sdf = galleryCircleActivity.dateFormat;
            Objects.requireNonNull(ca);
            ShareHelper.shareImage(ca, picture);
        }
        return false;
    }

    /**
     * Unlike the timeline handler there is no share branch, so any item id other than edit or
     * delete does nothing and just returns false.
     */
    private boolean handlePhotoMenuItemClick(MenuItem item) {
        com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter holder = (com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter) owner;
        record_ entity = (record_) data;
        Objects.requireNonNull(holder);

        // 获取功能id
        int itemId = item.getItemId();
        if (itemId == R.id.edit) {
            // 编辑
            galleryCircleActivity.editRecord(holder.activity, entity, position);

        } else if (itemId == R.id.delete) {
            // 删除
            common.ConfirmDialog comfirmDialog = new common.ConfirmDialog();
            galleryCircleActivity activity1 = holder.activity;
            // Color.BLACK is passed as the fallback for the theme's titleColor attribute.
            int titleColor = ColorUtil.getAttrColor(activity1, R.attr.titleColor, Color.BLACK);
            // Nothing is deleted at this point; the work is left to DeleteRecordCallback, built
            // with the adapter, this dialog and the record.
            comfirmDialog.show(
                    activity1,
                    titleColor,
                    "提示",
                    "是否删除这个记录?",
                    "确定",
                    "取消",
                    new DeleteRecordCallback(
                            holder,
                            comfirmDialog,
                            entity
                    )
            );
        }
        return false;
    }

    /**
     * The branch is chosen by label text, not by index, so a label must equal a case string
     * exactly; one that matches no case does nothing.
     */
    @Override
    public void onItemChosen(int index, String label) {
        MainActivity.AlbumAdapter adapter =
                (MainActivity.AlbumAdapter) owner;
        album albumEntity = (album) data;
        int pos = position;

        Objects.requireNonNull(adapter);
        Objects.requireNonNull(label);
        switch (label) {
            case "删除夕拾本":
                common.ConfirmDialog dialog1 = new common.ConfirmDialog();
                // This show overload takes no title color, unlike the rename and photo-delete
                // dialogs, and deletion is left to DeleteAlbumCallback.
                dialog1.show(
                        adapter.activity, "提示", "是否删除这个夕拾本?", "删除", "取消",
                        new DeleteAlbumCallback(adapter, albumEntity, dialog1)
                );
                break;
            case "整理相册":
                adapter.organizeAlbum(albumEntity);
                break;
            case "置顶":
                // Pinning and unpinning are not done here: each posts a DispatchRunnable carrying
                // the adapter, the album and a code, 5 to pin and 10 to unpin, to the activity's
                // handler with a 200 ms delay.
                adapter.activity.handler.postDelayed(
                        new DispatchRunnable(adapter, albumEntity, 5), 200);
                break;
            case "取消置顶":
                adapter.activity.handler.postDelayed(
                        new player.codec.DispatchRunnable(adapter, albumEntity, 10), 200);
                break;
            case "重命名":
                // 查出相册名
                ArrayList<String> albumNames = new ArrayList<>();
                // Null names are skipped; the list goes to the dialog together with the
                // duplicate-name message 名字重复啦.
                for (album album2 : adapter.activity.albums) {
                    String name = album2.getName();
                    if (name != null) {
                        albumNames.add(name);
                    }
                }

                common.ConfirmDialog dialog3 = new common.ConfirmDialog();
                MainActivity mainActivity = adapter.activity;
                int titleColor =
                        ColorUtil.getAttrColor(mainActivity, R.attr.titleColor, Color.BLACK);
                // The text dialog is seeded with the album's current name, and AlbumRenameCallback
                // receives the row position along with the adapter, album and dialog.
                dialog3.show(
                        mainActivity,
                        titleColor,
                        "重命名",
                        albumEntity.getName(),
                        "请输入名字",
                        "重命名",
                        "取消",
                        albumNames,
                        "名字重复啦",
                        1,
                        new AlbumRenameCallback(
                                adapter,
                                albumEntity,
                                dialog3,
                                pos
                        )
                );
                break;
            case "设置封面":
                // openGallery(1) with setMaxSelectNum(1) allows one pick in a three-column grid
                // with .jpeg and .mp4 camera formats; the result goes to AlbumPickCallback, which
                // gets only the adapter and position.
                MainActivity activity1 = adapter.activity;
                com.luck.picture.lib.basic.PictureSelector context =
                        com.luck.picture.lib.basic.PictureSelector.create(activity1);

                // 启动图片选择器
                com.luck.picture.lib.basic.PictureSelectionModel builder = context.openGallery(1);
                builder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                builder.setRequestedOrientation(-1);
                builder.setImageSpanCount(3);
                builder.setImageEngine(DisplayUtil.createImageEngine(adapter.activity));
                builder.setCameraImageFormat(".jpeg");
                builder.setCameraVideoFormat(".mp4");
                builder.setMaxSelectNum(1);
                builder.forResult(new AlbumPickCallback(adapter, pos));
                break;
            case "更换封面":
                // Same picker setup as the set-cover branch except for call order; the difference
                // is the result callback, since CoverPickCallback also receives the album entity.
                MainActivity activity2 = adapter.activity;
                com.luck.picture.lib.basic.PictureSelector context2 =
                        com.luck.picture.lib.basic.PictureSelector.create(activity2);
                com.luck.picture.lib.basic.PictureSelectionModel builder2 = context2.openGallery(1);
                builder2.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                builder2.setImageEngine(DisplayUtil.createImageEngine(adapter.activity));
                builder2.setRequestedOrientation(-1);
                builder2.setImageSpanCount(3);
                builder2.setCameraImageFormat(".jpeg");
                builder2.setCameraVideoFormat(".mp4");
                builder2.setMaxSelectNum(1);
                builder2.forResult(new CoverPickCallback(adapter, pos, albumEntity));
                break;
            case "移除封面":
                // picture_cut, cover_album and cut_name are set to empty strings and need_sycn to
                // 1; then update(getId()) writes the row before SyncUtils.startAlbumUpload() runs
                // and only row pos is redrawn.
                albumEntity.setPicture_cut("");
                albumEntity.setCover_album("");
                albumEntity.setNeed_sycn(1);
                // Runs after picture_cut and cover_album are cleared but before cut_name is.
                albumEntity.refreshCoverAndPicNum();
                albumEntity.setCut_name("");
                albumEntity.update(albumEntity.getId());
                SyncUtils.startAlbumUpload();
                adapter.notifyItemChanged(pos);
                break;
            case "在手机相册显示":
                File nomediaFile =
                        new File(albumEntity.getnomediaPath());
                // File.delete() returns false when the file is absent as well as when removal
                // fails, so an album with no such file takes the failure path.
                if (nomediaFile.delete()) {
                    common.ConfirmDialog dialog2 = new common.ConfirmDialog();
                    dialog2.showMessage(
                            adapter.activity, "显示成功", "由于Android系统刷新媒体库会有延迟，显示并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢", "确定", new DismissDialogListener(adapter, dialog2)
                    );
                    // Both the album folder and the marker path are passed to the media scan so
                    // the gallery picks up the change.
                    FileUtils
                            .scanFiles(adapter.activity, new String[]{albumEntity.getAlbumsPath(), albumEntity.getnomediaPath()});
                } else {
                    // A failure is split on MANAGE_EXTERNAL_STORAGE: with it granted only a toast
                    // is shown, without it the user is asked to grant it through
                    // StoragePermissionConfirm.
                    if (XXPermissions.isGranted(
                            adapter.activity,
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )) {
                        Toast.makeText(
                                        adapter.activity, "显示夕拾本失败", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        common.ConfirmDialog confirmDialog =
                                new common.ConfirmDialog();
                        confirmDialog.showMessage(
                                adapter.activity,
                                "提示",
                                "进行相册管理需要存储权限，劳烦您授予权限",
                                "授权",
                                new StoragePermissionConfirm(
                                        adapter,
                                        confirmDialog,
                                        albumEntity
                                )
                        );
                    }
                }
                break;
            case "在手机相册隐藏":
                boolean 是否创建成功;
                try {
                    File nomediaFile2 =
                            new File(albumEntity.getnomediaPath());
                    // The album folder is created first so createNewFile has a parent; the mkdirs
                    // result is ignored, so an existing folder is fine.
                    new File(albumEntity.getAlbumsPath()).mkdirs();
                    // createNewFile returns false if the file already exists, so an album that
                    // already has one takes the failure path.
                    是否创建成功 = nomediaFile2.createNewFile();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    // An IOException counts as failure and falls into the same permission split as
                    // a false return.
                    是否创建成功 = false;
                }

                if (是否创建成功) {
                    common.ConfirmDialog confirmDialog =
                            new common.ConfirmDialog();
                    confirmDialog.showMessage(
                            adapter.activity,
                            "隐藏成功",
                            "由于Android系统刷新媒体库会有延迟，隐藏并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢",
                            "确定",
                            new DismissOnlyCallback(
                                    adapter,
                                    confirmDialog
                            )
                    );

                    FileUtils
                            .scanFiles(adapter.activity, new String[]{albumEntity.getAlbumsPath(), albumEntity.getnomediaPath()});
                    FileUtils
                            .scanFiles(adapter.activity, new String[]{albumEntity.getAlbumsPath(), albumEntity.getnomediaPath()});
                } else {
                    // Same split as the show branch, but the permission dialog uses
                    // HideAlbumCallback.
                    if (XXPermissions.isGranted(
                            adapter.activity,
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )) {
                        Toast.makeText(
                                        adapter.activity, "隐藏夕拾本失败", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        common.ConfirmDialog confirmDialog =
                                new common.ConfirmDialog();
                        confirmDialog.showMessage(
                                adapter.activity,
                                "提示",
                                "进行相册管理需要存储权限，劳烦您授予权限",
                                "授权",
                                new HideAlbumCallback(
                                        adapter,
                                        confirmDialog,
                                        albumEntity
                                )
                        );
                    }
                }
                break;
        }
    }
}
