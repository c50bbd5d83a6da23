/*
 * One click handler serves several screens: the constructor stores a target, a holder, a payload
 * and an integer kind, and onClick casts the three objects to the types that kind expects and runs
 * that branch. Kind 0 asks before removing a label. Kind 1 resets the emoji search to the full
 * grid. Kind 2 applies the theme to a share preview and closes its dialog. Kind 3 and any other
 * kind open the detail screen for a tapped day card. Every cast happens only when the click
 * arrives, so objects that do not match the kind throw ClassCastException then, not at
 * construction.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.DeleteLabelCallback;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.EmojiSpanSizeLookup;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.anim.AnimRunnable;
import app.databinding.ShareViewHolder;
import util.ColorUtil;
import config.AppPaths;
import common.ConfirmDialog;

public final class DialogClickListener implements View.OnClickListener {

    private final Object holder;

    private final Object payload;

    /**
     * Selects the branch in onClick. Any value other than 0 to 3 falls to the default branch,
     * which treats the target as a day adapter and the holder as a TodayHolder.
     */
    private final int kind;

    private final Object target;

    public DialogClickListener(Object target, Object holder, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.kind) {
            case 0: {
                // Nothing is removed here. The dialog gets a DeleteLabelCallback holding the
                // adapter, the row holder, the dialog itself and the label, and what happens after
                // the user's choice is left to that callback.
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter)this.target;
                box box = (box)this.holder;
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder labelviewholder = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder)this.payload;
                ConfirmDialog confirmdialog = new ConfirmDialog();
                // The message quotes the label's current title, so an empty title shows as a pair
                // of empty quotes.
                confirmdialog.show(labeleditadapter.context, "提示",
                        "是否要移除\"" + box.getTitle() + "\"这个标签？",
                        "移除", "取消", new DeleteLabelCallback(labeleditadapter, labelviewholder, confirmdialog, box));
                return;
            }
            case 1: {
                // Restores the unfiltered emoji grid: the holder view is hidden, the search field
                // emptied, a new 3-column GridLayoutManager with the emoji span lookup set, and
                // the view with id empty hidden before the list is shown again.
                emojiChooseActivity emojichooseactivity = (emojiChooseActivity)this.target;
                View view = (View)this.holder;
                EditText edittext = (EditText)this.payload;
                view.setVisibility(View.INVISIBLE);
                edittext.setText("");
                GridLayoutManager manager = new GridLayoutManager(emojichooseactivity, 3);
                manager.setSpanSizeLookup(new EmojiSpanSizeLookup(emojichooseactivity));
                emojichooseactivity.recyclerView.setLayoutManager(manager);
                emojichooseactivity.findViewById(R.id.empty).setVisibility(View.INVISIBLE);
                emojiChooseActivity.EmojiAdapter emojiadapter = emojichooseactivity.emojiAdapter;
                // The adapter now holds the activity's allEmojis list object itself, not a copy,
                // and notifyDataSetChanged redraws every row because the whole list was replaced.
                emojiadapter.items = emojichooseactivity.allEmojis;
                emojiadapter.notifyDataSetChanged();
                emojichooseactivity.recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                MainActivity mainactivity = (MainActivity)this.target;
                ShareViewHolder shareviewholder = (ShareViewHolder)this.holder;
                Dialog dialog = (Dialog)this.payload;
                // If themeApplied is already true, the click does nothing and the dialog is left
                // open.
                if (!mainactivity.themeApplied) {
                    mainactivity.applyTheme();
                    int i = R.attr.titleColor;
                    // -16777216 equals 0xFF000000, opaque black in Android's ARGB int form, passed
                    // to getAttrColor along with the attribute; the same value is passed again for
                    // the toolbar icon colour.
                    int i_1 = -16777216;
                    int i_2 = ColorUtil.getAttrColor(mainactivity, i, i_1);
                    shareviewholder.primaryText.setTextColor(i_2);
                    shareviewholder.secondaryText.setTextColor(mainactivity.accentColor);
                    i = R.attr.toolbar_icon_color;
                    i_1 = -16777216;
                    i_2 = ColorUtil.getAttrColor(mainactivity, i, i_1);
                    mainactivity.toolbarIcon.setTint(i_2);
                    // setTint changes this Drawable object in place before it is handed to the
                    // image view, so every other user of accentIcon sees the accent tint too.
                    Drawable drawable = mainactivity.accentIcon;
                    i_1 = mainactivity.accentColor;
                    drawable.setTint(i_1);
                    Drawable drawable_1 = mainactivity.accentIcon;
                    shareviewholder.accentImage.setImageDrawable(drawable_1);
                    Drawable drawable_2 = mainactivity.toolbarIcon;
                    shareviewholder.toolbarImage.setImageDrawable(drawable_2);
                    // The options section is swapped for the result section, and only then is the
                    // dialog dismissed.
                    shareviewholder.optionsLayout.setVisibility(View.GONE);
                    shareviewholder.resultLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 3: {
                // The card is painted in pressedColor and marked pressed at once. A
                // HighlightRunnable built from the adapter, holder, day and the number 3 is posted
                // 30 ms later on the activity's handler.
                MainActivity.DayAdapter dayadapter = (MainActivity.DayAdapter)this.target;
                MainActivity.DayAdapter.DayHolder dayholder = (MainActivity.DayAdapter.DayHolder)this.holder;
                day day = (day)this.payload;
                dayholder.binding.cardLayout.setBackgroundColor(dayadapter.pressedColor);
                day.setShowPressed(true);
                dayadapter.activity.handler.postDelayed(new app.playback.HighlightRunnable(dayadapter, dayholder, day, 3), 30L);
                boolean bl = true;
                Intent intent;
                Intent intent_1;
                // createMethod 1 opens the festival details screen by title, with needLoadData
                // true. Every other value opens DayListActivity with the day itself as the "day"
                // extra.
                if (day.getCreateMethod() == 1) {
                    intent = new Intent(dayadapter.activity, festivalDetailsActivity.class);
                    String string = "title";
                    String string_1 = day.getTitle();
                    intent = intent.putExtra(string, string_1);
                    String string_2 = "needLoadData";
                    intent = intent.putExtra(string_2, bl);
                } else {
                    intent_1 = new Intent(dayadapter.activity, DayListActivity.class);
                    String string = "day";
                    intent = intent_1.putExtra(string, day);
                    // dayList is replaced by a new list on every tap, holding the days from
                    // activity.days that pass shouldShow, in that same order, for the opened
                    // screen to page through.
                    AppPaths.dayList = new ArrayList<>();
                    int i = 0;
                    Iterator iterator = dayadapter.activity.days.iterator();
                    while (iterator.hasNext()) {
                        day day_coalesced = (day)iterator.next();
                        boolean bl_1 = dayadapter.shouldShow(day_coalesced);
                        if (bl_1) {
                            AppPaths.dayList.add(day_coalesced);
                            long l = day_coalesced.getCreateTime();
                            long l_1 = day.getCreateTime();
                            // pos is the tapped day's index within the filtered list, matched by
                            // createTime. Example: days A, B, C with B failing shouldShow and C
                            // tapped give dayList [A, C] and pos 1. If several shown days share
                            // that createTime, the last index wins, because putExtra overwrites
                            // the key. If none matches, no pos extra is added.
                            if (l == l_1) {
                                intent = intent_1.putExtra("pos", i);
                            }
                            ++i;
                        }
                    }
                }
                // In the festival branch intent_1 was never assigned, so this copies intent into
                // it. In the other branch both already name the same Intent, since putExtra
                // returns the Intent it was called on.
                intent_1 = intent;
                dayadapter.activity.startActivity(intent_1);
                return;
            }
            default: {
                // Same flow as kind 3, for the today card: it uses a TodayHolder, and an
                // AnimRunnable with the number 2 is posted after 30 ms instead of a
                // HighlightRunnable.
                MainActivity.DayAdapter.TodayHolder todayholder = (MainActivity.DayAdapter.TodayHolder)this.holder;
                day today = (day)this.payload;
                MainActivity.DayAdapter dayadapter = (MainActivity.DayAdapter)this.target;
                todayholder.binding.cardLayout.setBackgroundColor(dayadapter.pressedColor);
                today.setShowPressed(true);
                dayadapter.activity.handler.postDelayed(new AnimRunnable(dayadapter, todayholder, today, 2), 30L);
                boolean bl = true;
                Intent intent_3;
                if (today.getCreateMethod() == 1) {
                    intent_3 = new Intent(dayadapter.activity, festivalDetailsActivity.class);
                    String string = "title";
                    String string_3 = today.getTitle();
                    intent_3 = intent_3.putExtra(string, string_3);
                    String string_4 = "needLoadData";
                    intent_3 = intent_3.putExtra(string_4, bl);
                } else {
                    intent_3 = new Intent(dayadapter.activity, DayListActivity.class);
                    String string = "day";
                    intent_3 = intent_3.putExtra(string, today);
                    AppPaths.dayList = new ArrayList<>();
                    // dayList and pos are built exactly as in kind 3. A today entry that fails
                    // shouldShow gets no pos extra, yet DayListActivity still opens.
                    int i = 0;
                    Iterator iterator = dayadapter.activity.days.iterator();
                    while (iterator.hasNext()) {
                        day day_coalesced = (day)iterator.next();
                        boolean bl_3 = dayadapter.shouldShow(day_coalesced);
                        if (bl_3) {
                            AppPaths.dayList.add(day_coalesced);
                            long l = day_coalesced.getCreateTime();
                            long l_2 = today.getCreateTime();
                            if (l == l_2) {
                                intent_3 = intent_3.putExtra("pos", i);
                            }
                            ++i;
                        }
                    }
                }
                dayadapter.activity.startActivity(intent_3);
                return;
            }
        }
    }
}
