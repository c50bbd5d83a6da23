/*
 * Opens a timeline record's popup menu on long press, placed near the finger using the touchX and
 * touchY that the touch listeners store on the activity. Clicks in the menu go to a
 * CircleRecordMenuListener built with the holder, record, position and 0.
 */
package app.gallery.handlers;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 卡片长按监听器
 */
public final class GalleryItemLongClickListener implements View.OnLongClickListener {

    public final com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback holder;
    public final record_ item;
    public final int position;

    public GalleryItemLongClickListener(com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback holder,
                                        record_ item,
                                        int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(
                holder.activity, view);
        popupMenu.inflate(R.menu.menu_popupmenu_gallery);

        // 显示菜单项
        Menu menu = popupMenu.getMenu();
        // Share is switched on explicitly in the inflated menu.
        menu.findItem(R.id.share).setVisible(true);

        // 设置监听器
        popupMenu.setOnMenuItemClickListener(new CircleRecordMenuListener(holder, item, position, 0));

        try {
            // The popup is reached through PopupMenu's private mPopup field so its show(int, int)
            // can place the menu at an offset from the anchor view.
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object mPopupObject = mPopup.get(popupMenu);
            
            Class<?> mPopupObjectClass = mPopupObject.getClass();
            Method show = mPopupObjectClass.getMethod("show", int.class, int.class);

            int[] location = new int[2];
            view.getLocationInWindow(location);

            // 计算坐标
            int x = holder.activity.touchX - location[0];
            int y;
            // A touch below popupFlipY places the menu at the touch point; otherwise it is lifted
            // by the view height. Example: touchY 900, flip 800, view top 700 gives y 200; touchY
            // 600, view top 500, height 300 gives 100 - 300 = -200.
            if (holder.activity.touchY > holder.activity.popupFlipY) {
                y = holder.activity.touchY - location[1];
            } else {
                y = (holder.activity.touchY - location[1]) - view.getHeight();
            }

            show.invoke(mPopupObject, x, y);

        } catch (NoSuchFieldException | IllegalAccessException
                 | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        } finally {
            // The finally block calls popupMenu.show() whether or not the reflective call
            // succeeded or threw.
            popupMenu.show();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
