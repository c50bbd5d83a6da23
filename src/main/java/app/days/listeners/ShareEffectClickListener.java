/*
 * Click handler for two PostcardFragment controls, chosen by type. Type 0 opens a title input
 * dialog whose result goes to TitleInputCallback. Any other value opens a four-item bottom menu
 * for blur and overlay settings, and the chosen index is handed to CoverStyleListener in mode 0.
 */
package app.days.listeners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;

import java.util.ArrayList;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;
import common.ConfirmDialog;

public final class ShareEffectClickListener implements View.OnClickListener {
    public final int type;
    public final PostcardFragment fragment;

    public ShareEffectClickListener(PostcardFragment postcardFragment, int z) {
        this.type = z;
        this.fragment = postcardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so every nonzero type reaches the default branch.
        switch (this.type) {
            case 0: {
                // title input
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                final ConfirmDialog confirmDialog = new ConfirmDialog();
                // MEASURED_STATE_MASK is passed as the tint color; its int value is opaque black.
                // The current share title pre-fills the input.
                confirmDialog.show(postcardFragment.getActivity(), ViewCompat.MEASURED_STATE_MASK, "设置标题", postcardFragment.shareInfo.title, "日子标题", "确定", "取消", null, "与原来的相同", 1, new TitleInputCallback(postcardFragment, confirmDialog));
                return;
            }
            default: {
                // blur and overlay menu
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                // The order of additions fixes the indices CoverStyleListener receives: 0 blur
                // radius, 1 scale factor, 2 overlay opacity, 3 overlay color.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "调整模糊半径";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整缩放因子";
                arrayList.add(chooseItem2);
                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "调整罩层透明度";
                arrayList.add(chooseItem3);
                ChooseItem chooseItem4 = new ChooseItem();
                chooseItem4.title = "更换罩层颜色";
                arrayList.add(chooseItem4);
                // Each click builds a new list and popup, so nothing is kept from an earlier menu.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(postcardFragment.getActivity(), new CoverStyleListener(postcardFragment, 0), arrayList);
                postcardFragment.getActivity();
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();
                return;
            }
        }
    }
}
