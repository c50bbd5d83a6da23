/*
 * Defers one of several unrelated actions behind a single Runnable. The constructor stores a
 * receiver, an argument and an integer kind. When run executes, it switches on kind, casts both
 * objects to the types that branch expects and acts on them. Branches cover event delivery, job
 * handoff, music playback setup, box loading, opening the add-day and share screens, album
 * pinning, text change animation, update and WebDAV error feedback, and sync uploads. Callers must
 * pair each kind with matching target and arg types, because a mismatch throws ClassCastException
 * only once run executes.
 */
package app.dispatch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.MusicDownloadListener;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.setting.us.aboutActivity;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.SyncRecordsCallback;
import com.elderex.days.sycn.SyncTypesCallback;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

import app.activityresult.CallbackDispatcher2;
import app.days.listener.MusicDownloadPreparedListener;
import app.member.VipUtils;
import app.net.ApiClient;
import app.sync.SyncUtils;
import common.DateUtils;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run: kinds 0 to 10 have their own cases, and every other value falls
     * to the default WebDAV error branch.
     */
    public final int kind;
    /**
     * The receiver of the action, stored untyped and cast inside the chosen branch.
     */
    public final Object target;
    public final Object arg;

    /**
     * The parameters come in the order receiver, argument, kind, which differs from the order the
     * fields are declared in.
     */
    public DispatchRunnable(Object object, Object arg, int kind) {
        this.kind = kind;
        this.target = object;
        this.arg = arg;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                final Event.Listener target = (Event.Listener) this.target;
                // Forwards the event unchanged to the listener.
                target.onEvent((Event) arg);
                return;
            }
            case 1: {
                final worker.JobRunner.Callback target = (worker.JobRunner.Callback) this.target;
                job.Job request = (job.Job) arg;
                Objects.requireNonNull(target);
                synchronized (request) {
                }
                // The job is handed to the runner held by the callback, and the callback itself is
                // only null-checked.
                worker.JobRunner runner = target.runner;
                int level = platform.PlatformInfo.level;
                runner.onJob(request);
                return;
            }
            case 2: {
                final MusicDownloadListener target = (MusicDownloadListener) this.target;
                final dayDetailsActivity.MusicItem arg = (dayDetailsActivity.MusicItem) this.arg;
                Objects.requireNonNull(target);
                try {
                    // The play button is swapped for the progress bar while loading, and the catch
                    // block swaps them back.
                    target.owner.dialog.playButton.setVisibility(View.INVISIBLE);
                    target.owner.dialog.progressBar.setVisibility(View.VISIBLE);
                    // reset returns the player to the idle state, which MediaPlayer requires
                    // before a new data source can be set, so a track that played earlier does not
                    // block this one.
                    target.owner.dialog.activity.mediaPlayer.reset();
                    target.owner.dialog.activity.mediaPlayer.setDataSource(arg.getLocalPath());
                    // prepare runs synchronously and throws IOException when the local file cannot
                    // be read, which sends control to the catch block.
                    target.owner.dialog.activity.mediaPlayer.prepare();
                    target.owner.dialog.activity.mediaPlayer.setLooping(true);
                    target.owner.dialog.activity.mediaPlayer.setOnPreparedListener(new MusicDownloadPreparedListener(target, 1));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the controls are restored and a load-failure toast is shown on
                    // the dialog's activity.
                    target.owner.dialog.playButton.setVisibility(View.VISIBLE);
                    target.owner.dialog.progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(target.owner.dialog.activity, "音乐加载失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                final com.elderex.days.dialog.setTypeBottomDialog target = (com.elderex.days.dialog.setTypeBottomDialog) this.target;
                Handler handler = (Handler)this.arg;
                Objects.requireNonNull(target);
                // Loads every box whose title is set, then posts a result task of kind 7 to the
                // handler, so the dialog update runs on the handler's thread.
                target.boxes = LitePal.where("title is not null").find(box.class);
                handler.post(new app.dispatch.UiResultTask(target, 7));
                return;
            }
            case 4: {
                final com.elderex.days.festivals.festivalsActivity.FestivalAdapter target = (com.elderex.days.festivals.festivalsActivity.FestivalAdapter) this.target;
                final festival arg = (festival) this.arg;
                Objects.requireNonNull(target);
                // Opens the add-day screen filled in from the festival, marked as coming from an
                // existing day (fromOldDay true) and not from the desktop.
                Intent intent = new Intent(target.activity, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("title", arg.getName());
                intent.putExtra("fromDestop", false);

                day day_ = new day();

                // The festival cover URL serves as both the full and the cropped picture. Its
                // weigh value becomes the end time, stored both raw and formatted with the shared
                // date pattern.
                day_.setPicture(arg.getCoverUrl());
                day_.setPicture_cut(arg.getCoverUrl());
                day_.setEndTime(arg.getWeigh());
                day_.setEndTimeStr(DateUtils.format(arg.getWeigh(), DateUtils.datePattern));
                intent.putExtra("day", day_);
                // The screen is launched through the presenter, so its result goes to a
                // CallbackDispatcher2 of kind 9 bound to this adapter.
                target.activity.presenter.launch(intent, new CallbackDispatcher2(target, 9));
                return;
            }
            case 5: {
                final MainActivity.AlbumAdapter target = (MainActivity.AlbumAdapter) this.target;
                final album arg = (album) this.arg;
                Objects.requireNonNull(target);
                // Pins the album and flags it for sync. The update by id is written before
                // refreshAlbums and scheduleSync are called.
                arg.setTop(1);
                arg.setNeed_sycn(1);
                arg.update(arg.getId());
                MainActivity activity = target.activity;
                int pageState = MainActivity.pageState;
                activity.refreshAlbums();
                SyncUtils.scheduleSync();
                return;
            }
            case 6: {
                final MainActivity.DayAdapter target = (MainActivity.DayAdapter) this.target;
                final day arg = (day) this.arg;
                Objects.requireNonNull(target);
                // Packs the day's title, target date, emoji, dark colour and cropped picture into
                // a ShareObject and opens the share screen.
                Intent intent1 = new Intent(target.activity, shareActivity.class);
                intent1.putExtra("shareObject", new com.elderex.days.share.shareActivity.ShareObject(arg.getTitle(), arg.getTargetDay_long(), arg.getEmoji(), arg.getColor_dark(),arg.getPicture_cut()));
                target.activity.startActivity(intent1);
                return;
            }
            case 7: {
                // The same share flow as kind 6, but started from the search screen's adapter and
                // activity.
                final com.elderex.days.main.search.searchActivity.SearchAdapter target = (com.elderex.days.main.search.searchActivity.SearchAdapter) this.target;
                final day arg = (day)this.arg;
                Objects.requireNonNull(target);
                Intent intent1 = new Intent(target.activity, shareActivity.class);
                intent1.putExtra("shareObject", new com.elderex.days.share.shareActivity.ShareObject(arg.getTitle(), arg.getTargetDay_long(), arg.getEmoji(), arg.getColor_dark(),arg.getPicture_cut()));
                target.activity.startActivity(intent1);
                return;
            }
            case 8: {
                final textanim.TextDiffAnimator target = (textanim.TextDiffAnimator) this.target;
                final CharSequence arg = (CharSequence) this.arg;
                textanim.TextDiffAnimator animator = target;
                // Runs only when the view exists and has a layout. Otherwise the text is not set
                // and no animation starts.
                if (animator.view != null && animator.view.getLayout() != null && animator.view.getLayout() != null) {
                    // The first line's left offset is read before setText, so it comes from the
                    // layout of the outgoing text.
                    animator.lineLeft = animator.view.getLayout().getLineLeft(0);
                    animator.view.setText(arg);
                    // The texts shift: the one being replaced becomes previousText and arg becomes
                    // currentText. Then any earlier animation state and character matches are
                    // cleared.
                    animator.previousText = animator.currentText;
                    animator.currentText = arg;
                    animator.resetState();
                    animator.charMatches.clear();
                    List<evaporate.CharMatch> matches = animator.charMatches;
                    CharSequence previous = animator.previousText;
                    CharSequence current = animator.currentText;
                    ArrayList matchList = new ArrayList();
                    HashSet usedIndices = new HashSet();
                    // pair each old character with the first unused equal character of the new text
                    for(int i = 0; i < previous.length(); ++i) {
                        char ch = previous.charAt(i);

                        // The match is greedy and each new index can be claimed once. For previous
                        // "aab" and current "bab" the pairs are (0,1) and (2,0), and the second
                        // 'a' stays unmatched.
                        for(int j = 0; j < current.length(); ++j) {
                            if (!usedIndices.contains(j) && ch == current.charAt(j)) {
                                usedIndices.add(j);
                                evaporate.CharMatch match = new evaporate.CharMatch();
                                match.oldIndex = i;
                                match.newIndex = j;
                                matchList.add(match);
                                break;
                            }
                        }
                    }
                    matches.addAll(matchList);

                    Rect bounds = new Rect();
                    // The height of the new text's bounding box under the animator's paint is
                    // stored as textHeight.
                    animator.paint.getTextBounds(animator.currentText.toString(), 0, animator.currentText.length(), bounds);
                    animator.textHeight = bounds.height();

                    // An empty text counts as length 1, so the per-character term is zero and the
                    // duration equals baseDuration.
                    float length = animator.currentText.length();
                    if (length <= 0) {
                        length = 1;
                    }
                    // The duration grows linearly with each extra character. With baseDuration 400
                    // and durationDivisor 20, a three-character text gives 400 + 20 × 2 = 440.
                    animator.duration = (long)(animator.baseDuration + (animator.baseDuration / animator.durationDivisor) * (length - 1));

                    // Any running animation is cancelled and restarted from 0 to 1 with the new
                    // duration.
                    animator.valueAnimator.cancel();
                    animator.valueAnimator.setFloatValues(0.0F, 1.0F);
                    animator.valueAnimator.setDuration(animator.duration);
                    animator.valueAnimator.start();
                }

                return;
            }
            case 9: {
                final aboutActivity.UpdateCallback target = (aboutActivity.UpdateCallback) this.target;
                final ProgressDialog arg = (ProgressDialog) this.arg;
                Objects.requireNonNull(target);
                // Closes the update check's progress dialog and reports that the installed version
                // is already current.
                arg.dismiss();
                Toast.makeText(target.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                return;
            }
            case 10: {
                final com.elderex.days.sycn.CreateTimeCollectorThread target = (com.elderex.days.sycn.CreateTimeCollectorThread) this.target;
                final String arg = (String) this.arg;
                // The upload dialog message is updated before the box list is gathered.
                target.parent.activity.uploadDialog.dialog.setMessage("正在获取需要同步的数据");
                String json = "";
                MMKV mkv = MMKV.defaultMMKV();
                // The box snapshot stored last time; a missing key yields an empty string.
                String oldJson = mkv.decodeString("types", "");
                List<box> type_list = LitePal.where("title is not null").find(box.class);
                for (int i = 0; i < type_list.size(); i++) {
                    box date = type_list.get(i);
                    // Each box adds one marked segment holding its title and create time. The
                    // snapshot therefore changes when a box is added, removed, renamed, reordered
                    // or gets a new create time.
                    json += "---<title>" + date.getTitle() + "<title><createtime>" + date.getCreatetime() + "<createtime>";
                }
                // Box types are posted only when the snapshot differs from the stored one. With no
                // boxes and nothing stored, both strings are empty and the upload is skipped.
                if (!oldJson.equals(json)) {
                    ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/postTypes", "(uid," + VipUtils.getUid() + ")%%(json," + json + ")", new SyncTypesCallback(target, json));
                }
                // The record check is posted on every run, whatever the types branch did, with arg
                // as its list and SyncRecordsCallback handling the reply.
                ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/judgeSycn", "(uid," + VipUtils.getUid() + ")%%(list," + arg + ")", new SyncRecordsCallback(target));
                return;
            }
            default:{
                // Reached for every kind outside 0 to 10: it logs the error text, closes the
                // loading dialog and shows a file-list error toast.
                final webdavActivity.WebdavDeleteTask this1 = (webdavActivity.WebdavDeleteTask)this.target;
                final String e = (String)this.arg;
                Objects.requireNonNull(this1);
                Log.d("错误", e);
                this1.activity.loadingDialog.dialog.dismiss();
                Toast.makeText(this1.activity, "获取文件列表出错", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
