/*
 * Imports days from a reply of JSON objects separated by "---", parsed with the activity's
 * dataHelper. Each day may first clear the stored rows of its nonzero createMethod, and it is then
 * inserted only if no day has the same createtime. After the loop, SyncUploadRunnable with code 2
 * is posted to the handler. A reply of "empty", or one without "---", goes straight to fetchTypes.
 */
package app.sync;

import com.elderex.days.database.day;
import com.elderex.days.sycn.sycnActivity;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import app.net.ApiClient;
import okhttp3.Response;

public class DayImportCallback implements ApiClient.Callback {
    public final sycnActivity activity;

    public DayImportCallback(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        sycnActivity.showMessage(activity, "日子");
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String text = response.body().string();
        response.close();
        if (!text.equals("empty") && text.contains("---")) {
            new Thread() {

                @Override
                public void run() {
                    super.run();
                    String[] typesStr = text.split("---");
                    // Holds the createMethod values already cleared in this import; add returns
                    // false for a repeat, which skips a second deletion.
                    Set<Object> clearedMethods = new HashSet<>();
                    for (String a : typesStr) {
                        if (!a.isEmpty()) {
                            try {
                                day dayType = activity.dataHelper.fromJson(a, day.class);

                                // The first item with a given non-zero createMethod deletes every
                                // row with that value. Later items with the same value in this
                                // import keep the rows saved earlier in this loop.
                                if (dayType.getCreateMethod() != 0 && clearedMethods.add(dayType.getCreateMethod())) {
                                    //来自某个来源（非默认值0）的日子，先删除该来源的全部旧数据
                                    List<day> oldTypes = LitePal.where("createmethod=" + dayType.getCreateMethod()).find(day.class);
                                    for (day oldType : oldTypes) {
                                        oldType.delete();
                                    }
                                }
                                //搜索是否存在
                                day anyDay = LitePal.where("createtime=" + dayType.getCreateTime()).findFirst(day.class);
                                if (anyDay == null) {
                                    // clearSavedState makes LitePal's save insert a new row for
                                    // the parsed object.
                                    dayType.clearSavedState();
                                    //如果数据库中不存在相同创建时间的数据，则导入
                                    dayType.setNeed_sycn(0);
                                    dayType.save();
                                }


                            } catch (Exception e) {

                                // A failing item, such as bad JSON, is printed and the loop
                                // continues with the next item.
                                e.printStackTrace();
                            }
                        }


                    }

                    activity.handler.post(new SyncUploadRunnable(activity, 2));
                }
            }.start();
        } else {
            sycnActivity.fetchTypes(activity);
        }
    }
}
