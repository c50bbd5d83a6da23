// Stand-in for LitePal's internals (org.litepal, not served on Maven Central): the database opened from
// assets/litepal.xml, one table per mapped class (lower-case simple name), one column per stored field
// (lower-case field name), and the copying of objects to and from rows.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LitePalDb {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    private LitePalDb() {
    }

    static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            // a new application (each test under Robolectric) opens its own database
            database = null;
            tables.clear();
        }
        context = app;
    }

    public static synchronized SQLiteDatabase db() {
        if (database != null) {
            return database;
        }
        if (context == null) {
            try {
                initialize((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("LitePal.initialize(context) was not called", e);
            }
        }
        String xml = "";
        try (InputStream in = context.getAssets().open("litepal.xml"); Scanner sc = new Scanner(in, "UTF-8")) {
            xml = sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        Matcher name = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        String dbName = name.find() ? name.group(1) : "litepal";
        database = context.openOrCreateDatabase(dbName.endsWith(".db") ? dbName : dbName + ".db", Context.MODE_PRIVATE, null);
        Matcher mapping = Pattern.compile("<mapping\\s+class\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        while (mapping.find()) {
            try {
                ensureTable(Class.forName(mapping.group(1)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return database;
    }

    public static String table(Class<?> cls) {
        String name = cls.getSimpleName().toLowerCase();
        // record_: the Java name of the model "record" (a reserved word in Java)
        return name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
    }

    /** Creates the table of cls, or adds the columns it lacks. */
    public static synchronized SQLiteDatabase ensureTable(Class<?> cls) {
        SQLiteDatabase db = db();
        if (tables.contains(cls)) {
            return db;
        }
        tables.add(cls);
        String table = table(cls);
        StringBuilder sql = new StringBuilder("create table if not exists " + table + " (id integer primary key autoincrement");
        for (Field f : fields(cls)) {
            sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Field f : fields(cls)) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("alter table " + table + " add column " + f.getName().toLowerCase() + " " + sqlType(f.getType()));
            }
        }
        return db;
    }

    private static String sqlType(Class<?> t) {
        return t == double.class ? "real" : t == String.class ? "text" : "integer";
    }

    /** The field types the app's models have. */
    private static boolean supported(Class<?> t) {
        return t == int.class || t == long.class || t == boolean.class || t == double.class || t == String.class;
    }

    /** The stored fields: non-static, non-transient, supported types, not ignored, not the id. */
    public static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = columns.get(cls);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !supported(f.getType())
                        || (column != null && column.ignore()) || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        columns.put(cls, list);
        return list;
    }

    static Field idField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** Sets the model's own id field (if it has one) to the row id. */
    public static void setId(Object obj, long id) {
        Field f = idField(obj.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(obj, (int) id);
            } else if (t == long.class || t == Long.class) {
                f.set(obj, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** A model as its constructor leaves it (LitePal's "empty model"). */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            best.setAccessible(true);
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultOf(types[i]);
            }
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new RuntimeException("LitePal can not create " + cls.getName(), e);
        }
    }

    private static Object defaultOf(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == long.class) {
            return 0L;
        }
        return t == double.class ? (Object) 0d : null;
    }

    public static void put(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Integer) {
            values.put(column, (Integer) v);
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Double) {
            values.put(column, (Double) v);
        } else {
            values.put(column, v.toString());
        }
    }

    public static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Builds a model from the cursor's current row. */
    public static <T> T fromCursor(Class<T> cls, Cursor c) {
        T obj = newInstance(cls);
        try {
            for (Field f : fields(cls)) {
                int i = c.getColumnIndex(f.getName().toLowerCase());
                if (i < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(obj, null);
                    }
                } else if (t == int.class) {
                    f.set(obj, c.getInt(i));
                } else if (t == long.class) {
                    f.set(obj, c.getLong(i));
                } else if (t == boolean.class) {
                    f.set(obj, c.getInt(i) != 0);
                } else if (t == double.class) {
                    f.set(obj, c.getDouble(i));
                } else {
                    f.set(obj, c.getString(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        long id = c.getLong(c.getColumnIndexOrThrow("id"));
        if (obj instanceof LitePalSupport) {
            ((LitePalSupport) obj).assignBaseObjId(id);
        }
        setId(obj, id);
        return obj;
    }

    public static <T> List<T> query(Class<T> cls, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = ensureTable(cls).query(table(cls), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                list.add(fromCursor(cls, c));
            }
        }
        return list;
    }

    /** Splits LitePal's conditions array into the where clause and its '?' arguments. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
