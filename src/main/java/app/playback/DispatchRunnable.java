/*
 * Runs one deferred task chosen by an integer kind, casting a generic target and payload to the
 * types that kind expects. Kinds 0–4 belong to the player: they apply a playback update, deliver a
 * message, or forward audio and video events to a listener. The rest drive UI work: opening the
 * share screen, building the label editor, placing and fading headers, previewing music, filling
 * the home history card, showing sync progress, sharing files, and finishing login flows. Each
 * kind only works when the creator passes the matching target and payload types; a mismatch fails
 * with ClassCastException when the runnable runs.
 */
package app.playback;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.AudioListener;
import app.activityresult.CallbackDispatcher;
import app.databinding.ShareViewHolder;
import databinding.WebDavLoginBinding;
import dragdrop.DragCallback;
import app.gallery.handlers.GalleryOffsetThread;
import com.google.gson.Gson;
import app.days.listener.ChooseMusicPreparedListener;
import app.sync.CoverScanThread;
import app.sync.PictureRepairThread;
import text.StringUtil;

import display.DisplayUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import video.VideoListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.LabelLoader;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.wxapi.WXEntryActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Runs one of several deferred tasks, chosen by {@code kind}, on a target with a payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 18 have their own case; any other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Object the task acts on. Its runtime type depends on kind, for example PlayerImpl for kind 0
     * or a Context for kind 18.
     */
    public final Object target;
    /**
     * Argument for the task, cast per kind, for example a PlaybackInfoUpdate for kind 0 or an
     * int[] of offsets for kind 7.
     */
    public final Object payload;

    /**
     * The constructor takes (target, payload, kind), while the fields are declared in a different
     * order; callers must keep to this argument order.
     */
    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Applies a playback info update coming from the internal player thread.
                PlayerImpl player = (PlayerImpl) target;
                PlayerImplInternal.PlaybackInfoUpdate update = (PlayerImplInternal.PlaybackInfoUpdate) payload;
                // The compound assignment writes the reduced count back to the player and keeps it
                // locally. With 3 pending acks and an update carrying 2, the count becomes 1, and
                // this update is not applied below.
                int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity flag is only ever set here, never cleared, until an update is
                // applied. A discontinuity reported by a skipped update is therefore carried into
                // the next applied one, together with the latest reason.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuity = true;
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                }
                // Only a reason the update actually carries overwrites the pending one; otherwise
                // the earlier pending reason is kept.
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                // The update is applied only once every acknowledgement the player was waiting for
                // has arrived. Updates that come while operations are still unacknowledged are
                // skipped, so they cannot overwrite the player's own pending state.
                if (pendingAcks == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline. Its child timelines are
                        // copied by index onto the media source holders, and checkState fails if
                        // the two counts differ.
                        List list = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Assertions.checkState(list.size() == player.mediaSourceHolders.size());
                        for (int i = 0; i < list.size(); i++) {
                            player.mediaSourceHolders.get(i).timeline = (Timeline) list.get(i);
                        }
                    }
                    // The flag is read and then cleared before updatePlaybackInfo, so the
                    // accumulated discontinuity is reported exactly once.
                    boolean positionDiscontinuity = player.pendingDiscontinuity;
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, positionDiscontinuity, player.pendingDiscontinuityReason, 1,
                            player.pendingPlayWhenReadyChangeReason, false);
                }
                return;
            }
            case 1: {
                PlayerImplInternal internal = (PlayerImplInternal) target;
                PlayerMessage message = (PlayerMessage) payload;
                try {
                    // Delivers the message on the thread that runs this runnable, not on the
                    // internal playback thread.
                    internal.deliverMessage(message);
                    return;
                } catch (PlaybackException exception) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            }
            case 2: {
                // Kinds 2 to 4 only forward the payload to the dispatcher's listener, on whichever
                // thread runs this runnable.
                AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) target;
                String decoderName = (String) payload;
                AudioListener audioListener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                audioListener.onDecoderReleased(decoderName);
                return;
            }
            case 3: {
                AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) target;
                Exception error = (Exception) payload;
                AudioListener audioListener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                audioListener.onAudioSinkError(error);
                return;
            }
            case 4: {
                VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) target;
                Surface surface = (Surface) payload;
                VideoListener videoListener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                videoListener.onRenderedFirstFrame(surface);
                return;
            }
            case 5: {
                // Opens the share screen for one item of a big event. The share title joins the
                // event title, a fixed string and the item name; the item's time, plus the event's
                // emoji, dark colour and cut picture, complete the ShareObject.
                BigEventActivity.EventAdapter adapter = (BigEventActivity.EventAdapter) target;
                BigEventActivity.EventItem item = (BigEventActivity.EventItem) payload;
                Intent intent = new Intent(adapter.this$0, shareActivity.class);
                intent.putExtra("shareObject",
                        new com.elderex.days.share.shareActivity.ShareObject(adapter.this$0.bigEvent.getTitle() + "\u7684" + item.name, item.time,
                        adapter.this$0.bigEvent.getEmoji(), adapter.this$0.bigEvent.getColor_dark(),
                        adapter.this$0.bigEvent.getPicture_cut()));
                adapter.this$0.startActivity(intent);
                return;
            }
            case 6: {
                LabelLoader loader = (LabelLoader) target;
                List labels = (List) payload;
                editLabelsActivity activity = loader.activity;
                // The adapter must exist before DragCallback is built below, because the callback
                // is given loader.activity.adapter. Swapping these steps would pass the old
                // adapter, or null, to the callback.
                activity.adapter = new editLabelsActivity.LabelEditAdapter(activity, labels, new CallbackDispatcher(loader, 5),
                        activity.listener);
                DragCallback dragCallback = new DragCallback(loader.activity.adapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
                editLabelsActivity dragActivity = loader.activity;
                // The adapter's item callback wraps the same ItemTouchHelper, so the adapter can
                // reach the helper that handles drag gestures.
                dragActivity.adapter.itemCallback = new app.seek.ListenerDispatcher(touchHelper, 1);
                // The list is made visible, then given its adapter and a vertical (1),
                // non-reversed LinearLayoutManager.
                touchHelper.attachToRecyclerView(dragActivity.binding.labelList);
                loader.activity.binding.labelList.setVisibility(View.VISIBLE);
                editLabelsActivity listActivity = loader.activity;
                listActivity.binding.labelList.setAdapter(listActivity.adapter);
                loader.activity.binding.labelList
                        .setLayoutManager(new LinearLayoutManager(loader.activity, 1, false));
                return;
            }
            case 7: {
                // Moves the header views next to the anchor view and fades them in.
                DayListActivity activity = (DayListActivity) target;
                int[] offsets = (int[]) payload;
                float y = activity.binding.titleText.getY();
                // Vertical shift that puts titleText 10dp above the anchor's y plus offsets[0].
                // For example, anchor y 500, offsets[0] 40, 10dp as 30px and title y 100 give an
                // offset of 410, so the title moves to 510. Every header view gets the same shift,
                // so their spacing is kept.
                float offset = activity.binding.anchorView.getY() + offsets[0] - DisplayUtil.dp2px(activity, 10.0F) - y;
                TextView titleText = activity.binding.titleText;
                ObjectAnimator animator = ObjectAnimator.ofFloat(titleText, "y",
                        new float[]{titleText.getY(), activity.binding.titleText.getY() + offset});
                // A duration of 0 makes each y move take effect at once; only the alpha animations
                // further down are visible as motion.
                animator.setDuration(0L);
                animator.start();
                TextView dateText = activity.binding.dateText;
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(dateText, "y",
                        new float[]{dateText.getY(), activity.binding.dateText.getY() + offset});
                animator2.setDuration(0L);
                animator2.start();
                LinearLayout labelLayout = activity.binding.labelLayout;
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(labelLayout, "y",
                        new float[]{labelLayout.getY(), activity.binding.labelLayout.getY() + offset});
                animator4.setDuration(0L);
                animator4.start();
                ViewGroup contentLayout = activity.binding.contentLayout;
                ObjectAnimator animator6 = ObjectAnimator.ofFloat(contentLayout, "y",
                        new float[]{contentLayout.getY(), activity.binding.contentLayout.getY() + offset});
                animator6.setDuration(0L);
                animator6.start();
                TextView daysText = activity.binding.daysText;
                ObjectAnimator animator8 = ObjectAnimator.ofFloat(daysText, "y",
                        new float[]{daysText.getY(), activity.binding.daysText.getY() + offset});
                animator8.setDuration(0L);
                animator8.start();
                // Title, date, days and label views fade in over 400ms. contentLayout is moved but
                // does not fade, and its visibility is not changed here.
                ObjectAnimator animator10 = ObjectAnimator.ofFloat(activity.binding.titleText, "alpha", new float[]{0.0F, 1.0F});
                animator10.setDuration(400L);
                animator10.start();
                ObjectAnimator animator12 = ObjectAnimator.ofFloat(activity.binding.dateText, "alpha", new float[]{0.0F, 1.0F});
                animator12.setDuration(400L);
                animator12.start();
                ObjectAnimator animator14 = ObjectAnimator.ofFloat(activity.binding.daysText, "alpha", new float[]{0.0F, 1.0F});
                animator14.setDuration(400L);
                animator14.start();
                ObjectAnimator animator16 = ObjectAnimator.ofFloat(activity.binding.labelLayout, "alpha", new float[]{0.0F, 1.0F});
                animator16.setDuration(400L);
                animator16.start();
                // Visibility is set right after the fades start. anchorView and backgroundView are
                // only shown, without a move or a fade.
                activity.binding.titleText.setVisibility(View.VISIBLE);
                activity.binding.dateText.setVisibility(View.VISIBLE);
                activity.binding.daysText.setVisibility(View.VISIBLE);
                activity.binding.anchorView.setVisibility(View.VISIBLE);
                activity.binding.backgroundView.setVisibility(View.VISIBLE);
                activity.binding.labelLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                dayDetailsActivity.chooseMusicDialog.MusicAdapter task = (dayDetailsActivity.chooseMusicDialog.MusicAdapter) target;
                dayDetailsActivity.MusicItem music = (dayDetailsActivity.MusicItem) payload;
                try {
                    task.dialog.playButton.setVisibility(View.INVISIBLE);
                    task.dialog.progressBar.setVisibility(View.VISIBLE);
                    // reset() returns the MediaPlayer to its idle state, which setDataSource
                    // requires, even if another track was loaded or playing.
                    task.dialog.activity.mediaPlayer.reset();
                    task.dialog.activity.mediaPlayer.setDataSource(music.getPath());
                    // prepare() is synchronous and blocks until the file is ready or throws.
                    // Looping and the prepared listener are set only after it returns.
                    task.dialog.activity.mediaPlayer.prepare();
                    task.dialog.activity.mediaPlayer.setLooping(true);
                    task.dialog.activity.mediaPlayer.setOnPreparedListener(new ChooseMusicPreparedListener(task, 1));
                } catch (IOException exception) {
                    exception.printStackTrace();
                    task.dialog.progressBar.setVisibility(View.INVISIBLE);
                    task.dialog.playButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                com.elderex.days.festivals.festivalsActivity.FestivalAdapter adapter = (com.elderex.days.festivals.festivalsActivity.FestivalAdapter) target;
                // Shares a festival. The weigh value is used as the ShareObject's time, the emoji
                // is empty, and the icon URL serves as the picture.
                festival item = (festival) payload;
                Intent intent = new Intent(adapter.this$0, shareActivity.class);
                intent.putExtra("shareObject",
                        new com.elderex.days.share.shareActivity.ShareObject(item.getName(), item.getWeigh(), "", item.getColor(), item.getIconUrl()));
                adapter.this$0.startActivity(intent);
                return;
            }
            case 10: {
                GalleryOffsetThread thread = (GalleryOffsetThread) target;
                Intent intent = (Intent) payload;
                // Launches the intent through the owner's result launcher. The result goes to a
                // CallbackDispatcher2 that holds this thread with kind 11.
                thread.owner.resultLauncher.launch(intent, new app.activityresult.CallbackDispatcher2(thread, 11));
                return;
            }
            case 11: {
                com.elderex.days.inbox.inboxActivity.DayAdapter adapter = (com.elderex.days.inbox.inboxActivity.DayAdapter) target;
                // Shares an inbox day, passing its target day as a long along with its emoji, dark
                // colour and cut picture. Case 13 builds the same ShareObject for search results.
                day item = (day) payload;
                Intent intent = new Intent(adapter.this$0, shareActivity.class);
                intent.putExtra("shareObject",
                        new com.elderex.days.share.shareActivity.ShareObject(item.getTitle(), item.getTargetDay_long(), item.getEmoji(),
                        item.getColor_dark(), item.getPicture_cut()));
                adapter.this$0.startActivity(intent);
                return;
            }
            case 12: {
                // Shows the home card entry parsed from the stored history text.
                MainActivity.HomeCoverTask task = (MainActivity.HomeCoverTask) target;
                ShareViewHolder holder = (ShareViewHolder) payload;
                Calendar instance = Calendar.getInstance();
                // The start marker passed to substringBetween consumes the opening brace and the
                // year key, so that text is prepended again to rebuild the JSON. For example,
                // '…%%%{"year":"X","title":…}%%%' yields ':"X","title":…}', and the prefix turns
                // it back into '{"year":"X","title":…}'.
                JsonBean bean = new Gson()
                        .fromJson("{\"year\"" + StringUtil.substringBetween(task.this$0.historyData, "%%%{\"year\"", "%%%"),
                        JsonBean.class);
                // init() is called before any getter reads the bean.
                bean.init();
                // Calendar field 1 is Calendar.YEAR. The stored year is parsed after the replace
                // call strips the given character; text that is not numeric after that throws
                // NumberFormatException. If the stored year is ten below the current year, the
                // number inserted is 10.
                String yearsAgo = "\u8ddd\u4eca"
                        + (instance.get(1) - Integer.parseInt(bean.getYear().replace("\u5e74", ""))) + "\u5e74";
                holder.titleText.setText(MainActivity.formatHistoryTitle(task.this$0, bean.getTitle_edited()));
                holder.yearsText.setText(yearsAgo);
                RequestBuilder<Drawable> request;
                BaseRequestOptions<?> options;
                if (bean.getCover()) {
                    // Glide refuses to start a load for a destroyed activity, so each branch skips
                    // the image when the activity is gone. The fades and visibility changes below
                    // still run.
                    if (!task.this$0.isDestroyed()) {
                        request = Glide.with(task.this$0).load(bean.getPic_index());
                        // CenterCrop runs before RoundedCorners(15), so the corners are cut on the
                        // already cropped image. Both branches use the same options and the same
                        // placeholder.
                        options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15));
                        request.apply(options).placeholder(R.drawable.background_load_placeholder).into(holder.coverImage);
                    }
                } else if (!task.this$0.isDestroyed()) {
                    request = Glide.with(task.this$0).load(R.drawable.bg_place_holder);
                    options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15));
                    request.apply(options).placeholder(R.drawable.background_load_placeholder).into(holder.coverImage);
                }
                // The years text, title and cover all fade in over 1000ms, while the skeleton
                // views are hidden below.
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.yearsText, "alpha", new float[]{0.0F, 1.0F});
                animator.setDuration(1000L);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.titleText, "alpha", new float[]{0.0F, 1.0F});
                animator2.setDuration(1000L);
                animator2.start();
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(holder.coverImage, "alpha", new float[]{0.0F, 1.0F});
                animator4.setDuration(1000L);
                animator4.start();
                // The skeleton views use INVISIBLE, not GONE, so the card layout does not
                // shift when they hide.
                holder.skeletonTitle.setVisibility(View.INVISIBLE);
                holder.skeletonSubtitle.setVisibility(View.INVISIBLE);
                holder.skeletonImage.setVisibility(View.INVISIBLE);
                holder.yearsText.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.coverImage.setVisibility(View.VISIBLE);
                return;
            }
            case 13: {
                com.elderex.days.main.search.searchActivity.SearchAdapter adapter = (com.elderex.days.main.search.searchActivity.SearchAdapter) target;
                day item = (day) payload;
                Intent intent = new Intent(adapter.this$0, shareActivity.class);
                intent.putExtra("shareObject",
                        new com.elderex.days.share.shareActivity.ShareObject(item.getTitle(), item.getTargetDay_long(), item.getEmoji(),
                        item.getColor_dark(), item.getPicture_cut()));
                adapter.this$0.startActivity(intent);
                return;
            }
            case 14: {
                CoverScanThread thread = (CoverScanThread) target;
                album item = (album) payload;
                // Shows the name of the album being scanned. Because it sets view text, this kind
                // must run on the UI thread; case 17 does the same with a day title.
                thread.activity.binding.statusText.setText(item.getName());
                return;
            }
            case 15: {
                sycnActivity.UploadThread task = (sycnActivity.UploadThread) target;
                ArrayList files = (ArrayList) payload;
                task.activity.loadingDialog.progressDialog.dismiss();
                // The loading dialog is dismissed first, then the files go out through a chooser
                // with SEND_MULTIPLE. putParcelableArrayListExtra needs the list's elements to be
                // Parcelable, such as Uris.
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
                intent.setType("*/*");
                task.activity.startActivity(Intent.createChooser(intent, "\u4e0a\u4f20\u6587\u4ef6"));
                return;
            }
            case 16: {
                sycnActivity.UploadAllThread task = (sycnActivity.UploadAllThread) target;
                ArrayList files = (ArrayList) payload;
                // Same steps as kind 15, driven by the upload-all thread's activity.
                task.activity.loadingDialog.progressDialog.dismiss();
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
                intent.setType("*/*");
                task.activity.startActivity(Intent.createChooser(intent, "\u4e0a\u4f20\u6587\u4ef6"));
                return;
            }
            case 17: {
                PictureRepairThread thread = (PictureRepairThread) target;
                day item = (day) payload;
                thread.activity.binding.statusText.setText(item.getTitle());
                return;
            }
            case 18: {
                // Shows a short toast on the given Context, then puts the WebDav login form back
                // into its idle state.
                Context context = (Context) target;
                WebDavLoginBinding views = (WebDavLoginBinding) payload;
                // The progress bar is hidden with GONE, and the button text returns to its login label.
                Toast.makeText(context, "\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4fe1\u606f",
                        Toast.LENGTH_SHORT).show();
                views.progressBar.setVisibility(View.GONE);
                views.loginButton.setText("WebDav\u767b\u5f55");
                return;
            }
            default: {
                // Every kind not handled above lands here and passes the string result to the
                // outer WXEntryActivity's handleResult.
                WXEntryActivity.ResponseHandler handler = (WXEntryActivity.ResponseHandler) target;
                String result = (String) payload;
                WXEntryActivity activity = handler.this$0;
                int loginState = WXEntryActivity.loginState;
                activity.handleResult(result);
                return;
            }
        }
    }
}
