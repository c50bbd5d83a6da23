/*
 * Holds a target, an argument and an integer selector. When run, it casts target and argument to
 * the types the selected branch expects and does that branch's work. Branches cover finishing a
 * pending codec flush, taking a new seek map for progressive media, swapping a video surface and
 * forwarding renderer events. The rest are UI actions: opening editors and share screens,
 * refreshing home-screen list widgets, updating albums and showing sync results. Nothing is kept
 * between runs beyond the three final fields, and each branch reads and writes fields of its
 * target. If the selector and object types don't match, the first cast throws ClassCastException.
 */
package player.codec;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.widget.Toast;

import app.dispatch.DeferredUiTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.DeleteDayListener;
import com.elderex.days.festivals.BitmapCaptureThread;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.DeleteAlbumCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.MoveFilesConfirmCallback;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.tencent.mmkv.MMKV;

import app.activityresult.CallbackDispatcher;
import model.ChooseItem;
import common.ConfirmDialog;
import app.playback.Player;
import app.playback.PlayerImpl;
import app.sync.SyncUtils;
import util.ColorUtil;
import display.DisplayUtil;
import app.widget.list.DayListRemoteViewsFactory;
import app.widget.listnopic.DayListNoPicRemoteViewsFactory;

import player.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.SeekMap;
import player.render.RendererEventListener;
import player.source.ProgressivePeriod;
import player.source.ProgressiveSource;
import com.google.android.exoplayer2.util.Util;
import player.view.SurfaceTextureHolder;

import java.util.List;
import java.util.Objects;

/** Runs one of several posted tasks; taskType selects which one and how target and argument are read. */
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 15 pick their own branch. Every other value, negatives included, falls to the
     * default branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                AsyncCodecCallback outer = (AsyncCodecCallback) target;
                Runnable command = (Runnable) argument;
                // All flush bookkeeping runs under the callback's lock. Once shutDown is set, the
                // task does nothing.
                synchronized (outer.lock) {
                    if (!outer.shutDown) {
                        // Each queued flush task decrements the count. Only the one that brings it
                        // to exactly zero flushes and runs the command, so with two flushes
                        // queued, the first leaves 1 and returns.
                        outer.pendingFlushCount = outer.pendingFlushCount - 1L;
                        if (outer.pendingFlushCount <= 0L) {
                            IllegalStateException exception;
                            // Going below zero means more tasks ran than flushes were counted, so
                            // this is recorded as an error.
                            if (outer.pendingFlushCount < 0L) {
                                exception = new IllegalStateException();
                            } else {
                                // flushInternal runs before the command, so the command sees the
                                // flushed state.
                                outer.flushInternal();

                                try {
                                    command.run();
                                    // On success it returns at once, and no exception is recorded.
                                    return;
                                } catch (IllegalStateException ex) {
                                    exception = ex;
                                } catch (Exception ex) {
                                    // Other exceptions are wrapped so setInternalException always
                                    // receives an IllegalStateException.
                                    exception = new IllegalStateException(ex);
                                }
                            }

                            outer.setInternalException(exception);
                        }
                    }

                }
                break;
            case 1:
                ProgressivePeriod owner = (ProgressivePeriod) target;
                SeekMap timeline = (SeekMap) argument;
                owner.seekMap = timeline;
                // When headers is set, the stored map is swapped for an unseekable one. Duration
                // and seekability below are still read from the argument, not from the stored map.
                if (owner.headers != null) {
                    SeekMap.Unseekable unseekable = new SeekMap.Unseekable(-9223372036854775807L, 0L);
                    owner.seekMap = unseekable;
                }
                owner.durationUs = timeline.getDurationUs();
                // Live only when the length is -1 and the argument's duration is
                // -9223372036854775807. A known length or a known duration makes it non-live.
                boolean isPlaceHolder = owner.length == -1L && timeline.getDurationUs() == -9223372036854775807L;
                owner.isLive = isPlaceHolder;
                owner.dataType = owner.isLive ? 7 : 1;
                ProgressivePeriod.Listener listener = owner.listener;
                long position = owner.durationUs;
                boolean live = timeline.isSeekable();
                boolean isDynamic = owner.isLive;
                ProgressiveSource source = (ProgressiveSource) listener;
                // The source is told the duration, the argument's seekability and the live flag.
                // The listener must be a ProgressiveSource or this cast throws.
                source.onSourceInfoRefreshed(position, live, isDynamic);
                // Preparation is only completed once; later seek maps skip it.
                if (!owner.prepared) {
                    owner.maybeFinishPrepare();
                }
                break;
            case 2:
                SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;
                // The new texture and surface are stored before the player is switched, so the
                // holder never refers to released objects.
                holder.surfaceTexture = surfaceTexture;
                holder.surface = new Surface(surfaceTexture);
                final Player.VideoComponent _listener = holder.videoComponent;
                if (_listener != null) {
                    ((PlayerImpl)_listener).setVideoSurface(holder.surface);
                }
                // The old texture and surface are released only after the player has been given
                // the new surface.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            case 3:
                RendererEventListener.EventDispatcher _owner = (RendererEventListener.EventDispatcher) target;
                String id = (String) argument;
                RendererEventListener eventListener = _owner.listener;
                int sdkInt = Util.SDK_INT;
                // Passes the decoder name straight to the dispatcher's listener.
                eventListener.onDecoderReleased(id);
                break;
            case 4:
                RendererEventListener.EventDispatcher _owner1 = (RendererEventListener.EventDispatcher) target;
                DecoderCounters preferredDevice = (DecoderCounters) argument;
                RendererEventListener _sycnActivity = _owner1.listener;
                int sdkInt1 = Util.SDK_INT;
                // Hands the decoder counters to the listener's onDisabled.
                _sycnActivity.onDisabled(preferredDevice);
                break;
            case 5:
                BigEventActivity.EventAdapter _owner2 = (BigEventActivity.EventAdapter) target;
                BigEventActivity.EventItem item = (BigEventActivity.EventItem) argument;
                Intent intent = new Intent(_owner2.outer, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("fromDestop", false);
                // For items of type 3 the title is the day's title alone. Otherwise the label is
                // appended after a space, so "Trip" with label "Day 2" becomes "Trip Day 2".
                intent.putExtra("title", item.type == 3 ?
                        _owner2.outer.currentDay.getTitle() :
                        (_owner2.outer.currentDay.getTitle() + " " + item.label));
                // This changes the activity's currentDay itself, not a copy, before it is put into
                // the intent.
                _owner2.outer.currentDay.setEndTime(item.endTime);
                intent.putExtra("day", _owner2.outer.currentDay);
                // The result comes back through a CallbackDispatcher built with the adapter and
                // selector 3.
                _owner2.outer.resultLauncher.launch(intent, new CallbackDispatcher(_owner2, 3));
                break;
            case 6:
                DeleteDayListener deleteListener = (DeleteDayListener) target;
                day dayItem = (day) argument;
                // The day is removed for both widget kinds, 0 and 1, before the widgets are
                // rebuilt.
                DayListActivity.removeFromWidget(deleteListener.activity, dayItem, 0);
                DayListActivity.removeFromWidget(deleteListener.activity, dayItem, 1);
                int currentWidgetId = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
                // -1 means no list widget id is stored, so this part is skipped.
                if (currentWidgetId != -1) {
                    String value = MMKV.defaultMMKV().decodeString("box_choose", "");
                    DayListActivity _dayListActivity = deleteListener.activity;
                    Objects.requireNonNull(_dayListActivity);
                    // An empty box choice means no box is picked, and the widget is left as it is.
                    // Any other value must parse as an integer or parseInt throws.
                    if (!value.equals("")) {
                        List days = DisplayUtil.queryDaysByBox(Integer.parseInt(value));
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(_dayListActivity);
                        // An empty box shows the choose view instead of a list.
                        if (days.size() == 0) {
                            DayListWidget.buildChooseViews(_dayListActivity, currentWidgetId, appWidgetManager);
                        } else {
                            // The factory gets the new list before the data-changed notice, so the
                            // refreshed list view reads current days.
                            DayListRemoteViewsFactory.setDays(days);
                            appWidgetManager.notifyAppWidgetViewDataChanged(currentWidgetId, R.id.list_view);
                            DayListWidget.buildListViews(_dayListActivity, currentWidgetId, appWidgetManager);
                        }
                    }
                }
                // Same steps for the no-picture widget, using its own stored keys, factory and
                // list view id.
                int currentWidgetId2 = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
                if (currentWidgetId2 != -1) {
                    String value = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
                    DayListActivity _dayListActivity = deleteListener.activity;
                    Objects.requireNonNull(_dayListActivity);
                    if (!value.equals("")) {
                        List days = DisplayUtil.queryDaysByBox(Integer.parseInt(value));
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(_dayListActivity);
                        if (days.size() == 0) {
                            DayListNoPicWidget.buildChooseViews(_dayListActivity, currentWidgetId2, appWidgetManager);
                        } else {
                            DayListNoPicRemoteViewsFactory.setDays(days);
                            appWidgetManager.notifyAppWidgetViewDataChanged(currentWidgetId2, R.id.list_view_no_pic);
                            DayListNoPicWidget.buildListViews(_dayListActivity, currentWidgetId2, appWidgetManager);
                        }
                    }
                }
                break;
            case 7:
                BitmapCaptureThread bitmapCaptureThread = (BitmapCaptureThread) target;
                Bitmap bitmap = (Bitmap) argument;
                ((ViewPager2) bitmapCaptureThread.activity.presenter.viewPager)
                        .setDrawingCacheEnabled(false);
                // insertImage saves the bitmap to the shared image store and returns a string,
                // which is parsed into the Uri that is shared.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(bitmapCaptureThread.activity.getContentResolver(), bitmap, null, null));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                shareIntent.setType("image/*");
                bitmapCaptureThread.activity.startActivity(Intent.createChooser(shareIntent, "分享给朋友"));
                // The follow-up task, selector 18, is posted 300 ms later on the activity's
                // handler, after the chooser has been started.
                bitmapCaptureThread.activity.handler.postDelayed(
                        new DeferredUiTask(bitmapCaptureThread, 18),
                        300L);
                break;
            case 8:
                FestivalLoadThread festivalLoadThread = (FestivalLoadThread) target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) argument;
                festivalsActivity _festivalsActivity = festivalLoadThread.activity;
                // The offset is 50 dp, converted to pixels for this screen, below the top of the
                // list.
                linearLayoutManager.scrollToPositionWithOffset(_festivalsActivity.lastPosition, DisplayUtil.dp2px(_festivalsActivity, 50.0F));
                break;
            case 9:
                inboxActivity.DayAdapter inboxAdapter = (inboxActivity.DayAdapter) target;
                day _day = (day) argument;
                Intent intent1 = new Intent(inboxAdapter.activity, shareActivity.class);
                // The share screen gets title, target day, emoji, dark color and cropped picture,
                // copied out of the day into one serializable object.
                com.elderex.days.share.shareActivity.ShareObject shareObject = new com.elderex.days.share.shareActivity.ShareObject(_day.getTitle(), _day.getTargetDay_long(), _day.getEmoji(), _day.getColor_dark(), _day.getPicture_cut());
                intent1.putExtra("shareObject", shareObject);
                inboxAdapter.activity.startActivity(intent1);

                break;
            case 10:
                MainActivity.AlbumAdapter _albumAdapter = (MainActivity.AlbumAdapter) target;
                album _album = (album) argument;
                // Unpins the album and marks it as needing sync, then saves it by id. After that
                // the screen reloads and album upload starts.
                _album.setTop(0);
                _album.setNeed_sycn(1);
                _album.update(_album.getId());
                MainActivity _mainActivity = _albumAdapter.activity;
                int code = MainActivity.DEFAULT_CODE;
                _mainActivity.refreshData();
                SyncUtils.startAlbumUpload();
                break;
            case 11:
                MoveFilesConfirmCallback.Worker worker = (MoveFilesConfirmCallback.Worker) target;
                ConfirmDialog confirmDialog = (ConfirmDialog) argument;
                int code1 = MoveFilesConfirmCallback.Worker.DEFAULT_CODE;
                // Records upload before the loading dialog is dismissed.
                SyncUtils.uploadRecords();
                // Only the loading dialog is dismissed, then a short toast tells the user the work
                // is done.
                confirmDialog.loadingDialog.dismiss();
                Toast.makeText(worker.activity, "整理完成", Toast.LENGTH_SHORT).show();
                break;
            case 12:
                DeleteAlbumCallback.Worker worker1 = (DeleteAlbumCallback.Worker) target;
                ConfirmDialog confirmDialog1 = (ConfirmDialog) argument;
                int code2 = DeleteAlbumCallback.Worker.DEFAULT_CODE;
                // The dialog closes before remote records are deleted and the screen is refreshed.
                confirmDialog1.dialog.dismiss();
                SyncUtils.deleteRemoteRecords();
                MainActivity _mainActivity1 = worker1.activity;
                code2 = MainActivity.DEFAULT_CODE;
                _mainActivity1.refreshData();
                _mainActivity1 = worker1.activity;
                // The stored scroll distance is reset together with the list scroll, so it matches
                // the list being back at the top. The header is made fully opaque to fit that
                // position.
                _mainActivity1.scrollDistance = 0;
                _mainActivity1.binding.content.recyclerView.scrollToPosition(0);
                worker1.activity.binding.content.header.setAlpha(1.0F);
                break;
            case 13:
                MainActivity.DayAdapter _dayAdapter = (MainActivity.DayAdapter) target;
                day _day1 = (day) argument;
                Intent intent2 = new Intent(_dayAdapter.activity, shareActivity.class);
                com.elderex.days.share.shareActivity.ShareObject shareObject1 = new com.elderex.days.share.shareActivity.ShareObject(_day1.getTitle(), _day1.getTargetDay_long(), _day1.getEmoji(), _day1.getColor_dark(), _day1.getPicture_cut());
                intent2.putExtra("shareObject", shareObject1);
                _dayAdapter.activity.startActivity(intent2);
                break;
            case 14:
                sycnActivity _sycnActivity1 = (sycnActivity) target;
                String line1 = (String) argument;
                int result = sycnActivity.DEFAULT_CODE;
                // The failed item's name goes inside the toast text. The animation is then stopped
                // and the last-sync text refreshed.
                Toast.makeText(_sycnActivity1, "同步" + line1 + "失败", Toast.LENGTH_SHORT).show();
                _sycnActivity1.cloudAnimator.cancel();
                _sycnActivity1.updateSycnTimeText();
                ((MaterialButton)_sycnActivity1.dataBinding.syncButton).setText("重新同步");
                ((MaterialButton)_sycnActivity1.dataBinding.syncButton).setEnabled(true);
                ((MaterialButton)_sycnActivity1.dataBinding.syncButton).setBackgroundColor(_sycnActivity1.themeColor);
                ((MaterialButton)_sycnActivity1.dataBinding.syncButton).setTextColor(ColorUtil.getAttrColor(_sycnActivity1, R.attr.backgroundColor, -16777216));
                break;
            case 15:
                app.sync.DeleteCallback.DeleteRequestCallback deleteCallback = (app.sync.DeleteCallback.DeleteRequestCallback) target;
                ChooseItem _chooseItem = (ChooseItem) argument;
                // Shows a toast naming the item that was deleted from the cloud.
                Toast.makeText(deleteCallback.outer.activity, "从云端删除" + _chooseItem.title + "成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any unlisted selector ends here, so target must be an UploadAllThread and
                // argument an album.
                sycnActivity.UploadAllThread loader = (sycnActivity.UploadAllThread) target;
                album albumItem = (album) argument;
                // The progress dialog shows the name of the album being uploaded.
                loader.activity.loadingDialog.progressDialog.setMessage(albumItem.getName());
                break;
        }
    }
}
