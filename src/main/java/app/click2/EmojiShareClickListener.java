/*
 * Handles clicks from several RecyclerView adapters, with the branch picked by a kind code given
 * to either constructor. In kind 1, position 0 builds and shows the random emoji dialog, wiring
 * its refresh and confirm buttons to other listeners through a shared EmojiDialogState. Other kind
 * 1 positions switch the selected category and scroll the grid, or open the download screen.
 * Further kinds open a gallery record, forward a location click, switch the emoji pack in use and
 * persist it to MMKV, or switch the share card style. The adapter and item casts must match the
 * kind.
 */
package app.click2;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.share.shareActivity;
import com.tencent.mmkv.MMKV;

import app.click.SwitchClickListener;
import app.databinding.DialogEmojiChooseBinding;
import display.DisplayUtil;
import app.font.FontConfig;
import app.listeners.LocationItem;
import app.playback.ObjectChecks;
import app.seek.ListenerDispatcher;
import app.upload.ViewFinder;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class EmojiShareClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own branches. Any other value is treated as a click in the share
     * card adapter.
     */
    public final int kind;

    public final Object first;
    public final int position;
    public final Object second;

    /**
     * One of two constructors that differ only in whether position or item comes second. Both
     * store the same fields.
     */
    public EmojiShareClickListener(RecyclerView.Adapter first, int position, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ObjectChecks.check(first);
                Objects.requireNonNull(null);
                throw null;
            }

            case 1: {
                com.elderex.days.setting.DIY.EmojiAdapter self = (com.elderex.days.setting.DIY.EmojiAdapter) first;
                int position = this.position;
                emojiChooseActivity.EmojiOption option = (emojiChooseActivity.EmojiOption) second;
                Objects.requireNonNull(self);
                //首先先分为两部分.刷新emoji跟其他按钮,刷新emoji点击之后进入对话框
                if (position != 0) {
                    //其他按钮
                    if (option.label.startsWith("换一种")) {
                        // An option whose label starts with "换一种" opens the emoji download screen
                        // instead of selecting a category.
                        self.activity.startActivity(new Intent(self.activity, DiyEmojiDownloadActivity.class));
                    } else {
                        //类型按钮点击
                        int position1 = position;
                        // Clicking the already-selected option does nothing. Otherwise the old
                        // option is unflagged and redrawn before the new one is marked, which
                        // moves the single selection.
                        if (position1 != self.activity.selectedIndex) {
                            self.activity.options.get(self.activity.selectedIndex).selected = false;
                            self.notifyItemChanged(self.activity.selectedIndex);
                            self.activity.selectedIndex = position1;
                            option.selected = true;
                            // A synthetic ACTION_CANCEL is then sent to the grid to cancel any
                            // gesture in progress. The grid then jumps to option.position with a
                            // negative offset, placing that item 0 dp above the top for the first
                            // category button and 30 dp above it for any other.
                            self.notifyItemChanged(position);

                            //向recyclerview发送取消事件
                            self.activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));


                            ((GridLayoutManager) self.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(option.position, -DisplayUtil.dp2px(self.activity, position == 1 ? 0 : 30));
                        }
                    }
                } else {
                    // One EmojiDialogState is shared by this code, the refresh listener and the
                    // confirm listener. A refresh therefore changes the emoji held in the state
                    // the confirm listener uses.
                    EmojiDialogState state = new EmojiDialogState();
                    emojiChooseActivity baseActivity = self.activity;
                    List<emojiChooseActivity.EmojiItem> list = baseActivity.items;

                    // Callback built with code 4 around this adapter and handed to the confirm
                    // button's listener.
                    ListenerDispatcher callback = new ListenerDispatcher(self, 4);
                    // 创建完整的对话框布局
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity, R.style.Dialog);
                    View root = baseActivity.getLayoutInflater().inflate(R.layout.dialog_emoji_choose, null, false);
                    // missingId is advanced before each lookup. When a view is not found, it still
                    // names that absent ID, and the NullPointerException below reports its
                    // resource name.
                    int missingId = R.id.button_confirm;
                    MaterialButton confirmButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.button_confirm);
                    if (confirmButton != null) {
                        missingId = R.id.button_refresh;
                        ImageView refreshButton = (ImageView) ViewFinder.findChildViewById(root, R.id.button_refresh);
                        if (refreshButton != null) {
                            missingId = R.id.emoji;
                            TextView emojiView = (TextView) ViewFinder.findChildViewById(root, R.id.emoji);
                            if (emojiView != null) {
                                missingId = R.id.new_layout;
                                ConstraintLayout newLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.new_layout);
                                if (newLayout != null) {
                                    missingId = R.id.title;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(root, R.id.title);
                                    if (titleView != null) {
                                        missingId = R.id.title_emoji;
                                        TextView titleEmojiView = (TextView) ViewFinder.findChildViewById(root, R.id.title_emoji);
                                        if (titleEmojiView != null) {
                                            DialogEmojiChooseBinding binding = new DialogEmojiChooseBinding((ConstraintLayout) root,
                                                    confirmButton, refreshButton, emojiView, newLayout, titleView, titleEmojiView);

                                            //刷新emoji，最多重抽三次
                                            state.emoji = list.get(new Random().nextInt(list.size()));
                                            // Uses the same draw-and-redraw rule as the refresh
                                            // button: flagged picks are redrawn up to three times,
                                            // and an empty items list makes nextInt throw.
                                            if (state.emoji.selected != 0) {
                                                state.emoji = list.get(new Random().nextInt(list.size()));
                                            }
                                            if (state.emoji.selected != 0) {
                                                state.emoji = list.get(new Random().nextInt(list.size()));
                                            }
                                            if (state.emoji.selected != 0) {
                                                state.emoji = list.get(new Random().nextInt(list.size()));
                                            }

                                            //设置自定义字体
                                            if (FontConfig.customFont) {
                                                emojiView.setTypeface(FontConfig.typeface);
                                            }
                                            emojiView.setText(state.emoji.emoji);
                                            titleEmojiView.setText(state.emoji.title);
                                            // The refresh button reuses DispatchClickListener type
                                            // 0 with this same state, list and binding, so later
                                            // draws follow the same rule.
                                            refreshButton.setOnClickListener(new DispatchClickListener(state, list, binding, 0));

                                            //确定按钮
                                            confirmButton.setOnClickListener(new SwitchClickListener(state, callback, 1));


                                            // 创建并显示对话框
                                            state.dialog = builder.create();
                                            state.dialog.setCanceledOnTouchOutside(true);
                                            state.dialog.show();
                                            // These adjustments happen after show(). Clearing
                                            // FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets
                                            // the dialog window take focus and show the soft
                                            // keyboard, which SOFT_INPUT_STATE_VISIBLE then
                                            // requests.
                                            state.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                            state.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            Window window = state.dialog.getWindow();

                                            Display display = baseActivity.getWindowManager().getDefaultDisplay();
                                            WindowManager.LayoutParams params = state.dialog.getWindow().getAttributes();
                                            // The width check uses 420 dp but assigns 400 dp. If
                                            // 420 dp converts to 840 px and the display is 720 px
                                            // wide, the dialog is 720 px wide; otherwise it gets
                                            // the 400 dp width.
                                            params.width = DisplayUtil.dp2px(baseActivity, 420) > display.getWidth() ? display.getWidth() : DisplayUtil.dp2px(baseActivity, 400);
                                            params.height = display.getHeight();
                                            Objects.requireNonNull(window);
                                            window.setGravity(Gravity.CENTER);

                                            //调整窗口垂直位置
                                            params.y = (int) (display.getHeight() * 0.4);  // 向下移动
                                            // With CENTER gravity, y shifts the window down from
                                            // the center by 40% of the display height. For
                                            // example, a 2000 px tall display moves it 800 px. The
                                            // height is set to the full display height.
                                            window.setAttributes(params);
                                            // The builder was given no view, so the inflated
                                            // layout becomes the content directly on the dialog's
                                            // window.
                                            window.setContentView(binding.getRoot());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                break;
            }

            case 2: {
                com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter self = (com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter) first;
                record_ holder = (record_) second;
                int position = this.position;
                // Gallery grid item: the same static showRecord call as the timeline click,
                // passing the grid position.
                galleryCircleActivity.showRecord(self.activity, holder, position);
                break;
            }

            case 3: {
                LocationAdapter self = (LocationAdapter) first;
                int position = this.position;
                LocationItem item = (LocationItem) second;
                // Forwards the position and item to the listener stored on the location adapter.
                self.listener.onItemClick(position, item);
                break;
            }

            case 4: {
                DiyEmojiDownloadActivity.EmojiAdapter self = (DiyEmojiDownloadActivity.EmojiAdapter) first;
                int position = this.position;
                DiyEmojiDownloadActivity.EmojiInfo emoji = (DiyEmojiDownloadActivity.EmojiInfo) second;

                // 只允许选择已下载的表情
                if (position == self.activity.usedIndex || !emoji.downloaded) {
                    // Re-clicking the pack already in use, or clicking one not yet downloaded,
                    // returns without any change.
                    return;
                }

                // 更新选中状态
                if (self.activity.usedIndex != -1) {
                    // A usedIndex of -1 means no pack is in use, so there is no old item to clear.
                    self.activity.emojis.get(self.activity.usedIndex).inUse = false;
                    // The old position is refreshed only when usedIndex is not -1.
                    self.notifyItemChanged(self.activity.usedIndex);
                }

                emoji.inUse = true;
                self.notifyItemChanged(position);
                // usedIndex moves only after both redraws, because the old index had to be read
                // first.
                self.activity.usedIndex = position;

                // 保存到MMKV
                MMKV mmkv = MMKV.defaultMMKV();
                // The pack's key and file path are stored under fixed MMKV keys before the change
                // is broadcast, so both are already written when the broadcast goes out.
                mmkv.encode("emoji_key_used", emoji.key);
                mmkv.encode("emoji_path", emoji.filePath);

                DiyEmojiDownloadActivity.broadcastEmojiChange(self.activity);
                break;
            }

            default: {
                com.elderex.days.share.shareActivity.CardAdapter self = (com.elderex.days.share.shareActivity.CardAdapter) first;
                com.elderex.days.share.shareActivity.CardItem holder = (com.elderex.days.share.shareActivity.CardItem) second;
                int position = this.position;
                shareActivity baseActivity = self.activity;
                // selectedStyle is used both as an index into cardList and compared with
                // holder.id, so the code treats a card's id as its index in cardList.
                int i = baseActivity.selectedStyle;
                if (i != holder.id) {
                    baseActivity.cardList.get(i).selected = false;
                    holder.selected = true;

                    self.notifyItemChanged(position);
                    // This reads selectedStyle before it is reassigned below, so it redraws the
                    // previously selected card.
                    self.notifyItemChanged(self.activity.selectedStyle);

                    baseActivity.selectedStyle = holder.id;
                    // The chosen card's color becomes both the text color and the highlight color
                    // of the shared share object. initFragment is called only after the new style
                    // and colors are set.
                    baseActivity.shareObject.textColor = holder.color;
                    baseActivity.shareObject.highlightColor = holder.color;
                    self.activity.initFragment();
                }
                break;
            }
        }
    }

    public EmojiShareClickListener(RecyclerView.Adapter first, Object second, int position, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
    }
}
