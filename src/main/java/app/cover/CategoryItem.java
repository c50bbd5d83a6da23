/*
 * Holds one cover category: its display title, picture count, base URL, and a local flag that is 1
 * for the on-device entry.
 */
package app.cover;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    public String title;
    public int count;
    public String url;
    public int local = 0;


    public CategoryItem(String title, int count, String url) {
        this.title = title;
        this.count = count;
        this.url = url;
    }
}
