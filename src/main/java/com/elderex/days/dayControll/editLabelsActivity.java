/*
 * Hosts the label editor, a RecyclerView of label titles that can be renamed, deleted and
 * reordered. onCreate binds the views by hand, throwing if one is missing. It then starts
 * LabelLoader, which fills labels and labelOrder off the main thread and posts the ordered list
 * back through handler. LabelEditAdapter binds each row's title field and attaches per-row
 * listeners for the more menu, editor actions, focus loss, layout and drag; these share the
 * adapter's labels list and its saving and suppressKeyboard flags. Night-mode changes recreate the
 * screen.
 */
package com.elderex.days.dayControll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.elderex.days.R;
import com.elderex.days.database.box;

import base.BaseActivity;

import java.util.List;

import app.databinding.ActivityEditLabelsBinding;

import config.AppPaths;

import app.listener.DialogClickListener;
import app.listener.EditorActionListener;
import app.listener.LabelTouchListener;
import app.listener.LayoutListener;
import app.listener.SwitchClickListener;

import app.touch.ItemMoveAdapter;

import ui.KeyboardUtils;

public class editLabelsActivity extends BaseActivity {


    /**
     * Mode value passed to the SwitchClickListener on the second back button.
     */
    public final static int DEFAULT_MODE = 0;
    public ActivityEditLabelsBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.activity_edit_labels, null, false);
        int id;
        // id is set before each search, so the first missing view breaks out with id naming it for
        // the exception; success returns before the throw.
        missingId:
        {
            id = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.button_back5;
            ImageView buttonBack5 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (buttonBack5 == null) {
                break missingId;
            }
            id = R.id.recyclerView_target;
            RecyclerView recyclerViewTarget = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (recyclerViewTarget == null) {
                break missingId;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.topbar;
            ConstraintLayout topbar = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (topbar == null) {
                break missingId;
            }

            // root fills two argument positions of the binding.
            binding = new ActivityEditLabelsBinding(root, buttonBack, buttonBack5, recyclerViewTarget, root, title, topbar);
            setContentView(binding.getRoot());

            // The loader thread starts before listener is assigned. It touches only labels,
            // labelOrder and handler, and handler already exists as a field initializer.
            new LabelLoader(this).start();
            listener = new LabelCallback(this);
            binding.buttonBack5.setOnClickListener(new SwitchClickListener(this, DEFAULT_MODE));
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Both back and onBackPressed end here; the view argument is unused, so onBackPressed can pass
     * null.
     */
    public void FinishActivity(View view) {
        finish();
    }

    public void back(View view) {
        FinishActivity(view);
    }

    /**
     * Marker type with no methods; a LabelCallback is stored through it, and code that needs its
     * members casts it back.
     */
    public interface LabelActionListener {
    }

    @Override
    public void onBackPressed() {
        FinishActivity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Same night-mode check as the date counter screen: the shared static is updated before
        // recreate.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to that
     * thread's looper; LabelLoader uses it to hand back its result.
     */
    public Handler handler = new Handler();
        /**
         * Assigned by LabelLoader on its worker thread. After loading, it keeps only the labels
         * not named in labelOrder, which holds the raw -/ separated order string read from MMKV.
         */
        public List<box> labels;
       /**
             * 标签排序
             */
            public String labelOrder;
       public LabelEditAdapter adapter;
       public LabelActionListener listener;


        /**
         * Every bind gives each row new listener objects that hold this adapter and the row's
         * holder. saving is set by LabelFocusListener while a rename is being written.
         * suppressKeyboard, false by default, stops binding and focus loss from toggling the
         * keyboard.
         */
        public static class LabelEditAdapter extends RecyclerView.Adapter implements ItemMoveAdapter {

            public Context context;
            /**
             * The same list object that the row listeners change; DeleteLabelCallback removes
             * entries from it directly before notifying.
             */
            public  List<box> labels;
            public  LabelActionListener labelListener;
            public  ItemActionListener actionListener;
            public ItemCallback itemCallback;
                //此变量用于判断是否是新建动作，如果是新建，加载时需要用键盘聚焦
                public boolean newLabelPending = false;


                @Override
                @SuppressLint("ClickableViewAccessibility")
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    LabelViewHolder vh = (LabelViewHolder) holder;

                    int final_position = vh.getAbsoluteAdapterPosition();
                    box label = labels.get(final_position);
                    vh.titleEdit.setText(label.getTitle());
                    vh.titleEdit.clearFocus();     // 防止重用时焦点穿透位置
                    //默认标签隐藏更多按钮
                    if (label.isDefault()) {
                        // INVISIBLE rather than GONE keeps the icon's space; the click listener
                        // below is still attached either way.
                        vh.moreIcon.setVisibility(View.INVISIBLE);
                    } else {
                        vh.moreIcon.setVisibility(View.VISIBLE);
                    }
                    vh.moreIcon.setOnClickListener(new DialogClickListener(this, label, vh, 0));
                    vh.titleEdit.setOnEditorActionListener(new EditorActionListener(this, vh, label, 0));
                    vh.titleEdit.setOnFocusChangeListener(new LabelFocusListener(this, vh, label));
                    vh.titleEdit.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, vh, 0));
                    vh.dragHandle.setOnTouchListener(new LabelTouchListener(this, vh));

                    //新建的标签需要聚焦并弹出键盘
                    if ("新标签".equals(label.getTitle()) && newLabelPending && final_position == labels.size() - 1) {
                        // A new label is focused only when its title is still the new-label
                        // placeholder, newLabelPending is set and it is the last row. The flag is
                        // cleared at once, so a later rebind of the row does not focus it again.
                        vh.titleEdit.setFocusable(true);
                        newLabelPending = false;
                        vh.titleEdit.setFocusableInTouchMode(true);
                        vh.titleEdit.requestFocus();
                        vh.titleEdit.setFocusable(true);
                        vh.titleEdit.findFocus();

                        // Places the cursor after the placeholder text.
                        vh.titleEdit.setSelection(label.getTitle().length());
                        // The keyboard is toggled only when not suppressed.
                        if (!suppressKeyboard) {
                            KeyboardUtils.toggleKeyboard(context);
                        }
                    }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_label_edit, parent, false);
            return new LabelViewHolder(view);
        }

        /**
         * itemCallback is left null here; the last argument becomes labelListener.
         */
        public LabelEditAdapter(Context context, List<box> labels, ItemActionListener actionListener, LabelActionListener aThis) {

            this.labelListener = aThis;
                this.context = context;
                this.labels = labels;
                this.actionListener = actionListener;
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }



        /**
         * 是否正在保存标签
         */
        public boolean saving;




        public interface ItemCallback {

        }

        public interface ItemActionListener {

        }


        /**
         * Non-static inner class, so each holder is tied to an adapter instance.
         */
        public class LabelViewHolder extends RecyclerView.ViewHolder {

            public EditText titleEdit;
            public ImageView moreIcon;
            public ImageView dragHandle;

            public LabelViewHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.divider);
                titleEdit = itemView.findViewById(R.id.title);
                moreIcon = itemView.findViewById(R.id.icon_more);
                dragHandle = itemView.findViewById(R.id.icon);

            }
        }


        /**
         * 是否抑制键盘
         */
        public boolean suppressKeyboard = false;


    }
}
