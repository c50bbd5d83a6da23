/*
 * Background thread that loads the boxes through LitePal and prepends an unsaved placeholder box
 * titled 未归类 with createtime -2. It marks which entry is checked, then posts a UI update through
 * the dialog's handler. Because it replaces dialog.boxes off the main thread, the UI sees the new
 * list only after the posted task runs.
 */
package com.elderex.days.dialog;

import app.dispatch.DeferredUiTask;

import com.elderex.days.database.box;

import org.litepal.LitePal;

/**
 * 负责从数据库中读取文件夹，并更新UI
 */
public class BoxLoaderThread extends Thread {
    public final setTypeBottomDialog dialog;

    public BoxLoaderThread(setTypeBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();
        //从数据库读取档案夹数据
        dialog.boxes = LitePal.where("createtime <>0 and createtime <>1 and createtime <>2 and createtime <>3").find(box.class);

        // 创建一个假的 box
        box box = new box("未归类",-2);
        // 没有选中的档案夹时默认选中未归类
        if (dialog.selectedCreatetime<10){
            box.setChecked(1);
            for (com.elderex.days.database.box box1 : dialog.boxes) {
                box1.setChecked(0);
                box1.save();
            }
        }else {
            // Otherwise only boxes whose createtime equals selectedCreatetime are checked; these
            // changes are not saved.
            for (com.elderex.days.database.box box1 : dialog.boxes) {
                if (box1.getCreatetime() == dialog.selectedCreatetime) {
                    box1.setChecked(1);
                }else {
                    box1.setChecked(0);
                }
            }
        }
        // Inserted at index 0 after the check pass, so the placeholder is always the first row.
        dialog.boxes.add(0, box);

        // 更新UI
        dialog.handler.post(new DeferredUiTask(this, 14));
    }
}
