package app.activityresult;

import app.member.VipUtils;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.animSettingActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.PosterFragment;
import com.elderex.days.share.PosterPickListener;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.share.numChangeBottomDialog;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.user.memberActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.cover.DeleteCoverListener;
import app.daydialog.AddDayDialog;
import app.days.listeners.ShareDateChoiceHandler;
import app.listener.SwitchClickListener;
import common.ConfirmDialog;
import common.TimeUtil;
import display.DisplayUtil;

/**
 * Callbacks by (owner, caseId), one case per creating site: 0 LauncherHolder results, 3/9 launch
 * results, 4/6/11/16/18/19/20/21 bottom-sheet choices, 5 the cover screen menu (or the label
 * adapter's action listener), 10 the album screen result, 12 a spring-back pull, 13 storage
 * permissions.
 */
public final class CallbackDispatcher implements ActivityResultCallback, LaunchCallback<Object, Object>,
        bottomItemChooseDialog.ItemChooseCallback, Toolbar.OnMenuItemClickListener,
        editLabelsActivity.LabelEditAdapter.ItemActionListener, SpringBackLayout.SpringBackListener,
        OnPermissionCallback, WebdavDialog.ConfirmListener {

    private final Object owner;
    private final int caseId;

    public CallbackDispatcher(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onActivityResult(Object result) {
        if (caseId == 0) {
            LauncherHolder holder = (LauncherHolder) owner;
            // The callback installed last on the holder gets the result.
            if (holder.callback != null) {
                holder.callback.onActivityResult(result);
            }
            return;
        }
        onResult(((ActivityResult) result).getResultCode(), ((ActivityResult) result).getData());
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        switch (caseId) {
            case 3 -> new CallbackDispatcher2(owner, 4).onResult(resultCode, data);
            case 9 -> {
                if (data != null) {
                    ((MainActivity) owner).loadAlbums();
                }
            }
            default -> {
                // 10: back from an album opened from the album list.
                if (data != null) {
                    ((MainActivity.AlbumAdapter) owner).activity.loadAlbums();
                }
            }
        }
    }

    @Override
    public void onItemChosen(int position, String val) {
        switch (caseId) {
            case 4 -> {
                dateCounterActivity dis = (dateCounterActivity) owner;
                dis.isAfter = position == 1;
                dis.refreshDateDisplay();
            }
            case 6 -> {
                AddDayDialog dis = (AddDayDialog) owner;
                dis.items.clear();
                dis.popup.dismiss();
            }
            case 11 -> {
                DiyFunctionsActivity dis = (DiyFunctionsActivity) owner;
                MMKV.defaultMMKV().encode("showOneWord", position == 0);
                dis.binding.textViewWord.setText(MMKV.defaultMMKV().decodeBool("showOneWord", true) ? "显示" : "隐藏");
            }
            case 16 -> {
                PaperCalendarFragment dis = (PaperCalendarFragment) owner;
                String text = dateText(dis.shareInfo, position);
                if (text == null) {
                    new SwitchClickListener(dis, 11).onClick(null);
                } else {
                    dis.binding.dateText.setText(text);
                }
            }
            case 19 -> {
                WhiteCalendarFragment dis = (WhiteCalendarFragment) owner;
                String text = dateText(dis.shareInfo, position);
                if (text == null) {
                    new SwitchClickListener(dis, 12).onClick(null);
                } else {
                    dis.binding.dateText.setText(text);
                }
            }
            case 18 -> {
                PosterFragment dis = (PosterFragment) owner;
                if (position == 0) {
                    com.luck.picture.lib.basic.PictureSelectionModel picker =
                            com.luck.picture.lib.basic.PictureSelector.create(dis.getActivity()).openGallery(1);
                    picker.setImageEngine(DisplayUtil.createImageEngine(dis.getContext()));
                    picker.setMaxSelectNum(1);
                    picker.forResult(new PosterPickListener(dis));
                    return;
                }
                BasePopupView popup = new numChangeBottomDialog(dis.getActivity(), 10,
                        (int) (dis.binding.photoView.getAlpha() * 10), "背景透明度", new ShareDateChoiceHandler(dis));
                popup.popupInfo = new PopupInfo();
                popup.show();
            }
            case 20 -> {
                webdavActivity dis = (webdavActivity) owner;
                if (position == 0) {
                    WebdavDialog.showWebdavDialog(dis, this);
                } else if (position == 1) {
                    dis.scanUnusedFiles();
                } else {
                    Intent intent = new Intent(dis, urlBrowseActivity.class);
                    intent.putExtra("url", "https://support.qq.com/embed/phone/403427/faqs/118096");
                    intent.putExtra("title", "使用帮助");
                    dis.startActivity(intent);
                    dis.overridePendingTransition(R.anim.activity_open_collection, 0);
                }
            }
            default -> {
                // 21: pay method, index 0 WeChat, 1 Alipay. No payment app can be reached here (the
                // pay stand-ins answer unpaid), so the order is checked with the server at once, as
                // on the return from the payment app; only a paid order is reported (TaskRunner 13).
                memberActivity dis = (memberActivity) owner;
                dis.isWechatPay = position == 0;
                dis.orderId = VipUtils.getUid() + "_" + System.currentTimeMillis();
                dis.checkingPayment = true;
                dis.checkPayResult();
            }
        }
    }

    /**
     * Date text of a calendar card by menu index: 0 the card's own text, 1 the long date, 2 the
     * number form, 3 the number form with weekday; 4 (custom) gives null.
     */
    private static String dateText(shareActivity.ShareObject card, int position) {
        switch (position) {
            case 0:
                return card.dateText;
            case 1:
                return TimeUtil.format(card.dateMillis, TimeUtil.DATE_FORMAT);
            case 2:
                return TimeUtil.format(card.dateMillis, TimeUtil.dateFormat);
            case 3:
                return TimeUtil.format(card.dateMillis, TimeUtil.dateFormat) + " " + TimeUtil.getWeekday(card.dateMillis);
            default:
                return null;
        }
    }

    /**
     * 5: the delete item of the cover screen removes the local covers after a confirmation.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CoverDownloadActivity dis = (CoverDownloadActivity) owner;
        if (item.getItemId() == R.id.delete) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(dis, "提示", "是否删除本地封面？", "确定", "取消", new DeleteCoverListener(dis, dialog, new ArrayList()));
            return true;
        }
        return false;
    }

    /**
     * 12: the animation settings title fades out while the page is pulled.
     */
    @Override
    public void onAnimationProgress(double progress, float velocity) {
        animSettingActivity dis = (animSettingActivity) owner;
        if (velocity != 0) {
            float offset = (float) (progress * 5);
            if (offset != 1 && offset != 5) {
                dis.binding.title.setAlpha(offset > 1 ? 0 : 1 - offset * 2);
            }
        }
    }

    /**
     * 13: once the storage permissions are granted, the settings are saved again.
     */
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            ((storageSettingActivity) owner).save(null);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        storageSettingActivity dis = (storageSettingActivity) owner;
        Toast.makeText(dis, "授权失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 20: the WebDAV account was verified and saved; the screen is rebuilt with it.
     */
    @Override
    public void onConfirm() {
        ((webdavActivity) owner).recreate();
    }
}
