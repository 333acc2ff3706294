/*
 * Creates and opens a version-1 SQLite database with one table, whose name, columns and types come
 * from DBInfo.Finger_Detail, and offers insert, delete, update, count and query helpers on it.
 * Each helper opens the database, does one operation and closes it in finally, so no connection is
 * held between calls. Every helper catches and drops SQLiteException, so a failure shows up only
 * as an empty list, a zero count or an unchanged table. The two read helpers map rows into
 * BackgroundDetail objects, and each fills a different subset of its fields.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "applock.db";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the true flag adds IF NOT EXISTS to
        // the statement.
        db.execSQL(createTable(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL,
                DBInfo.Finger_Detail.COLUMNS,
                DBInfo.Finger_Detail.TYPES,
                true));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DBInfo.Finger_Detail.TABLE_FINGER_DETAIL);
    }

    private String createTable(String tableName, String[] columns, String[] types,
                               boolean create_if_not_exists) {
        // Rejects null inputs, empty arrays and arrays of unequal length, because columns and
        // types are paired by index.
        if (tableName == null || columns == null || types == null
                || types.length != columns.length || types.length == 0) {
            throw new IllegalArgumentException(
                    "Invalid parameters for creating table " + tableName);
        }

        // the following is the format of create table
        // CREATE TABLE IF NOT EXISTS <table_name> (column name1 column data
        // type1, column name2 column data type2, ...)
        StringBuilder stringBuilder = new StringBuilder(
                create_if_not_exists ? "CREATE TABLE IF NOT EXISTS "
                        : "CREATE TABLE ");
        stringBuilder.append(tableName).append(" (");

        // Worked example: table t with columns {a, b} and types {INTEGER, TEXT} gives CREATE TABLE
        // IF NOT EXISTS t (a INTEGER, b TEXT); with a comma only between pairs.
        for (int i = 0, length = columns.length; i < length; ++i) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(columns[i]).append(' ').append(types[i]);
        }
        stringBuilder.append(");");

        return stringBuilder.toString();
    }

    public void insertRecord(String tablename, ContentValues contentValues) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // The row id that insert returns is not read, so callers get no result for the insert.
            database.insert(tablename, null, contentValues);
            Log.d("Insert Value :: ", "" + contentValues);
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteRecord(String tablename) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // A null where clause matches every row, so this call empties the whole table.
            database.delete(tablename, null, null);
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    public int checkData() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts rows by fetching every row and reading the cursor size; an empty table and an
            // SQLiteException both give 0.
            cursor = database.rawQuery("SELECT * FROM table_finger_detail", null);
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            }
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
    public void updateRecordTheme(String tablename, ContentValues contentValues, String wherec, String wherea) {
        SQLiteDatabase database = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        try {
            database.update("table_finger_detail", cv, null, null);
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void updateRecord(String tablename, ContentValues contentValues, String wherec, String wherea) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // The column name is joined into the clause and the value is bound as the ? argument.
            // For example, wherec finger_id and wherea 3 update the rows where finger_id = 3. A
            // null wherea binds the text null through String.valueOf.
            database.update(tablename, contentValues, wherec + "=?", new String[]{String.valueOf(wherea)});
        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }


    public ArrayList<BackgroundDetail> getAllFingerDetail() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        ArrayList<BackgroundDetail> themes = new ArrayList<BackgroundDetail>();
        try {
            cursor = database.rawQuery("SELECT * FROM table_finger_detail", null);
            Log.d("Count", String.valueOf(cursor.getCount()));
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst comes before the do-while so the first row is read before moveToNext
                // advances; the loop ends when moveToNext returns false past the last row.
                cursor.moveToFirst();
                do {
                    BackgroundDetail theme = new BackgroundDetail();
                    // Only id, display and flag are copied, so finger_back and the blob stay null
                    // in these objects.
                    theme.setFinger_id(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_ID)));
                    theme.setFinger_display(cursor.getString(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_DISPLAY)));
                    theme.setDownload_flag(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.DOWNLOAD_FLAG)));

                    themes.add(theme);

                } while (cursor.moveToNext());
            }

        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return themes;
    }

    public ArrayList<BackgroundDetail> getTheme(int finger_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;

        ArrayList<BackgroundDetail> themes = new ArrayList<BackgroundDetail>();
        try {
            // finger_id is an int, so the joined SQL carries only a number; the list is empty when
            // no row matches.
            cursor = database.rawQuery("SELECT * FROM table_finger_detail WHERE finger_id = " + finger_id, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    BackgroundDetail theme = new BackgroundDetail();
                    // Unlike getAllFingerDetail, this copies back, blob and flag but leaves
                    // finger_display null.
                    theme.setFinger_id(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_ID)));
                    theme.setFinger_back(cursor.getString(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_BACK)));
                    theme.setFinger_back_download(cursor.getBlob(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_BACK_DOWNLOAD)));
                    theme.setDownload_flag(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.DOWNLOAD_FLAG)));

                    themes.add(theme);

                } while (cursor.moveToNext());
                Log.d("Selection21", "" + themes);
            }

        } catch (SQLiteException e) {
        } finally {
            if (database != null) {
                database.close();
            }

            if (cursor != null) {
                cursor.close();
            }

        }
        return themes;
    }

}
