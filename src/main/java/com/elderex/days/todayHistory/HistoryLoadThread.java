/*
 * Turns the activity's raw history response into list rows on a worker thread, then posts code 4
 * to the activity's handler. It reads the title and picture flag from tag pairs and splits the
 * list section on "%%%". Section entries are built by hand and other entries go through Gson. A
 * placeholder row is put first.
 */
package com.elderex.days.todayHistory;

import app.sync.DispatchRunnable2;

import app.upload.Logger;

import com.elderex.days.beans.gson.JsonBean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryLoadThread extends Thread {
    public final todayHistoryActivity activity;
    public final Gson parser;

    public HistoryLoadThread(todayHistoryActivity activity, Gson parser) {
        this.activity = activity;
        this.parser = parser;
    }

    @Override
    public void run() {
        super.run();
        // The same "<topTitle>" marker is passed as both the opening and the closing delimiter.
        activity.topTitle = Logger.between(activity.rawResponse, "<topTitle>", "<topTitle>");
        String b = Logger.between(activity.rawResponse, "<hasPic>", "<hasPic>");
        // Any value other than exactly "true" leaves hasPic false.
        activity.hasPic = b.equals("true");
        String listString = Logger.between(activity.rawResponse, "<list>", "<list>");
        String[] split = listString.split("%%%");
        // Cleared before refilling, so a second load replaces the rows instead of appending to
        // them.
        activity.items.clear();
        // 解析json
        for (String json : split) {
            // A leading, trailing or doubled "%%%" separator yields empty pieces, which are
            // skipped here.
            if (json.isEmpty()) {
                continue;
            }
            // This is a raw substring test, so an entry written as "\"viewType\": 3" (with a
            // space) takes the Gson branch instead.
            if(json.contains("\"viewType\":3")){
                // 解析分组信息
                JsonBean section = new JsonBean();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    section.setViewType(3);
                    section.setTitle(jsonObject.getString("title"));
                    section.setType("");
                    section.setId(jsonObject.getLong("id"));
                    activity.items.add(section);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // 解析每日事件信息
                try {
                    // A failure in either fromJson or init drops only this entry.
                    JsonBean data = parser.fromJson(json, JsonBean.class);
                    data.init();
                    activity.items.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /** 占位 */
        JsonBean data = new JsonBean();
        data.setViewType(1);
        data.setId(System.currentTimeMillis());
        // Inserted at index 0 after parsing, so the day header (view type 1) always comes before
        // every parsed row.
        activity.items.add(0, data);
        activity.handler.post(new DispatchRunnable2(this, 4));
    }
}
