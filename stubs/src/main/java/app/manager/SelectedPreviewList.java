// Stand-in for PictureSelector v3's shared list of selected / previewed media (SelectedManager; v3.11.1
// keeps it per SelectorConfig instead of in a static), as the picker code copied into the app
// (DayTitleHolder, FolderPopupWindow) fills and reads it.
package app.manager;

import java.util.ArrayList;

public final class SelectedPreviewList {
    public static final ArrayList<Object> items = new ArrayList<>();

    public static int size() {
        return items.size();
    }

    public static ArrayList<Object> getList() {
        return items;
    }
}
