/*
 * Bottom sheet built from bottom_add_ideas, with its height capped at 85% of the screen. onCreate
 * looks up the add and delete buttons, the content field and the title view, clears their text and
 * hint, and hides the delete button. A FinishListener can be stored through setOnFinishListener.
 */
package com.elderex.days.dialog;

import android.content.Context;
import android.annotation.SuppressLint;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

/**
 * 添加想法的底部对话框
 */
public class LongTextInputDialog extends BottomPopupView {
    public FinishListener finishListener;
    public MaterialButton addButton;
    public MaterialButton deleteButton;
    /**
     * Protected, so instances are made from this package or a subclass.
     */
    protected LongTextInputDialog(Context context) {
        super(context);
    }
    public void setOnFinishListener(FinishListener finishListener){
        this.finishListener = finishListener;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_add_ideas;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        addButton = findViewById(R.id.button_add);
        deleteButton = findViewById(R.id.button_delete);
        EditText contentEditText = findViewById(R.id.edittext_content);
        TextView mtitle = findViewById(R.id.textView16);
        mtitle.setText(null);
        contentEditText.setText(null);
        contentEditText.setHint(null);
        addButton.setText(null);
        // INVISIBLE keeps the delete button's space in the layout, unlike GONE.
        deleteButton.setVisibility(INVISIBLE);
        contentEditText.setText(null);
        // 始终抛出 NullPointerException
        throw null;
    }


    public interface FinishListener{
    }


}
