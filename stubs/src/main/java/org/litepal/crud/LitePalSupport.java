// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served on Maven Central): the base of
// the stored models, with LitePal's rules: save() writes every field (insert, or update once saved);
// update(id) writes only the fields that differ from a freshly built model, plus those named in
// setToDefault(). Its own fields are transient so that Gson and the table mapping skip them.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePalDb;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    private transient long baseObjId;
    private transient List<String> fieldsToSetToDefault;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void clearSavedState() {
        baseObjId = 0;
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void saveThrows() {
        ContentValues values = new ContentValues();
        for (Field f : LitePalDb.fields(getClass())) {
            LitePalDb.put(values, f.getName().toLowerCase(), LitePalDb.get(f, this));
        }
        String table = LitePalDb.table(getClass());
        if (isSaved()) {
            LitePalDb.ensureTable(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = LitePalDb.ensureTable(getClass()).insertOrThrow(table, null, values);
            baseObjId = id;
            LitePalDb.setId(this, id);
        }
        fieldsToSetToDefault = null;
    }

    private ContentValues changedValues() {
        ContentValues values = new ContentValues();
        Object empty = LitePalDb.newInstance(getClass());
        for (Field f : LitePalDb.fields(getClass())) {
            Object value = LitePalDb.get(f, this);
            Object def = LitePalDb.get(f, empty);
            boolean isDefault = value == null || def == null ? value == def : value.toString().equals(def.toString());
            boolean toDefault = fieldsToSetToDefault != null
                    && (fieldsToSetToDefault.contains(f.getName()) || fieldsToSetToDefault.contains(f.getName().toLowerCase()));
            if (toDefault) {
                LitePalDb.put(values, f.getName().toLowerCase(), def);
            } else if (!isDefault) {
                LitePalDb.put(values, f.getName().toLowerCase(), value);
            }
        }
        fieldsToSetToDefault = null;
        return values;
    }

    public synchronized int update(long id) {
        ContentValues values = changedValues();
        if (values.size() == 0) {
            return 0;
        }
        return LitePalDb.ensureTable(getClass()).update(LitePalDb.table(getClass()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        return LitePalDb.ensureTable(getClass()).delete(LitePalDb.table(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
    }
}
