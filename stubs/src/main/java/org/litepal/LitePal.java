// Stand-in for LitePal's org.litepal.LitePal (LitePal is not served on Maven Central): the static entry
// points over Android's SQLite (see LitePalDb).
package org.litepal;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalDb.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = LitePalDb.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return LitePalDb.db().rawQuery(sql[0], LitePalDb.args(sql));
    }
}
