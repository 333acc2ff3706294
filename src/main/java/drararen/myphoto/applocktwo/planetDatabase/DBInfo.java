/*
 * Defines the schema that DBHelper creates: SQL type strings, plus a Finger_Detail section holding
 * the table name, its column names and a types array matched to those names by position.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import android.provider.BaseColumns;

public class DBInfo {
    // column types
    private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
    private static final String TYPE_TEXT = "TEXT";
    private static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";
    private static final String TYPE_INT = "INTEGER";
    private static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
    private static final String TYPE_LONG = "LONG";
    private static final String TYPE_BOOLEAN = "INTEGER(1)";
    private static final String TYPE_DATE = "DATE";
    private static final String TYPE_TIME = "TIME";
    private static final String TYPE_BLOB = "BLOB";
    public static class Finger_Detail {

        public static final String TABLE_FINGER_DETAIL = "table_finger_detail";

        public static final String _ID = BaseColumns._ID;
        public static final String FINGER_ID = "finger_id";
        public static final String FINGER_BACK = "finger_back";
        public static final String FINGER_DISPLAY = "finger_display";
        /**
         * The constant's value is finger_display_download; DBHelper reads the blob through this
         * constant, so the two stay in step.
         */
        public static final String FINGER_BACK_DOWNLOAD = "finger_display_download";
        public static final String DOWNLOAD_FLAG = "download_flag";

        public static final String[] COLUMNS = {_ID, FINGER_ID, FINGER_BACK, FINGER_DISPLAY,FINGER_BACK_DOWNLOAD,DOWNLOAD_FLAG};

        /**
         * Must keep the same length and order as COLUMNS, because createTable pairs them by index
         * and throws when the lengths differ.
         */
        public static final String[] TYPES = {TYPE_PRIMARY_KEY, TYPE_INT, TYPE_TEXT,
                TYPE_TEXT, TYPE_BLOB, TYPE_INT};
    }
}
