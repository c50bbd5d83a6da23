/*
 * Mirrors local data to a remote server and keeps pending work in MMKV: "%%"-joined path queues
 * for gallery picture uploads and deletions, "-"-joined createtime queues for day and record
 * deletions, and the last accepted tag and album lists as snapshots. Picture queues are worked one
 * entry at a time through FileUploader; the upload queue hands over to the deletion queue once it
 * is empty, and follow-up tasks are posted to a Handler. Day and record rows flagged in LitePal
 * are posted through ApiClient with "(key,value)%%(key,value)" bodies, and the server's
 * dash-separated reply clears their flags. Most server steps first require
 * VipUtils.isPlusActive(), and thin wrappers start them on new threads.
 */
package app.sync;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.elderex.days.application;
import com.elderex.days.database.record_;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

import app.glide.GlideCacheManager;
import listener.SyncStatusListener;
import app.gallery.handlers.GalleryTaskRunnable;
import app.member.VipUtils;
import app.net.ApiClient;
import app.webdav.FileUploader;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 同步数据工具类
 */
public class SyncUtils {


    /**
     * 上传队列中第一张待上传的图库照片
     */
    public static void uploadPendingPics() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one; both callbacks post back to that thread.
        Handler mainHandler = new Handler();
        if (!VipUtils.hasWebUser()) {
            Log.d("sycnUtils", "没有登录");
            return;
        }
        String waitPic = "";

        // 读取 待上传 的图库照片数据
        MMKV kv = MMKV.defaultMMKV();
        String uploadPicString = kv.decodeString("upload_pics", "");
        // Entries are stored as "%%" + path, so the string starts with an empty piece that the
        // loop skips. For example, "%%/a.jpg%%/b.jpg" splits into "", "/a.jpg", "/b.jpg", and
        // "/a.jpg" is chosen.
        String[] list = uploadPicString.split("%%");
        for (String pic : list) {
            if (!pic.isEmpty()) {
                waitPic = pic;
                break;
            }
        }

        // An empty queue ("" splits to a single empty piece) leaves waitPic empty and falls
        // through to the deletion queue.
        if (!waitPic.isEmpty()) {
            String finalWaitPic = waitPic;
            //上传图片
            FileUploader fileUploader = new FileUploader(application.context, new GlideCacheManager());
            File file = new File(finalWaitPic);
            // The remote name is only the file's last path segment, uploaded into the fixed folder
            // given as the second argument.
            fileUploader.uploadFile(file.getName(), "朝花夕拾", file, new SyncStatusListener() {
                @Override
                public void onSuccess(String msg) {
                    //从MMkv中删除
                    MMKV kv = MMKV.defaultMMKV();
                    String all = kv.decodeString("upload_pics", "");
                    // Removing the path leaves its "%%" behind, as in "%%%%/b.jpg". The split
                    // above yields empty pieces for these, and they are skipped, so the next call
                    // picks "/b.jpg".
                    all = all.replace(finalWaitPic, "");
                    MMKV.defaultMMKV().encode("upload_pics", all);
                    mainHandler.post(GalleryTaskRunnable.TASK_REFRESH_ALL);
                }

                @Override
                public void onFailure(String error) {
                    Log.d("sycnUtils", "出错");
                    // A failed upload keeps the entry in the queue, so it is chosen again by the
                    // next call to this method.
                    mainHandler.post(GalleryTaskRunnable.TASK_RELOAD);
                }
            });
        } else {
            deletePendingPics();
        }
    }


    /**
     * 删除队列中第一张待删除的图库照片
     */
    public static void deletePendingPics() {
        // Unlike the upload path, the Handler is created before the login check, so a Looper is
        // needed even when the method returns early.
        Handler mainHandler = new Handler();
        String waitDeletePic = "";
        if (!VipUtils.hasWebUser()) {
            return;
        }
        MMKV kv = MMKV.defaultMMKV();
        String deletePicString = kv.decodeString("delete_pics", "");
        String[] list = deletePicString.split("%%");
        for (String pic : list) {
            if (!pic.isEmpty()) {
                waitDeletePic = pic;
                break;
            }
        }
        if (!waitDeletePic.isEmpty()) {
            String finalWaitDeletePic = waitDeletePic;

            //从远端删除图片
            FileUploader fileUploader = new FileUploader(application.context, new GlideCacheManager());
            File file = new File(finalWaitDeletePic);
            // The remote path is the same folder plus the file name that uploadPendingPics used,
            // so a queued local path maps to the file it uploaded.
            fileUploader.deleteFile("朝花夕拾/" + file.getName(), new SyncStatusListener() {
                @Override
                public void onFailure(String error) {
                    //从MMkv中删除
                    MMKV kv = MMKV.defaultMMKV();
                    // On failure the entry is also removed from the queue, so that deletion is not
                    // attempted again. The cleanup task is then posted instead of the next
                    // deletion.
                    String all = kv.decodeString("delete_pics", "");
                    all = all.replace(finalWaitDeletePic, "");
                    MMKV.defaultMMKV().encode("delete_pics", all);
                    mainHandler.post(GalleryTaskRunnable.TASK_CLEANUP);
                }

                @Override
                public void onSuccess(String msg) {
                    //从MMkv中删除
                    MMKV kv = MMKV.defaultMMKV();
                    String all = kv.decodeString("delete_pics", "");
                    all = all.replace(finalWaitDeletePic, "");
                    MMKV.defaultMMKV().encode("delete_pics", all);
                    // Posting itself processes the next queued deletion. The chain stops when no
                    // non-empty entry remains or the user is no longer logged in.
                    mainHandler.post(SyncUtils::deletePendingPics);
                }
            });
        }
    }

    /**
     * 添加到待上传图库队列并触发上传
     */
    public static void queueUploadPic(String path) {
        MMKV kv = MMKV.defaultMMKV();
        String all = kv.decodeString("upload_pics", "");
        // The upload is triggered on the calling thread, so that thread needs a Looper; see
        // uploadPendingPics.
        all += "%%" + path;
        MMKV.defaultMMKV().encode("upload_pics", all);
        uploadPendingPics();
    }

    /**
     * 添加到待删除日程队列并触发同步
     */
    public static void queueDeleteDay(String createtime, String imgPath) {
        MMKV kv = MMKV.defaultMMKV();
        String deleteString = kv.decodeString("deleteDays", "");
        // Appended as "-" + createtime, e.g. "-100-200" after two calls; deleteRemoteDays removes
        // each confirmed "-" + createtime from this string.
        deleteString += "-" + createtime;
        MMKV.defaultMMKV().encode("deleteDays", deleteString);

        // Only a value containing "/" is treated as a local file path. Its deletion is queued and
        // started on the calling thread before the remote day deletion begins.
        if (imgPath != null && imgPath.contains("/")) {
            queueDeletePic(imgPath);
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.deleteRemoteDays();
            }
        }.start();
    }

    /**
     * 添加到待删除图库照片队列并触发删除
     */
    public static void queueDeletePic(String path) {
        MMKV kv = MMKV.defaultMMKV();
        String all = kv.decodeString("delete_pics", "");
        all += "%%" + path;
        MMKV.defaultMMKV().encode("delete_pics", all);
        deletePendingPics();
    }

    /**
     * 添加到待删除记录队列并触发同步
     */
    public static void queueDeleteRecord(String createtime) {

        MMKV kv = MMKV.defaultMMKV();
        String deleteString = kv.decodeString("deleteRecords", "");
        // Records are appended as "-" + createtime + "-", while removeDeletedRecord appends only
        // "-" + createtime. Both forms share the "deleteRecords" queue.
        deleteString += "-" + createtime + "-";
        MMKV.defaultMMKV().encode("deleteRecords", deleteString);

        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.deleteRemoteRecords();
            }
        }.start();
    }

    /**
     * 添加到待删除记录队列（不触发同步）
     */
    public static void removeDeletedRecord(String createtime) {
        MMKV kv = MMKV.defaultMMKV();
        String deleteString = kv.decodeString("deleteRecords", "");
        deleteString += "-" + createtime;
        MMKV.defaultMMKV().encode("deleteRecords", deleteString);
    }

    /**
     * 重置同步状态，标记数据需要重新同步
     */
    public static void resetSyncState() {
        // Dropping the snapshots makes uploadTypes and uploadAlbums compare against "", so any
        // non-empty list is posted again. Setting headerSycn lets uploadHeader run once more.
        MMKV.defaultMMKV().remove("types").apply();
        MMKV.defaultMMKV().remove("albums").apply();
        MMKV.defaultMMKV().encode("headerSycn", true);
    }

    /**
     * 启动相册上传线程
     */
    public static void startAlbumUpload() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadAlbums();
            }
        }.start();
    }

    /**
     * 启动日程上传线程
     */
    public static void startDayUpload() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadDays();
            }
        }.start();
    }

    /**
     * 启动记录上传和日程删除线程
     */
    public static void startRecordAndDeleteSync() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both steps run one after the other on the same background thread: record upload
                // first, then the day deletion queue.
                SyncUtils.uploadRecords();
                SyncUtils.deleteRemoteDays();
            }
        }.start();
    }

    /**
     * 上传相册列表
     */
    public static void uploadAlbums() {
        if (!VipUtils.isPlusActive()) return;
        // The flag defaults to true, so uploads happen unless it was explicitly stored as false.
        if (!MMKV.defaultMMKV().decodeBool("enableUpdateLabeAndAlbums", true)) return;
        MMKV kv = MMKV.defaultMMKV();
        String last = kv.decodeString("albums", "");
        List<album> list = LitePal.where("name is not null").find(album.class);
        Gson exporter = new Gson();
        String result = "";
        for (album item : list) {
            // The payload is each album's Gson JSON prefixed by "---", e.g. "---{…}---{…}" for two
            // albums. An empty table gives "" and is never posted while the snapshot is also "".
            result += "---" + exporter.toJson(item);
        }
        // A post is sent only if the list differs from the last accepted snapshot and
        // "albums_loading" is not set.
        if (!last.equals(result) && !MMKV.defaultMMKV().decodeBool("albums_loading", false)) {
            String finalResult = result;
            ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/postAlbums", "(uid," + VipUtils.getUid() + ")%%(json," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String msg = response.body().string();
                    response.close();
                    // The snapshot is stored only on a "success" reply. Any other reply or a
                    // failure leaves it unchanged, so the same list is posted again on the next
                    // call.
                    if (msg.equals("success")) {
                        MMKV.defaultMMKV().encode("albums", finalResult);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 删除远程日程
     */
    public static void deleteRemoteDays() {
        if (!VipUtils.isPlusActive()) return;
        MMKV kv = MMKV.defaultMMKV();
        String last = kv.decodeString("deleteDays", "");
        // Posts only when the queue string is longer than five characters, so an empty queue sends
        // nothing. The whole stored string is sent as the createtime value.
        if (last.length() > 5) {
            ApiClient.getInstance().post("https://203.0.113.1:9090/days/days/deleteDay", "(uid," + VipUtils.getUid() + ")%%(createtime," + last + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String msg = response.body().string();
                    response.close();
                    // The reply lists confirmed createtimes separated by dashes; each is removed
                    // from the queue as "-" + item. For example, a reply "100-200" turns
                    // "-100-200-300" into "-300".
                    String[] list = msg.split("-");
                    for (String item : list) {
                        item = item.replace("-", "");
                        MMKV kv = MMKV.defaultMMKV();
                        String deleteString = kv.decodeString("deleteDays", "");
                        deleteString = deleteString.replace("-" + item, "");
                        MMKV.defaultMMKV().encode("deleteDays", deleteString);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                }
            });
        }
    }

    /**
     * 删除远程记录
     */
    public static void deleteRemoteRecords() {
        if (!VipUtils.isPlusActive()) return;
        MMKV kv = MMKV.defaultMMKV();
        String last = kv.decodeString("deleteRecords", "");
        // Unlike deleteRemoteDays, there is no length check, so this posts whatever the queue
        // holds, including an empty string.
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/records/deleteRecord", "(uid," + VipUtils.getUid() + ")%%(createtime," + last + ")", new ApiClient.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String msg = response.body().string();
                response.close();
                // Parsed like the day reply: each dash-separated createtime is removed from the
                // stored queue as "-" + item.
                String[] list = msg.split("-");
                for (String item : list) {
                    item = item.replace("-", "");
                    MMKV kv = MMKV.defaultMMKV();
                    String deleteString = kv.decodeString("deleteRecords", "");
                    deleteString = deleteString.replace("-" + item, "");
                    MMKV.defaultMMKV().encode("deleteRecords", deleteString);
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * 上传个人头像
     */
    public static void uploadHeader() {
        if (!VipUtils.isPlusActive()) return;
        if (!VipUtils.isRegistered()) return;
        // Runs only while headerSycn is set, which resetSyncState does.
        if (!MMKV.defaultMMKV().decodeBool("headerSycn", false)) return;
        // If no header image is stored, the literal text "null" is sent; an unset icon colour is
        // sent as Color.BLACK's int value.
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/postHeaders", "(uid," + VipUtils.getUid() + ")%%(header," + MMKV.defaultMMKV().decodeString("header_img", "null") + ")%%(color," + MMKV.defaultMMKV().decodeInt("IconColor", Color.BLACK) + ")", new ApiClient.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                // The flag is cleared on any response, whatever its body. A transport failure
                // leaves it set, so the next call retries.
                MMKV.defaultMMKV().encode("headerSycn", false);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * 上传标签列表
     */
    public static void uploadTypes() {
        if (!VipUtils.isPlusActive()) return;
        if (!MMKV.defaultMMKV().decodeBool("enableUpdateLabeAndAlbums", true)) return;
        MMKV kv = MMKV.defaultMMKV();
        String last = kv.decodeString("types", "");
        List<box> list = LitePal.where("title is not null").find(box.class);
        String result = "";
        for (box item : list) {
            // Each tag becomes "---<title>T<title><createtime>C<createtime>", with the same marker
            // used to open and close each field.
            result += "---<title>" + item.getTitle() + "<title><createtime>" + item.getCreatetime() + "<createtime>";
        }
        // Like uploadAlbums, a post is sent only when the text differs from the last snapshot
        // stored on a "success" reply, but no loading flag is checked here.
        if (!last.equals(result)) {
            String finalResult = result;
            ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/postTypes", "(uid," + VipUtils.getUid() + ")%%(json," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String msg = response.body().string();
                    response.close();
                    if (msg.equals("success")) {
                        MMKV.defaultMMKV().encode("types", finalResult);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 一次性同步所有数据：记录、日程、标签、相册、删除队列、头像
     */
    public static void syncAll() {
        if (!VipUtils.isPlusActive()) return;
        // The plus check happens on the caller's thread; each step below checks its own conditions
        // again on the background thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadRecords();
                SyncUtils.uploadDays();
                SyncUtils.uploadTypes();
                SyncUtils.uploadAlbums();
                SyncUtils.deleteRemoteRecords();
                SyncUtils.deleteRemoteDays();
                SyncUtils.uploadHeader();
                // The sync time is written once the steps return, without regard to whether any
                // upload succeeded.
                MMKV.defaultMMKV().encode("sycnTime", System.currentTimeMillis());
            }
        }.start();
    }

    /**
     * 上传日程到服务端
     */
    public static void uploadDays() {
        if (!VipUtils.isPlusActive()) return;
        Gson exporter = new Gson();
        String result = "";
        // Rows are selected by the need_sycn column and then filtered again with needSycn().
        List<day> days = LitePal.where("need_sycn=1").find(day.class);
        for (day item : days) {
            if (item.needSycn()) {
                // Each entry is "---<time>createtime<time><json>Gson JSON<json>", all concatenated
                // into the single "list" value.
                result += "---<time>" + item.getCreateTime() + "<time><json>" + exporter.toJson(item) + "<json>";
            }
        }
        if (!result.isEmpty()) {
            ApiClient.getInstance().post("https://203.0.113.1:9090/days/days/post", "(uid," + VipUtils.getUid() + ")%%(list," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String returns = response.body().string();
                    response.close();
                    // A reply that is an HTML page is ignored, so no flags are cleared.
                    if (returns.startsWith("<!doctype html>")) return;
                    // Only replies containing a dash are parsed. For example, "111-222" clears the
                    // sync flag on the days with createtime 111 and 222; an empty piece is
                    // skipped.
                    if (returns.contains("-")) {
                        String[] list = returns.split("-");
                        for (String item : list) {
                            item = item.replace("-", "");
                            if (!item.isEmpty()) {
                                // A piece that is not a number makes Long.parseLong throw, ending
                                // the loop with the remaining days still flagged.
                                day s = LitePal.where("createtime=" + Long.parseLong(item)).findFirst(day.class);
                                if (s != null) {
                                    s.setNeed_sycn(0);
                                    s.update(s.getId());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 上传记录到服务端
     */
    public static void uploadRecords() {
        if (!VipUtils.isPlusActive()) return;
        Gson exporter = new Gson();
        String result = "";
        // Records use the needSycn column, whereas days use need_sycn. Every matching row is sent,
        // with no second filter.
        List<record_> recordEntities = LitePal.where("needSycn=1").find(record_.class);
        for (record_ item : recordEntities) {
            result += "---<time>" + item.getCreateTime() + "<time><json>" + exporter.toJson(item) + "<json>";
        }
        if (!result.isEmpty()) {
            ApiClient.getInstance().post("https://203.0.113.1:9090/days/records/post", "(uid," + VipUtils.getUid() + ")%%(list," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String returns = response.body().string();
                    response.close();
                    // Any reply starting with "<" is ignored, which is broader than the doctype
                    // check used for days.
                    if (returns.startsWith("<")) return;
                    if (returns.contains("-")) {
                        String[] list = returns.split("-");
                        for (String item : list) {
                            item = item.replace("-", "");
                            if (!item.isEmpty()) {
                                // Handled the same way as days: each dash-separated createtime
                                // clears needSycn on the matching record, so it is not sent again.
                                record_ s = LitePal.where("createtime=" + Long.parseLong(item)).findFirst(record_.class);
                                if (s != null) {
                                    s.setNeedSycn(0);
                                    s.update(s.getId());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static void startSync() {
        // Starts the picture queues on the calling thread, which needs a Looper.
        uploadPendingPics();
    }

    public static void syncDays() {
        // Runs the day upload on a new thread.
        startDayUpload();
    }

    public static void syncAlbums() {
        // Runs the album upload on a new thread.
        startAlbumUpload();
    }

    // An album changed on the main screen (pinned): albums are uploaded.
    public static void scheduleSync() {
        startAlbumUpload();
    }

    public static void deleteCover(String createtime, String imgPath) {
        // Queues the day's remote deletion and, for a path-like image value, its picture deletion.
        queueDeleteDay(createtime, imgPath);
    }

    // A record removed locally is queued for remote deletion; the caller posts the sync.
    public static void onRecordDeleted(String createtime) {
        removeDeletedRecord(createtime);
    }

    // Flags the stored record with this createtime for the next record upload.
    public static void markChanged(String createtime) {
        // The createtime is bound as a query argument. When no record matches, nothing is flagged.
        record_ changed = LitePal.where("createtime=?", createtime).findFirst(record_.class);
        if (changed != null) {
            changed.setNeedSycn(1);
            changed.update(changed.getId());
        }
    }

    public static void sync() {
        // Uploads records, then processes day deletions, on one new thread.
        startRecordAndDeleteSync();
    }

    public static void refresh() {
        // Same as startSync: it restarts the picture upload queue on the calling thread.
        uploadPendingPics();
    }

    public static void prepareSync() {
        // Runs the album upload on a new thread.
        startAlbumUpload();
    }

    public static void startPendingSync() {
        // Runs the day upload on a new thread.
        startDayUpload();
    }

    // After a failed picture upload the queue moves on to the pending deletions.
    public static void startReloadSync() {
        deletePendingPics();
    }

    public static void startCleanupSync() {
        // Resumes the picture deletion queue on the calling thread.
        deletePendingPics();
    }
}
