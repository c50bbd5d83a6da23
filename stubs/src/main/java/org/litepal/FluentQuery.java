// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served on Maven Central).
package org.litepal;

import android.database.Cursor;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    String order;
    String limit;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.query(modelClass, LitePalDb.where(conditions), LitePalDb.args(conditions), order, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = limit;
        limit = "1";
        List<T> list = find(modelClass);
        limit = saved;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return aggregate(modelClass, "count(1)", Integer.class);
    }

    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "sum(" + columnName + ")", columnType);
    }

    @SuppressWarnings("unchecked")
    private <T> T aggregate(Class<?> modelClass, String function, Class<T> type) {
        String where = LitePalDb.where(conditions);
        try (Cursor c = LitePalDb.ensureTable(modelClass).query(LitePalDb.table(modelClass), new String[]{function},
                where, LitePalDb.args(conditions), null, null, null, null)) {
            c.moveToFirst();
            // the app counts and sums as Integer only
            return (T) Integer.valueOf(c.getInt(0));
        }
    }
}
