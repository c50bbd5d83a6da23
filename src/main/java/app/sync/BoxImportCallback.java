/*
 * Imports boxes from a server reply and mirrors them into two MMKV keys. The reply holds chunks
 * separated by "---", and in each chunk the same tag opens and closes a title and a createtime. A
 * reply of "empty", or one without "---", skips the import and calls fetchAlbums. Otherwise a new
 * thread inserts boxes whose createtime is new, writes label_list and types, and posts
 * SyncStatusRunnable with code 4 to the activity's handler.
 */
package app.sync;

import com.elderex.days.database.box;
import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

import app.util.Outlined;

import app.net.ApiClient;
import app.upload.Logger;
import text.PathUtil;
import okhttp3.Response;

public class BoxImportCallback implements ApiClient.Callback {
        public final sycnActivity activity;

public BoxImportCallback(sycnActivity activity) {
        this.activity = activity;
        }

@Override
public void onFailure(okhttp3.Call call, IOException e) {
        sycnActivity.showMessage(activity, "标签");
        }

@Override
public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // The body is read fully into a string before close, so the thread below works only on
        // that string.
        String responseData = response.body().string();
        response.close();
        if (!responseData.equals("empty") && responseData.contains("---")) {
                new Thread() {
                @Override
                public void run() {
                super.run();
                String[] boxes = responseData.split("---");
                for (String boxStr : boxes) {

                // split keeps a leading empty piece when the reply starts with "---", so empty
                // pieces are skipped.
                if (!boxStr.isEmpty()) {
                String title = Logger.between(boxStr, "<title>", "<title>");
                        long createTime = Long.parseLong(Logger.between(boxStr, "<createtime>", "<createtime>"));
                        // createtime is the identity of a box here: a chunk whose createtime is
                        // already stored is left alone, even if its title differs.
                        box oldBox = LitePal.where(Outlined.join("createtime=", createTime)).findFirst(box.class);
                        if (oldBox == null) {
                        box newBox = new box();
                        newBox.setTitle(title);
                        newBox.setCreatetime(createTime);
                        newBox.save();

                        }
                        }

                        }
                        String labelList = "";
                        for (String labelInfo : boxes) {
                            labelList = Outlined.join(labelList, Logger.between(labelInfo, "<createtime>", "<createtime>"), "-/");
                        }
                        MMKV.defaultMMKV().encode("label_list", labelList);
                        String labelContent = "";
                        // types is rebuilt from every titled box in the database, not just this
                        // reply; a box titled A with createtime 5 adds
                        // "---<title>A<title><createtime>5<createtime>".
                        List<box> boxList = LitePal.where("title is not null").find(box.class);
                        for (box box1 : boxList) {
                            labelContent = PathUtil.concatBuilder(labelContent, "---<title>").append(box1.getTitle()).append("<title>").append("<createtime>").append(box1.getCreatetime()).append("<createtime>").toString();
                        }
                        MMKV.defaultMMKV().encode("types", labelContent);
                activity.handler.post(new SyncStatusRunnable(activity, 4));
                }
                }.start();
        } else {


        sycnActivity.fetchAlbums(activity);
        }

                }
                }
