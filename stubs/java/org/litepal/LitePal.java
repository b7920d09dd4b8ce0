// Stand-in for LitePal (no registry serves it): the called members only.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The app's database, where each saved class has a table of its own. */
    public static SQLiteDatabase getDatabase() {
        return context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }
}
