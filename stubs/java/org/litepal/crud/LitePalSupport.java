// Stand-in for LitePal (no registry serves it): save() stores the object's fields as a row of a
// table named after its class. The called members only.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    public boolean save() {
        try {
            List<String> columns = new ArrayList<>();
            ContentValues values = new ContentValues();
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Class<?> type = field.getType();
                Object value = field.get(this);
                String name = field.getName().toLowerCase();
                boolean number = type.isPrimitive() && type != boolean.class;
                boolean real = type == float.class || type == double.class;
                columns.add(name + (real ? " REAL" : number || type == boolean.class ? " INTEGER" : " TEXT"));
                if (value == null) values.putNull(name);
                else if (type == boolean.class) values.put(name, (Boolean) value ? 1 : 0);
                else if (real) values.put(name, ((Number) value).doubleValue());
                else if (number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
            String table = getClass().getSimpleName().toLowerCase();
            try (SQLiteDatabase db = LitePal.getDatabase()) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + String.join(", ", columns) + ")");
                return db.insert(table, null, values) != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
