package app.sync;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.elderex.days.application;
import com.elderex.days.database.RecordEntity;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

import app.cache.GlideCacheManager;
import app.callback.SyncStatusListener;
import app.events2.MainHandlerTasks;
import app.gallery.handlers.GalleryTaskRunnable;
import app.member.VipUtils;
import app.net.ApiClient;
import app.webdav.FileUploader;
import j7.h_2;
import zf.e_2;
import zf.g0_2;

/**
 * 同步数据工具类
 */
public class SyncUtils {


    /**
     * 上传队列中第一张待上传的图库照片
     */
    public static void uploadPendingPics() {
        Handler mainHandler = new Handler();
        if (!VipUtils.hasWebUser()) {
            Log.d("sycnUtils", "没有登录");
            return;
        }
        String waitPic = "";

        // 读取 待上传 的图库照片数据
        MMKV kv = MMKV.h();
        String uploadPicString = kv.g("upload_pics", "");
        String[] list = uploadPicString.split("%%");
        for (String pic : list) {
            if (!pic.isEmpty()) {
                waitPic = pic;
                break;
            }
        }

        if (!waitPic.isEmpty()) {
            String finalWaitPic = waitPic;
            //上传图片
            FileUploader fileUploader = new FileUploader(application.context, new GlideCacheManager());
            File file = new File(finalWaitPic);
            fileUploader.c(file.getName(), "朝花夕拾", file, new SyncStatusListener() {
                @Override
                public void b(String msg) {
                    //从MMkv中删除
                    MMKV kv = MMKV.h();
                    String all = kv.g("upload_pics", "");
                    all = all.replace(finalWaitPic, "");
                    MMKV.h().l("upload_pics", all);
                    mainHandler.post(MainHandlerTasks.TASK_UPLOADED);
                }

                @Override
                public void a(String error) {
                    Log.d("sycnUtils", "出错");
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
        Handler mainHandler = new Handler();
        String waitDeletePic = "";
        if (!VipUtils.hasWebUser()) {
            return;
        }
        MMKV kv = MMKV.h();
        String deletePicString = kv.g("delete_pics", "");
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
            fileUploader.a("朝花夕拾/" + file.getName(), new SyncStatusListener() {
                @Override
                public void a(String error) {
                    //从MMkv中删除
                    MMKV kv = MMKV.h();
                    String all = kv.g("delete_pics", "");
                    all = all.replace(finalWaitDeletePic, "");
                    MMKV.h().l("delete_pics", all);
                    mainHandler.post(GalleryTaskRunnable.TASK_CLEANUP);
                }

                @Override
                public void b(String msg) {
                    //从MMkv中删除
                    MMKV kv = MMKV.h();
                    String all = kv.g("delete_pics", "");
                    all = all.replace(finalWaitDeletePic, "");
                    MMKV.h().l("delete_pics", all);
                    mainHandler.post(SyncUtils::deletePendingPics);
                }
            });
        }
    }

    /**
     * 添加到待上传图库队列并触发上传
     */
    public static void queueUploadPic(String path) {
        MMKV kv = MMKV.h();
        String all = kv.g("upload_pics", "");
        all += "%%" + path;
        MMKV.h().l("upload_pics", all);
        uploadPendingPics();
    }

    /**
     * 添加到待删除日程队列并触发同步
     */
    public static void queueDeleteDay(String createtime, String imgPath) {
        MMKV kv = MMKV.h();
        String deleteString = kv.g("deleteDays", "");
        deleteString += "-" + createtime;
        MMKV.h().l("deleteDays", deleteString);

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
        MMKV kv = MMKV.h();
        String all = kv.g("delete_pics", "");
        all += "%%" + path;
        MMKV.h().l("delete_pics", all);
        deletePendingPics();
    }

    /**
     * 添加到待删除记录队列并触发同步
     */
    public static void queueDeleteRecord(String createtime) {

        MMKV kv = MMKV.h();
        String deleteString = kv.g("deleteRecords", "");
        deleteString += "-" + createtime + "-";
        MMKV.h().l("deleteRecords", deleteString);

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
        MMKV kv = MMKV.h();
        String deleteString = kv.g("deleteRecords", "");
        deleteString += "-" + createtime;
        MMKV.h().l("deleteRecords", deleteString);
    }

    /**
     * 重置同步状态，标记数据需要重新同步
     */
    public static void resetSyncState() {
        MMKV.h().remove("types").apply();
        MMKV.h().remove("albums").apply();
        MMKV.h().m("headerSycn", true);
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
        if (!MMKV.h().b("enableUpdateLabeAndAlbums", true)) return;
        MMKV kv = MMKV.h();
        String last = kv.g("albums", "");
        List<album> list = LitePal.where("name is not null").find(album.class);
        h_2 exporter = new h_2();
        String result = "";
        for (album item : list) {
            result += "---" + exporter.f(item);
        }
        if (!last.equals(result) && !MMKV.h().b("albums_loading", false)) {
            String finalResult = result;
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/user/postAlbums", "(uid," + VipUtils.getUid() + ")%%(json," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(e_2 call, g0_2 response) throws IOException {
                    String msg = response.j.B();
                    response.close();
                    if (msg.equals("success")) {
                        MMKV.h().l("albums", finalResult);
                    }
                }

                @Override
                public void onFailure(e_2 call, IOException e) {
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
        MMKV kv = MMKV.h();
        String last = kv.g("deleteDays", "");
        if (last.length() > 5) {
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/days/deleteDay", "(uid," + VipUtils.getUid() + ")%%(createtime," + last + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(e_2 call, g0_2 response) throws IOException {
                    String msg = response.j.B();
                    response.close();
                    String[] list = msg.split("-");
                    for (String item : list) {
                        item = item.replace("-", "");
                        MMKV kv = MMKV.h();
                        String deleteString = kv.g("deleteDays", "");
                        deleteString = deleteString.replace("-" + item, "");
                        MMKV.h().l("deleteDays", deleteString);
                    }
                }

                @Override
                public void onFailure(e_2 call, IOException e) {
                }
            });
        }
    }

    /**
     * 删除远程记录
     */
    public static void deleteRemoteRecords() {
        if (!VipUtils.isPlusActive()) return;
        MMKV kv = MMKV.h();
        String last = kv.g("deleteRecords", "");
        ApiClient.getInstance().post("http://203.0.113.1:9090/days/records/deleteRecord", "(uid," + VipUtils.getUid() + ")%%(createtime," + last + ")", new ApiClient.Callback() {
            @Override
            public void onResponse(e_2 call, g0_2 response) throws IOException {
                String msg = response.j.B();
                response.close();
                String[] list = msg.split("-");
                for (String item : list) {
                    item = item.replace("-", "");
                    MMKV kv = MMKV.h();
                    String deleteString = kv.g("deleteRecords", "");
                    deleteString = deleteString.replace("-" + item, "");
                    MMKV.h().l("deleteRecords", deleteString);
                }
                response.close();
            }

            @Override
            public void onFailure(e_2 call, IOException e) {
            }
        });
    }

    /**
     * 上传个人头像
     */
    public static void uploadHeader() {
        if (!VipUtils.isPlusActive()) return;
        if (!VipUtils.isRegistered()) return;
        if (!MMKV.h().b("headerSycn", false)) return;
        ApiClient.getInstance().post("http://203.0.113.1:9090/days/user/postHeaders", "(uid," + VipUtils.getUid() + ")%%(header," + MMKV.h().g("header_img", "null") + ")%%(color," + MMKV.h().d("IconColor", Color.BLACK) + ")", new ApiClient.Callback() {
            @Override
            public void onResponse(e_2 call, g0_2 response) {
                response.close();
                MMKV.h().m("headerSycn", false);
            }

            @Override
            public void onFailure(e_2 call, IOException e) {
            }
        });
    }

    /**
     * 上传标签列表
     */
    public static void uploadTypes() {
        if (!VipUtils.isPlusActive()) return;
        if (!MMKV.h().b("enableUpdateLabeAndAlbums", true)) return;
        MMKV kv = MMKV.h();
        String last = kv.g("types", "");
        List<box> list = LitePal.where("title is not null").find(box.class);
        String result = "";
        for (box item : list) {
            result += "---<title>" + item.getTitle() + "<title><createtime>" + item.getCreatetime() + "<createtime>";
        }
        if (!last.equals(result)) {
            String finalResult = result;
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/user/postTypes", "(uid," + VipUtils.getUid() + ")%%(json," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(e_2 call, g0_2 response) throws IOException {
                    String msg = response.j.B();
                    response.close();
                    if (msg.equals("success")) {
                        MMKV.h().l("types", finalResult);
                    }
                }

                @Override
                public void onFailure(e_2 call, IOException e) {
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
                MMKV.h().k("sycnTime", System.currentTimeMillis());
            }
        }.start();
    }

    /**
     * 上传日程到服务端
     */
    public static void uploadDays() {
        if (!VipUtils.isPlusActive()) return;
        h_2 exporter = new h_2();
        String result = "";
        List<day> days = LitePal.where("need_sycn=1").find(day.class);
        for (day item : days) {
            if (item.needSycn()) {
                result += "---<time>" + item.getCreateTime() + "<time><json>" + exporter.f(item) + "<json>";
            }
        }
        if (!result.isEmpty()) {
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/days/post", "(uid," + VipUtils.getUid() + ")%%(list," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(e_2 call, g0_2 response) throws IOException {
                    String returns = response.j.B();
                    response.close();
                    if (returns.startsWith("<!doctype html>")) return;
                    if (returns.contains("-")) {
                        String[] list = returns.split("-");
                        for (String item : list) {
                            item = item.replace("-", "");
                            if (!item.isEmpty()) {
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
                public void onFailure(e_2 call, IOException e) {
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
        h_2 exporter = new h_2();
        String result = "";
        List<RecordEntity> recordEntities = LitePal.where("needSycn=1").find(RecordEntity.class);
        for (RecordEntity item : recordEntities) {
            result += "---<time>" + item.getCreateTime() + "<time><json>" + exporter.f(item) + "<json>";
        }
        if (!result.isEmpty()) {
            ApiClient.getInstance().post("http://203.0.113.1:9090/days/records/post", "(uid," + VipUtils.getUid() + ")%%(list," + result + ")", new ApiClient.Callback() {
                @Override
                public void onResponse(e_2 call, g0_2 response) throws IOException {
                    String returns = response.j.B();
                    response.close();
                    if (returns.startsWith("<")) return;
                    if (returns.contains("-")) {
                        String[] list = returns.split("-");
                        for (String item : list) {
                            item = item.replace("-", "");
                            if (!item.isEmpty()) {
                                RecordEntity s = LitePal.where("createtime=" + Long.parseLong(item)).findFirst(RecordEntity.class);
                                if (s != null) {
                                    s.setNeedSycn(0);
                                    s.update(s.getId());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(e_2 call, IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
