package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

// Holds the views of two layouts; layoutState tells which constructor filled it.
public final class CacheSettingBinding {
   /**
    * 0 when the first constructor filled this binding, 1 for the second. The Object fields hold
    * different view classes in each layout, so check this before casting them.
    */
   public final int layoutState;
   public final ConstraintLayout root;
   public final ConstraintLayout container;
   public final ImageView coverView;
   public final Object titleView;
   public final Object subtitleView;
   public final Object listView;
   public final Object scrollView;
   public final SpringBackLayout springLayout;
   public final Object actionView;
   public final Object footerView;
   public final ConstraintLayout toolbar;
   public final Object contentView;
   // Names SettingActivity's listeners use; set by the first constructor only.
   public ViewGroup header;
   public TextView largeTitle;
   public TextView toolbarTitle;
   public ViewGroup toolbarLayout;

   /**
    * First layout: the title, subtitle, action and footer views are TextViews, listView is a
    * LinearLayout and scrollView is a NestedScrollView. backView and headerLayout are accepted but
    * not kept.
    */
   public CacheSettingBinding(ConstraintLayout root, ConstraintLayout container, ImageView backView, ImageView coverView, LinearLayout headerLayout, TextView titleView, TextView subtitleView, LinearLayout listView, NestedScrollView scrollView, SpringBackLayout springLayout, TextView actionView, TextView footerView, ConstraintLayout toolbar, View contentView) {
      this.layoutState = 0;
      this.root = root;
      this.container = container;
      this.coverView = coverView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.listView = listView;
      this.scrollView = scrollView;
      this.springLayout = springLayout;
      this.actionView = actionView;
      this.footerView = footerView;
      this.toolbar = toolbar;
      this.contentView = contentView;
      this.header = listView;
      this.largeTitle = actionView;
      this.toolbarTitle = footerView;
      this.toolbarLayout = toolbar;
   }

   /**
    * Second layout: the same fields hold ImageViews, scrollView is a ProgressBar and contentView
    * is a RecyclerView. backView and menuView are dropped.
    */
   public CacheSettingBinding(ConstraintLayout root, ConstraintLayout container, ImageView backView, ImageView coverView, ConstraintLayout toolbar, ImageView menuView, ImageView listView, ImageView titleView, ImageView subtitleView, ImageView actionView, ImageView footerView, ProgressBar scrollView, RecyclerView contentView, SpringBackLayout springLayout) {
      this.layoutState = 1;
      this.root = root;
      this.container = container;
      this.coverView = coverView;
      this.toolbar = toolbar;
      this.listView = listView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.actionView = actionView;
      this.footerView = footerView;
      this.scrollView = scrollView;
      this.contentView = contentView;
      this.springLayout = springLayout;
   }

   /**
    * Both branches return root, so the result never depends on layoutState.
    */
   public ConstraintLayout getRoot() {
      switch(this.layoutState) {
      case 0:
         return this.root;
      default:
         return this.root;
      }
   }
}
