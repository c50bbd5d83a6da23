/*
 * Shows one record's text full screen, with long-press selection and a copy popup. With a
 * serialized record extra it shows that record's text and time and allows deleting it. With only
 * text and time extras it is read-only and hides the delete item. Deleting asks for confirmation,
 * returns result 11 with delete set, removes the row matching the record's creation time, queues
 * the remote deletion and closes.
 */
package com.elderex.days.galleryCircle.browse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.activityresult.IntentLauncher;

import base.BaseActivity;

import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.tencent.mmkv.MMKV;

import common.ConfirmDialog;
import common.TimeUtil;

import config.AppPaths;

import databinding.TextBrowseBinding;

import app.upload.ViewFinder;

import java.text.SimpleDateFormat;

import app.listener.SwitchClickListener;

import org.litepal.LitePal;

import popup.PopupController;

import app.sync.SyncUtils;

import ui.KeyboardUtils;

public class textBrowseActivity extends BaseActivity {

    public TextBrowseBinding binding;
    /**
     * Used as the enter animation in finish; 0 means no enter animation.
     */
    public static final int DEFAULT_MODE = 0;

    public record_ record;
    /**
     * False when opened without a record, which makes delete a no-op.
     */
    public boolean hasRecord = true;
    public PopupController textMenu;
    /**
     * Text that the popup's copy entry puts on the clipboard; starts empty.
     */
    public String copiedText = "";

    public textBrowseActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);

        View view = getLayoutInflater().inflate(R.layout.activity_text_browse, null, false);
        // As in the gallery screen, missingId always holds the id being looked up, so a null
        // result ends at the throw naming that view.
        int missingId = R.id.context;
        TextView contextView = (TextView) ViewFinder.findChildViewById(view, R.id.context);
        if (contextView != null) {
            missingId = R.id.item_delelete;
            ConstraintLayout itemDelete = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.item_delelete);
            if (itemDelete != null) {
                missingId = R.id.linearLayout3;
                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout3);
                if (linearLayout3 != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.toolBar;
                    Toolbar toolBar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolBar);
                    if (toolBar != null) {
                        // The inflated root fills two binding slots.
                        binding = new TextBrowseBinding(root, contextView, itemDelete, linearLayout3, root, toolBar, 3);
                        setContentView(binding.getRoot());

                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");

                        record = (record_) getIntent().getSerializableExtra("record");
                        // The title stays empty; the time is shown as the subtitle instead.
                        binding.toolBar.setTitle("");
                        if (record == null) {
                            hasRecord = false;
                            binding.itemDelete.setVisibility(View.GONE);
                            // Without a time extra the current time is shown.
                            binding.toolBar.setSubtitle(TimeUtil.format(getIntent().getLongExtra("time", System.currentTimeMillis()), format));
                            ((TextView) binding.contentText).setText(getIntent().getStringExtra("text"));
                        } else {
                            binding.toolBar.setSubtitle(TimeUtil.format(record.getTime_record(), format));

                            ((TextView) binding.contentText).setText(record.getText());
                            hasRecord = true;
                        }

                        binding.toolBar.setNavigationOnClickListener(new SwitchClickListener(this, 6));


                        // Configures the selection popup on the content text: magnifier and
                        // scrolling while selecting, the popup opening on selection, whole-text
                        // selection off and popSpanCount 5.
                        PopupController.Builder builder = new PopupController.Builder((TextView) binding.contentText);
                        builder.cursorColor = -15500842;
                        builder.cursorSize = 24.0F;
                        builder.selectedColor = -5250572;
                        builder.selectAll = false;
                        builder.magnifierShow = true;
                        builder.scrollShow = true;
                        builder.popOnSelect = true;
                        builder.popSpanCount = 5;
                        builder.popBackground = R.drawable.shape_color_4c4c4c_radius_8;
                        builder.popArrow = R.drawable.ic_arrow;


                        // Copy action: closes the popup window when one is open and clears the
                        // selection, then places copiedText on the clipboard and shows a toast.
                        PopupController.Builder.OnMenuClick listener = () -> {
                            //关闭菜单对话框
                            if (textMenu.operateWindow != null)
                                textMenu.operateWindow.dismiss();
                            textMenu.hideSelection();


                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("标题", copiedText));
                            Toast.makeText(textBrowseActivity.this, "复制成功", Toast.LENGTH_SHORT).show();


                        };
                        // Adds one menu entry, the copy icon with its localized title, and the
                        // listener above, in the same order.
                        builder.menuItems.add(new Pair(R.drawable.ic_copy_white, builder.textView.getContext().getResources().getString(R.string.title_copy)));
                        builder.menuListeners.add(listener);

                        textMenu = new PopupController(builder);
                        // An empty listener that keeps all of SelectListener's default methods.
                        textMenu.selectListener = new PopupController.SelectListener() {
                        };
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation runs only when the activity_animal flag in the default MMKV store
        // is true (false by default); it must follow super.finish to take effect.
        if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            overridePendingTransition(DEFAULT_MODE, R.anim.activity_close_collection);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 夜间模式变化时重建界面
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            // Stored before recreating, so the recreated screen does not recreate again.
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Copies the whole displayed text, unlike the popup entry, which copies copiedText.
     */
    public void copy(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("标题", ((TextView) binding.contentText).getText().toString()));
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public void delete(View view) {
        // Read-only mode has nothing to delete.
        if (!hasRecord) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, "提示", "是否删除这条记录?", "确定", "取消", new ConfirmDialog.DialogHandle() {
            @Override
            public void onConfirm() {
                dialog.dialog.dismiss();

                // The result is set before finish, so the caller receives code 11 with delete
                // true.
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                setResult(11, intent);
                // Deletes the row whose createtime equals the record's, then queues the same
                // creation time for remote deletion.
                LitePal.where("createtime=" + record.getCreateTime()).findFirst(record_.class).delete();
                SyncUtils.queueDeleteRecord(String.valueOf(record.getCreateTime()));
                textBrowseActivity.this.finish();
            }

            @Override
            public void cancel() {
                dialog.dialog.dismiss();
            }
        });
    }
}
