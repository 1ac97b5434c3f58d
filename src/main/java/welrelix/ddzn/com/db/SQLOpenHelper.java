/*
 * Opens the database file ddzn.db at schema version 1 and creates the single like_list table the
 * first time it is opened. query and insert both go through getWritableDatabase, which opens or
 * creates the file on first use.
 */
package welrelix.ddzn.com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: table like_list holds the news ids (likeid) each user (_id) has collected. */
public class SQLOpenHelper extends SQLiteOpenHelper {
    public SQLOpenHelper(Context context) {
        super(context, "ddzn.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE like_list (likeid TEXT, _id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs raw SQL with args bound to its ? placeholders in order; the caller owns the returned
     * Cursor and must close it.
     */
    public Cursor query(String sql, String... args) {
        return getWritableDatabase().rawQuery(sql, args);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row.
     */
    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }
}
