/*
 * Routes clicks for several unrelated screens through one listener; a type code fixed at
 * construction picks the branch and decides how the untyped fields state, data and holder are
 * cast. The branches redraw a random emoji in the emoji dialog, forward a chosen day to its host,
 * or open a day or festival from the inbox with a press highlight. Others apply a changed option
 * in the main screen's share dialog, act on an app list button according to its label, or cancel
 * an input dialog. Callers must pass objects of the exact types their type code expects, or the
 * casts throw ClassCastException.
 */
package app.click2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.us.appsActivity;

import app.addday.AddDayHost;
import app.addday.AddDayState;
import app.anim.AnimRunnable;
import app.databinding.DialogEmojiChooseBinding;
import app.databinding.ShareViewHolder;
import common.ConfirmDialog;
import app.font.FontConfig;
import ui.KeyboardUtils;
import app.market.MarketUtils;
import config.AppPaths;
import app.playback.HighlightRunnable;
import app.seek.ListenerDispatcher;
import util.ColorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select named branches. Any other value falls to the cancel branch, which
     * expects a boolean[], a Context and an input callback.
     */
    public final int type;

    public final Object state;

    public final Object data;
    public final Object holder;

    /**
     * Arguments are stored as given, and their meaning depends entirely on t. For example, type 2
     * carries an inbox adapter, view holder and day, while type 4 carries a MainActivity, share
     * holder and dialog.
     */
    public DispatchClickListener(Object stateObj, Object dataObj, Object holderObj, int t) {
        type = t;
        state = stateObj;
        data = dataObj;
        holder = holderObj;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                EmojiDialogState self = (EmojiDialogState) state;
                List<emojiChooseActivity.EmojiItem> emojis = (List<emojiChooseActivity.EmojiItem>) data;
                DialogEmojiChooseBinding binding = (DialogEmojiChooseBinding) holder;
                Objects.requireNonNull(self);
                // 刷新emoji，最多重抽三次
                self.emoji = emojis.get(new Random().nextInt(emojis.size()));
                // The fourth draw is kept whatever its flag, so a flagged emoji can still be
                // shown. An empty list makes nextInt throw IllegalArgumentException.
                if (self.emoji.selected != 0) {
                    self.emoji = emojis.get(new Random().nextInt(emojis.size()));
                }
                if (self.emoji.selected != 0) {
                    self.emoji = emojis.get(new Random().nextInt(emojis.size()));
                }
                if (self.emoji.selected != 0) {
                    self.emoji = emojis.get(new Random().nextInt(emojis.size()));
                }


//设置自定义字体

                if (FontConfig.customFont) {
                    // The typeface is changed only when customFont is on; otherwise the view keeps
                    // its current typeface.
                    binding.emoji.setTypeface(FontConfig.typeface);
                }

                // self is the same state object the dialog's confirm listener was given, so this
                // pick replaces the emoji that listener holds.
                binding.emoji.setText(self.emoji.emoji);
                ((TextView) binding.titleEmoji).setText(self.emoji.title);

                break;
            }
            case 1: {
                AddDayState self = (AddDayState) state;
                day day = (day) data;
                AddDayState.Holder viewHolder = (AddDayState.Holder) holder;
                AddDayState.Target rd = self.target;
                Objects.requireNonNull(viewHolder);

                // The holder is only null-checked. The target's owner is cast to AddDayHost, and
                // the chosen day goes to that host's day listener.
                AddDayHost host = (AddDayHost) ((ListenerDispatcher) rd).owner;
                host.dayListener.onDaySelected(day);

                break;
            }
            case 2: {
                com.elderex.days.inbox.inboxActivity.DayAdapter self = (com.elderex.days.inbox.inboxActivity.DayAdapter) state;
                com.elderex.days.inbox.inboxActivity.DayAdapter.CardViewHolder dataVh = (com.elderex.days.inbox.inboxActivity.DayAdapter.CardViewHolder) data;
                day dataDay = (day) holder;
                Objects.requireNonNull(self);

                // The row is tinted gray and the day flagged pressed immediately. The
                // HighlightRunnable posted 30 ms later on the activity handler receives the same
                // adapter, holder and day.
                dataVh.binding.itemLayout.setBackgroundColor(self.buttonGrayColor);
                dataDay.setShowPressed(true);
                self.activity.handler.postDelayed(new HighlightRunnable(self, dataVh, dataDay, 3), 30);
                Intent intent;


                // A nonzero create method opens the festival details page by title and asks it to
                // load its data; zero opens the day list with the day attached.
                if (dataDay.getCreateMethod() != 0) {
                    //跳转到节日页面
                    intent = new Intent(self.activity, festivalDetailsActivity.class);
                    intent.putExtra("title", dataDay.getTitle());
                    intent.putExtra("needLoadData", true);
                } else {
                    intent = new Intent(self.activity, DayListActivity.class);
                    intent.putExtra("day", dataDay);

                    //保存一份所有最新数据
                    AppPaths.dayList = new ArrayList<>();
                    int pos = 0;
                    for (day d : self.activity.days) {
                        if (d.getCreateMethod() != 0) {
                            continue;
                        }
                        if (d.getItemType() == 12 || d.getItemType() == 15 || d.getItemType() == 13) {
                            continue;
                        }
                        AppPaths.dayList.add(d);
                        // pos is the index in the filtered list, not in days. For example, if days
                        // holds a festival, then days A and B, clicking B gives pos 1. If several
                        // entries share the clicked create time, the last match wins because
                        // putExtra overwrites; if none matches, no pos extra is set.
                        if (d.getCreateTime() == dataDay.getCreateTime()) {
                            intent.putExtra("pos", pos);
                        }
                        pos++;
                    }
                }
                self.activity.startActivity(intent);

                break;
            }
            case 3: {
                // Same flow as type 2 for the compact row layout. The only difference is that the
                // delayed task is an AnimRunnable with code 1 instead of a HighlightRunnable.
                com.elderex.days.inbox.inboxActivity.DayAdapter self = (com.elderex.days.inbox.inboxActivity.DayAdapter) state;
                com.elderex.days.inbox.inboxActivity.DayAdapter.CompactViewHolder dataVh = (com.elderex.days.inbox.inboxActivity.DayAdapter.CompactViewHolder) data;
                day dataDay = (day) holder;
                Objects.requireNonNull(self);

                dataVh.binding.itemLayout.setBackgroundColor(self.buttonGrayColor);
                dataDay.setShowPressed(true);
                self.activity.handler.postDelayed(new AnimRunnable(self, dataVh, dataDay, 1), 30);
                Intent intent;

                if (dataDay.getCreateMethod() != 0) {
                    //跳转到节日页面
                    intent = new Intent(self.activity, festivalDetailsActivity.class);
                    intent.putExtra("title", dataDay.getTitle());
                    intent.putExtra("needLoadData", true);
                } else {
                    intent = new Intent(self.activity, DayListActivity.class);
                    intent.putExtra("day", dataDay);
                    //保存一份所有最新数据
                    AppPaths.dayList = new ArrayList<>();
                    int pos = 0;
                    for (day d : self.activity.days) {
                        if (d.getCreateMethod() != 0) {
                            continue;
                        }
                        if (d.getItemType() == 12 || d.getItemType() == 15 || d.getItemType() == 13) {
                            continue;
                        }
                        AppPaths.dayList.add(d);
                        if (d.getCreateTime() == dataDay.getCreateTime()) {
                            intent.putExtra("pos", pos);
                        }
                        pos++;
                    }
                }
                self.activity.startActivity(intent);

                break;
            }
            case 4: {
                MainActivity self = (MainActivity) state;
                ShareViewHolder viewHolder = (ShareViewHolder) data;
                Dialog dialogLocal = (Dialog) holder;
                // Nothing happens, and the dialog stays open, unless optionChanged is set.
                if (self.optionChanged) {
                    // After the option is applied, the second row is shown as the active choice:
                    // accent title, visible check and tinted selected icon. The first row reverts
                    // to the theme title color and the normal icon, with Color.BLACK passed as the
                    // default for both theme lookups.
                    self.applyOption();
                    viewHolder.firstTitle.setTextColor(ColorUtil.getAttrColor(self, R.attr.titleColor, Color.BLACK));
                    viewHolder.secondTitle.setTextColor(self.accentColor);
                    viewHolder.secondCheck.setVisibility(View.VISIBLE);
                    viewHolder.firstCheck.setVisibility(View.GONE);
                    //染色
                    self.selectedIcon.setTint(self.accentColor);
                    self.normalIcon.setTint(ColorUtil.getAttrColor(self, R.attr.toolbar_icon_color, Color.BLACK));

                    //图片设置
                    viewHolder.firstIcon.setImageDrawable(self.normalIcon);
                    viewHolder.secondIcon.setImageDrawable(self.selectedIcon);

                    // The dialog is dismissed only on this changed path.
                    dialogLocal.dismiss();
                    break;
                }
                break;
            }
            case 5: {
                com.elderex.days.setting.us.appsActivity.AppsAdapter self = (com.elderex.days.setting.us.appsActivity.AppsAdapter) state;
                com.elderex.days.setting.us.appsActivity.AppsAdapter.AppViewHolder holderVh = (com.elderex.days.setting.us.appsActivity.AppsAdapter.AppViewHolder) data;
                com.elderex.days.setting.us.appsActivity.AppItem item = (com.elderex.days.setting.us.appsActivity.AppItem) holder;

                Objects.requireNonNull(self);
                // The action is chosen by the button's current text. Any label other than the
                // three handled here falls through and does nothing.
                String text = ((MaterialButton) holderVh.binding.actionButton).getText().toString();
                switch (text) {
                    case "下载": {
                        // For the download label, a disabled item opens the home page in a
                        // browser, while an enabled one opens the item's market listing.
                        if (!item.enabled) {
                            Uri uri = Uri.parse("https://www.homepage.example");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            self.activity.startActivity(intent);
                        } else {
                            MarketUtils.openMarket(self.activity, item.packageName, "");
                        }
                        break;
                    }

                    case "好评": {
                        MarketUtils.openMarket(self.activity, item.packageName, "");
                        break;
                    }

                    case "打开": {
                        Context context = self.activity;
                        String packageName = item.packageName;
                        PackageManager manager = context.getPackageManager();
                        Intent openPkg = new Intent();
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry. In that case the toast reports the app as not
                        // installed and onClick returns early.
                        openPkg = manager.getLaunchIntentForPackage(packageName);
                        if (openPkg == null) {
                            Toast.makeText(context, "该应用未安装！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(openPkg);
                        break;
                    }
                }


                break;
            }
            default: {
                // state is a one-element boolean array read at click time, so a change made after
                // the listener was built is still seen. When it is true, the keyboard is hidden
                // before the callback's cancel runs.
                boolean[] isHandleBack = (boolean[]) state;
                Context context = (Context) data;
                ConfirmDialog.InputCallback callback = (ConfirmDialog.InputCallback) holder;
                if (isHandleBack[0]) {
                    KeyboardUtils.hideKeyboard(context);

                }
                callback.cancel();
                break;
            }
        }
    }
}
