package app.sync;

import com.elderex.days.database.album;
import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.litepal.LitePal;

import app.util.Outlined;

import app.net.ApiClient;
import okhttp3.Response;

/**
 * Imports albums from JSON items separated by "---". "empty", or a body without "---", goes on to
 * fetchRecords.
 */
public class AlbumImportCallback implements ApiClient.Callback {
    public final sycnActivity activity;

    public AlbumImportCallback(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        sycnActivity.showMessage(activity, "夕拾册");
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String responseData = response.body().string();
        response.close();

        if (!responseData.equals("empty") && responseData.contains("---")) {
            new Thread() {


                @Override
                public void run() {
                    super.run();
                    // albums_loading stays true while the import runs. There is no catch, so a
                    // fromJson exception leaves it true and skips the post.
                    MMKV.defaultMMKV().encode("albums_loading", true);
                    String[] a = responseData.split("---");

                    for (String abumStr : a) {
                        if (!abumStr.isEmpty()) {
                            album albumForm;

                            albumForm = activity.dataHelper.fromJson(abumStr, album.class);

                            //搜索是否存在
                            album anyDay = LitePal.where(Outlined.builder("createtime=").append(albumForm.getCreatetime()).toString()).findFirst(album.class);
                            if (anyDay == null) {
                                // This clears LitePal's saved state so save() inserts a new row
                                // instead of updating by the parsed id.
                                albumForm.clearSavedState();
                                //如果数据库中不存在相同创建时间的数据，则导入
                                albumForm.setNeed_sycn(0);
                                albumForm.save();
                            }
                        }


                    }
                    MMKV.defaultMMKV().encode("albums_loading", false);
                    activity.handler.post(new SyncRunnable(activity, 1));

                }
            }.start();
        } else {
            sycnActivity.fetchRecords(activity);
        }
    }
}
