/*
 * One Runnable that carries an untyped payload and an integer kind, posted to activity handlers
 * from several screens. run switches on kind and casts payload to the type that branch expects, so
 * a mismatched pair throws ClassCastException. Kinds 0 to 7 show toasts, advance sync progress,
 * build time-lapse entries, attach a history list or end a payment flow. Every other kind lays out
 * a sticky header's sticky, pinned and label views.
 */
package app.sync;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.sycn.webdavActivity.WebdavStatusTask;
import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.todayHistory.HistoryLoadThread;
import com.elderex.days.user.memberActivity;
import com.elderex.days.user.memberActivity.PriceUpdate;

import common.TimeUtil;
import app.member.VipOrderCallback;
import app.util.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class DispatchRunnable2 implements Runnable {
	
	/**
	 * Picks the branch in run; any value outside 0 to 7 falls to default, which requires a
	 * StickyHeader payload.
	 */
	public final int kind;
	public final Object payload;
	
	public DispatchRunnable2(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// Toast text says deleting from the cloud failed.
				Toast.makeText(((DeleteCallback.DeleteRequestCallback)payload).outer.activity,"从云端删除失败",Toast.LENGTH_SHORT).show();
				break;
			case 1:
				webdavActivity.uploadNextFile(((WebdavCallback)payload).activity);
				break;
			case 2:
				{
					WebdavStatusTask _t;
					_t = (WebdavStatusTask)payload;
					// The counter is bumped before the progress bar is set, so the bar includes
					// this file, and startSync then carries on with the sync.
					_t.activity.newFileCount = _t.activity.newFileCount+1;
					_t.activity.loadingDialog.progressDialog.setProgress(_t.activity.newFileCount);
					_t.activity.startSync();
				}
				break;
			case 3:
				{
					timeLapsesActivity _t;
					_t = (timeLapsesActivity)payload;
					int i = timeLapsesActivity.NO_VALUE;
		{
			// Year entry: the label is the current year number followed by the year character, and
			// its total is the activity's secondsInYear.
			TimePass 时光流逝 = new TimePass(Calendar.getInstance().get(Calendar.YEAR)+"年", _t.secondsInYear);
			int year = 0;
			Calendar calendar = Calendar.getInstance();
			// Adding zero years leaves the calendar on today; setting DAY_OF_YEAR to 1 then moves
			// it to 1 January.
			calendar.add(Calendar.YEAR, year);
			calendar.set(Calendar.DAY_OF_YEAR, 1);
			Date y = calendar.getTime();
			// Midnight at the start of the year, as a "yyyy-MM-dd 00:00:00" string, is handed to
			// TimeUtil.toSeconds.
			时光流逝.setPassSecond(TimeUtil.toSeconds(new SimpleDateFormat("yyyy-MM-dd").format(y) + " 00:00:00"));
			
			TimePass 本月 = new TimePass(Calendar.getInstance().get(Calendar.MONTH) + 1+"月份", _t.secondsInMonth);
			Calendar calendar1 = Calendar.getInstance();
			calendar1.add(Calendar.MONTH, 0);
			calendar1.set(Calendar.DAY_OF_MONTH, 1);
			Date time1 = calendar1.getTime();
			本月.setPassSecond(TimeUtil.toSeconds(new SimpleDateFormat("yyyy-MM-dd").format(time1) + " 00:00:00"));
			
			
			// The week total is 604800 seconds, 86400 times 7.
			TimePass 本周 = new TimePass("本周", 86400 * 7);
			Calendar calendar3 = Calendar.getInstance();
			int week = 0;//上一周为-1，下一周为1
			calendar3.add(Calendar.WEEK_OF_MONTH, week);
			calendar3.set(Calendar.DAY_OF_WEEK, 1);//默认星期日作为每周的开始。
			Date w = calendar3.getTime();
			本周.setPassSecond(TimeUtil.toSeconds(new SimpleDateFormat("yyyy-MM-dd").format(w) + " 00:00:00"));
			
			TimePass 所剩时间 = new TimePass("今天", 86400);
			Calendar calendar4 = Calendar.getInstance();
			Date today = new Date();
			// End of today, 23:59:59, used to work out how many seconds of the day remain.
			String result = new SimpleDateFormat("yyyy-MM-dd").format(today) + " 23:59:59";
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = new Date();
			// If parsing fails, date1 keeps the current time, so seconds becomes 0 and the day
			// counts as fully passed, 86400.
			try {
				date1 = format1.parse(result);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			//获得当前毫秒值
			long mSecondsOfDate1 = date1.getTime();
			long mSecondsOfDate2 = System.currentTimeMillis();
			
			// The cast applies to the millisecond difference before division; at most about
			// 86,400,000 ms, which fits in an int. At 18:00:00 the difference is 21,599,000 ms,
			// giving 21599 seconds left and 64801 passed.
			int seconds = (int) (mSecondsOfDate1 - mSecondsOfDate2) / 1000;
			所剩时间.setPassSecond(86400 - seconds);
			
			// Entries are appended in the order year, month, week, today, and only then is
			// TaskRunner code 9 posted to show them.
			_t.timePasses.add(时光流逝);
			_t.timePasses.add(本月);
			_t.timePasses.add(本周);
			_t.timePasses.add(所剩时间);
			_t.handler.post(new TaskRunner(_t,9));
		}
					
				}
				break;
			case 4:
				{
					HistoryLoadThread _t;
					_t = (HistoryLoadThread)payload;
					_t.activity.adapter = _t.activity.new HistoryAdapter();
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_t.activity);
					// Orientation 1 is RecyclerView.VERTICAL, so history rows stack top to bottom.
					linearLayoutManager.setOrientation(1);
					_t.activity.binding.recyclerView.setLayoutManager(linearLayoutManager);
					_t.activity.binding.recyclerView.setAdapter(_t.activity.adapter);
					// INVISIBLE hides the spinner but keeps its layout space.
					_t.activity.binding.progressBar.setVisibility(View.INVISIBLE);
					_t.activity.binding.titleText.setText(_t.activity.topTitle);
				}
				break;
			case 5:
				memberActivity.updatePriceViews(((PriceUpdate)payload).activity);
				break;
			case 6:
				{
					VipOrderCallback _t;
					_t = (VipOrderCallback)payload;
					// The dialog field may be null if it was never created, so dismiss is guarded.
					if(null!=_t.activity.loadingDialog.progressDialog)_t.activity.loadingDialog.progressDialog.dismiss();
					_t.activity.updateUserInfo();
					
					memberActivity this_ = _t.activity;
					// FLAG_IGNORE_GLOBAL_SETTING makes the confirm vibration play even when the
					// user's haptic setting is off.
					this_.binding.rootLayout.performHapticFeedback(HapticFeedbackConstants.CONFIRM, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
					//庆祝动画

					this_.binding.starAnimView.reset();
					this_.binding.starAnimView.prepare();
					this_.binding.starAnimView.startAnim();
		this_.checkingPayment=false;
		Snackbar.make(this_.binding.rootLayout, "开通会员成功", Snackbar.LENGTH_SHORT).show();

		this_.binding.starAnimView.setVisibility(View.VISIBLE);
		this_.binding.starAnimView.setRunning(true);
		this_.binding.starAnimView.startAnim();
		// After three seconds, DispatchRunnable code 6 runs on the activity.
		this_.handler.postDelayed(new DispatchRunnable(this_, 6), 3000);
					
				}
				break;
			case 7:
				// Payment failure: close the loading dialog if present and show a toast saying
				// payment failed.
				memberActivity.PayResultTask this_;
					this_ = (memberActivity.PayResultTask)payload;
					if(null!=this_.activity.loadingDialog.progressDialog)this_.activity.loadingDialog.progressDialog.dismiss();
					Toast.makeText(this_.activity,"支付失败",Toast.LENGTH_SHORT).show();
				break;
			default:{
					final app.stickyheader.StickyHeader _t = (app.stickyheader.StickyHeader)payload;
					// refresh runs first, so the visible flag and child views read below reflect
					// its result.
					_t.refresh();
		
		_t.stickyView.setVisibility(_t.visible ? View.VISIBLE : View.INVISIBLE);
		_t.pinnedView.setVisibility(_t.visible ? View.VISIBLE : View.INVISIBLE);
		
		if(!_t.visible) {
			_t.labelView.setVisibility(View.INVISIBLE);
		} else {
			int direction;
			boolean rtl;
			int parentWidth;
			int parentHeight;
			Rect insets;
			int stickyLeft;
			int stickyTop;
			int stickyRight;
			int stickyBottom;
			int pinnedTop;
			int pinnedBottom;
			int pinnedLeft;
			int pinnedRight;
			final app.stickyheader.HeaderViewHolder headerHolder;
			app.stickyheader.HeaderTextProvider provider;
			String headerText;
			int pos;
			boolean showText;
			
			direction = _t.parent.getLayoutDirection();
			rtl = (direction == View.LAYOUT_DIRECTION_RTL) ? true : false;
			parentWidth = _t.parent.getWidth();
			parentHeight = _t.parent.getHeight();
			
			_t.stickyView.setLayoutDirection(direction);
			_t.pinnedView.setLayoutDirection(direction);
			_t.labelView.setLayoutDirection(direction);
			
			insets = _t.getInsets();
			
			if(rtl) {
				stickyLeft = insets.left;
			} else {
				// Left-to-right puts the sticky strip against the right edge: with width 1080,
				// right inset 0 and leftWidth 40 it spans 1040 to 1080. In right-to-left it starts
				// at the left inset.
				stickyLeft = parentWidth - insets.right - _t.leftWidth;
			}
			
			stickyTop = insets.top;
			stickyRight = stickyLeft + _t.leftWidth;
			// The sticky strip spans the full height between the top and bottom insets.
			stickyBottom = parentHeight - insets.bottom;
			
			/* Layout the view being sticked */
			_t.layoutChild(_t.stickyView, stickyLeft, stickyTop, stickyRight, stickyBottom);
			
			if(rtl) {
				pinnedLeft = insets.left;
			} else {
				pinnedLeft = parentWidth - insets.right - _t.rightWidth;
			}
			
			// The pinned view keeps the same edge as the sticky strip, but is rightWidth wide and
			// rightHeight tall, starting rightTopOffset below the top inset.
			pinnedTop = insets.top + _t.rightTopOffset;
			pinnedRight = pinnedLeft + _t.rightWidth;
			pinnedBottom = pinnedTop + _t.rightHeight;
			_t.layoutChild(_t.pinnedView, pinnedLeft, pinnedTop, pinnedRight, pinnedBottom);
			
			
			/* Now fetch the view holder matching the sticky view */
			headerHolder = (app.stickyheader.HeaderViewHolder)_t.holder;
			provider = headerHolder.provider;
			
			// A holder without its own provider falls back to the RecyclerView's adapter when that
			// adapter implements HeaderTextProvider.
			if(provider == null) {
				final RecyclerView.Adapter<?> adapter = headerHolder.recyclerView.getAdapter();
				if(adapter instanceof app.stickyheader.HeaderTextProvider) {
					provider = (app.stickyheader.HeaderTextProvider)adapter;
				}
			}
			
			// The text stays null with no provider or when findPosition returns NO_POSITION, and
			// the label is then hidden.
			headerText = null;
			
			if(provider != null) {
				pos = headerHolder.findPosition();
				
				if(pos != RecyclerView.NO_POSITION) {
					headerText = provider.getHeaderText(pos);
				}
			}
			
			showText = !TextUtils.isEmpty(headerText);
			_t.labelView.setVisibility(showText ? View.VISIBLE : View.INVISIBLE);
			
			if(showText) {
				int childWidth;
				int childHeight;
				int baseline;
				int anchor;
				int childLeft;
				int childTop;
				int childRight;
				int childBottom;
				final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)_t.labelView.getLayoutParams();
				
				final CharSequence previousText = _t.labelView.getText();
				
				/* Reset text and re-measure if and only if text has changed */
				if(!Objects.equals(previousText, headerText)) {
					_t.labelView.setText(headerText);
					
					final int widthMeasureSpec = ViewGroup.getChildMeasureSpec(
						View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
						insets.left + insets.right + _t.rightWidth + lp.leftMargin + lp.rightMargin,
						lp.width);
					
					final int heightMeasureSpec = ViewGroup.getChildMeasureSpec(
						View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY),
						insets.top + insets.bottom + lp.topMargin + lp.bottomMargin,
						lp.height);
					
					_t.labelView.measure(widthMeasureSpec, heightMeasureSpec);
				}
				
				childWidth = _t.labelView.getMeasuredWidth();
				childHeight = _t.labelView.getMeasuredHeight();
				
				/* Align label to our "snapped" view */
				if(rtl) {
					childLeft = insets.left + _t.rightWidth + lp.leftMargin;
				} else {
					// The label ends just before the pinned view in left-to-right layouts and
					// starts just after it in right-to-left ones, with the matching margin in
					// between.
					childLeft = parentWidth - insets.right - _t.rightWidth - lp.rightMargin - childWidth;
				}
				
				// The horizontal gravity bits choose which point of the label lines up with the
				// anchor: its middle for CENTER_HORIZONTAL, its bottom for RIGHT, otherwise its
				// top.
				switch(lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
					case Gravity.CENTER_HORIZONTAL:
						baseline = childHeight/2;
						break;
					case Gravity.RIGHT:
						baseline = childHeight;
						break;
					case Gravity.LEFT:
					default:
						baseline = 0;
				}
				
				// The anchor is a point inside the pinned view: the middle of its padded area,
				// just above its bottom padding, or at its top padding.
				switch(lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
					case Gravity.CENTER_VERTICAL: {
						final int paddingTop = _t.pinnedView.getPaddingTop();
						final int paddingBottom = _t.pinnedView.getPaddingBottom();
						anchor = paddingTop + (_t.rightHeight - paddingTop - paddingBottom)/2;
						break;
					}
					case Gravity.BOTTOM:
						anchor = _t.rightHeight - _t.pinnedView.getPaddingBottom();
						break;
					case Gravity.TOP:
					default:
						anchor = _t.pinnedView.getPaddingTop();
						break;
				}
				
				// Example: pinnedTop 100, anchor 20, baseline 0 gives 120. That value goes to
				// NumberUtils.clamp with the lowest and highest tops that keep the label inside
				// the insets and margins.
				childTop = NumberUtils.clamp(
					pinnedTop + anchor - baseline,
					insets.top + lp.topMargin,
					parentHeight - insets.bottom - lp.bottomMargin - childHeight
				);
				
				childRight = childLeft + childWidth;
				childBottom = childTop + childHeight;
				
				/* Apply position */
				_t.layoutChild(_t.labelView, childLeft, childTop, childRight, childBottom);
			}
		}
				}
				break;
				
		}
	}
}
