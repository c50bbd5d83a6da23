/*
 * Imports records from a reply of JSON objects separated by "---", parsed with the activity's
 * dataHelper. A record is inserted with needSycn 0 only if no stored record has the same
 * createtime. After the loop, SyncUploadRunnable with code 3 is posted to the handler. A reply of
 * "empty", or one without "---", goes straight to fetchHeader.
 */
package app.sync;

import com.elderex.days.database.record_;
import com.elderex.days.sycn.sycnActivity;

import java.io.IOException;

import org.litepal.LitePal;

import app.util.Outlined;

import app.net.ApiClient;
import okhttp3.Response;

public class RecordImportCallback implements ApiClient.Callback {
    public final sycnActivity activity;

    public RecordImportCallback(sycnActivity activity) {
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
                    String[] a = responseData.split("---");

                    for (String abumStr : a) {
                        if (!abumStr.isEmpty()) {
                            record_ recordEntity = activity.dataHelper.fromJson(abumStr, record_.class);

                            //搜索是否存在
                            record_ anyDay = LitePal.where(Outlined.builder("createtime=").append(recordEntity.getCreateTime()).toString()).findFirst(record_.class);
                            if (anyDay == null) {
                                // clearSavedState makes save insert a new row for the parsed
                                // object.
                                recordEntity.clearSavedState();
                                //如果数据库中不存在相同创建时间的数据，则导入
                                recordEntity.setNeedSycn(0);
                                recordEntity.save();
                            }
                        }


                    }

                    activity.handler.post(new SyncUploadRunnable(activity, 3));

                }
            }.start();
        } else {
            sycnActivity.fetchHeader(activity);
        }
    }
}
