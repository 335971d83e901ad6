/*
 * Stores scan history in a SQLite table, created on first open, with an autoincrement id and text
 * columns for date, type and content.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history of scanned codes: one row each, with its date, type and content.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    public static final String TABLE = "history";

    public HistoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, type TEXT, content TEXT)");
    }

    /**
     * The constructor fixes the version at 1, so this is not reached and existing tables stay as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean insertRecord(String date, String type, String content) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("type", type);
        values.put("content", content);
        // insert returns -1 on failure, so false means no row was stored; the first call opens the
        // database and creates the table.
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }
}
