/*
 * Click handler for a GlassPosterFragment that builds and shows a bottom choice menu. Mode 0 shows
 * five date-style entries handled by ShareSettingsCallback, and any other mode shows four
 * glass-effect entries handled by ShareEffectCallback in mode 0. Each entry is a ChooseItem with
 * only its title set.
 */
package app.days.listeners;

import android.view.View;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;

import java.util.ArrayList;

import model.ChooseItem;

public final class ShareMenuClickListener implements View.OnClickListener {

    public final int mode;
    public final GlassPosterFragment host;

    // 接收宿主 Fragment 与模式
    public ShareMenuClickListener(GlassPosterFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                // 日期样式菜单
                GlassPosterFragment glassPosterFragment = this.host;
                int i = GlassPosterFragment.DEFAULT_MODE;

                // Five entries are added in display order: uppercase date, date form, numeric
                // form, date with weekday, and custom.
                ArrayList arrayList = new ArrayList();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "大写日期";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "日期形式";
                arrayList.add(chooseItem2);
                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "数字形式";
                arrayList.add(chooseItem3);
                ChooseItem chooseItem4 = new ChooseItem();
                chooseItem4.title = "日期与星期";
                arrayList.add(chooseItem4);
                ChooseItem chooseItem5 = new ChooseItem();
                chooseItem5.title = "自定义";
                arrayList.add(chooseItem5);
                bottomItemChooseDialog bottomitemchoosedialog = new bottomItemChooseDialog(glassPosterFragment.getActivity(), new ShareSettingsCallback(glassPosterFragment), arrayList);
                glassPosterFragment.getActivity();
                // Each click builds a new dialog and gives it a new PopupInfo before show().
                com.lxj.xpopup.core.PopupInfo dialogOptions = new com.lxj.xpopup.core.PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;

            default:
                // 玻璃效果菜单
                GlassPosterFragment glassPosterFragment2 = this.host;
                int i2 = GlassPosterFragment.DEFAULT_MODE;

                // Four entries are added in display order: blur radius, scale factor, mask
                // transparency and mask colour. ShareChoiceHandler's glass menu treats indices 0
                // to 3 in this same order.
                ArrayList arrayList2 = new ArrayList();
                ChooseItem chooseItem6 = new ChooseItem();
                chooseItem6.title = "调整模糊半径";
                arrayList2.add(chooseItem6);
                ChooseItem chooseItem7 = new ChooseItem();
                chooseItem7.title = "调整缩放因子";
                arrayList2.add(chooseItem7);
                ChooseItem chooseItem8 = new ChooseItem();
                chooseItem8.title = "调整罩层透明度";
                arrayList2.add(chooseItem8);
                ChooseItem chooseItem9 = new ChooseItem();
                chooseItem9.title = "更换罩层颜色";
                arrayList2.add(chooseItem9);

                // This menu's choices go to ShareEffectCallback, created with mode 0 for this
                // fragment.
                bottomItemChooseDialog bottomitemchoosedialog2 = new bottomItemChooseDialog(glassPosterFragment2.getActivity(), new ShareEffectCallback(glassPosterFragment2, 0), arrayList2);
                glassPosterFragment2.getActivity();
                com.lxj.xpopup.core.PopupInfo dialogOptions2 = new com.lxj.xpopup.core.PopupInfo();
                bottomitemchoosedialog2.popupInfo = dialogOptions2;
                bottomitemchoosedialog2.show();

                break;
        }
    }
}
