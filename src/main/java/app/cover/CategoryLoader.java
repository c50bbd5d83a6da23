/*
 * Builds the cover category list on a worker thread and hands it to the download screen. Category
 * records come from the MMKV key "category", or from a built-in default, and are parsed into
 * CategoryItem objects. A local entry is added in front of them. The activity's categories and
 * pendingNames are then replaced, and tab setup is posted to the activity's handler. Because of
 * that order, the lists are filled before setTabs runs.
 */
package app.cover;

import app.upload.Logger;

import com.elderex.days.daysCover.CoverDownloadActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class CategoryLoader extends Thread {

    @Override
    public void run() {
        super.run();
        ArrayList<CategoryItem> categories = new ArrayList<>();
        // The stored value is a list of records separated by "-". Each record wraps its title, key
        // and size between paired <title>, <key> and <size> markers.
        String temp = MMKV.defaultMMKV().decodeString("category", "<title>动漫<title><key>anime<key><size>32<size>\n" +
                "-\n" +
                "<title>二次元<title><key>anime2<key><size>33<size>\n" +
                "-\n" +
                "<title>建筑<title><key>architecture<key><size>32<size>\n" +
                "-\n" +
                "<title>景色<title><key>scenery<key><size>29<size>\n" +
                "-\n" +
                "<title>运动<title><key>sport<key><size>13<size>\n" +
                "-\n" +
                "<title>人们<title><key>people<key><size>20<size>\n" +
                "-\n" +
                "<title>动物<title><key>animal<key><size>21<size>");
        // Splitting on "-" leaves the newline characters inside the pieces, so the fields are read
        // with the paired markers and not by position.
        String[] arraysCategories = temp.split("-");
        for (String string1 : arraysCategories) {
            // Empty pieces, such as one after a trailing "-", are skipped.
            if (!string1.isEmpty()) {
                String key = Logger.between(string1, "<key>", "<key>");
                StringBuilder stringBuilder = new StringBuilder();
                // The key sits between the base path and "/p", so for example the key anime gives
                // a URL ending in picture/anime/p.
                stringBuilder.append("https://www.pictures.example/app/days/picture/");
                stringBuilder.append(key);
                stringBuilder.append("/p");
                // Integer.parseInt throws NumberFormatException if the size text is not a plain
                // integer, and that ends the thread before the activity is updated.
                CategoryItem categoryItem = new CategoryItem(Logger.between(string1, "<title>", "<title>"),
                        Integer.parseInt(Logger.between(string1, "<size>", "<size>")),
                        stringBuilder.toString());
                categories.add(categoryItem);
            }

        }
        // The local entry has no URL and a count of 0, and it is told apart from the remote
        // categories by local = 1.
        CategoryItem categoryItem = new CategoryItem("本地", 0, "");
        categoryItem.local = 1;

        categories.add(0, categoryItem);//把这个添加到首个位置
        activity.categories = categories;
        // pendingNames is rebuilt to hold the titles in the same order as categories, with the
        // local title first.
        activity.pendingNames = new ArrayList<>();
        for (CategoryItem item : activity.categories) {
            activity.pendingNames.add(item.title);
        }
        // setTabs is posted to the activity's handler, so it runs on the handler's thread rather
        // than on this worker thread.
        activity.handler.post(() -> {
            activity.setTabs();
        });

    }


    public final CoverDownloadActivity activity;

    public CategoryLoader(CoverDownloadActivity activity) {
        this.activity = activity;
    }
}
