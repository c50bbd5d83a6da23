/*
 * Handles long presses for two list adapters, chosen by an int action id with casts on the target
 * and payload. Id 0 opens a two-item bottom chooser whose selection goes to an ItemActionListener;
 * every other id starts a drag on a picture view holder through the outer activity's
 * ItemTouchHelper. Both branches return true, so the long press is consumed.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;

    /**
     * The target must be a RecyclerView adapter, and the payload is the view holder that the
     * chosen branch casts it to.
     */
    public ActionLongClickListener(RecyclerView.Adapter target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
       switch (actionId){
           case 0:
               BigEventActivity.EventAdapter self = (BigEventActivity.EventAdapter) target;
               BigEventActivity.EventViewHolder data = (BigEventActivity.EventViewHolder) payload;
                ArrayList<ChooseItem> actions = new ArrayList<>();
                ChooseItem shareAction = new ChooseItem();
                shareAction.title = "分享给朋友";
                actions.add(shareAction);
                ChooseItem homeScreenAction = new ChooseItem();
                homeScreenAction.title = "添加到列表";
                actions.add(homeScreenAction);
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(self.outer,
                        new ItemActionListener(self, data, 0), actions);
                // A new PopupInfo is assigned before show, so each dialog gets its own instance.
                dialog.popupInfo = new PopupInfo();
                dialog.show();
                return true;
           default:
                AldeNixActivity_shortcut.PictureAdapter adapter = (AldeNixActivity_shortcut.PictureAdapter) target;
                AldeNixActivity_shortcut.PictureAdapter.PictureViewHolder holder = (AldeNixActivity_shortcut.PictureAdapter.PictureViewHolder) payload;
                // Hands the holder to the activity's ItemTouchHelper, which then drags that row
                // until release.
                adapter.outer.itemTouchHelper.startDrag(holder);
                return true;
       }


    }
}
