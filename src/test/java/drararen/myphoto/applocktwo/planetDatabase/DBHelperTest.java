/*
 * Exercises DBHelper on the finger detail table. It inserts rows, counts them with checkData and
 * lists them with getAllFingerDetail. It deletes the whole table, updates one row by FINGER_ID and
 * reads single themes with getTheme. Robolectric gives each test a fresh application and its own
 * database files, which the first assertion of zero rows relies on.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own helper.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Derives each text column from the id, so reads can be matched back: id 8 gives back8 and
     * display8 with flag 0.
     */
    private void insert(int fingerId) {
        ContentValues cv = new ContentValues();
        cv.put(DBInfo.Finger_Detail.FINGER_ID, fingerId);
        cv.put(DBInfo.Finger_Detail.FINGER_BACK, "back" + fingerId);
        cv.put(DBInfo.Finger_Detail.FINGER_DISPLAY, "display" + fingerId);
        cv.put(DBInfo.Finger_Detail.DOWNLOAD_FLAG, 0);
        db.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, cv);
    }

    @Test
    public void insertsCountsListsAndDeletes() {
        assertEquals(0, db.checkData());
        insert(7);
        insert(8);
        assertEquals(2, db.checkData());
        List<BackgroundDetail> themes = db.getAllFingerDetail();
        // Index 1 is the second row inserted; the check relies on the list following insertion
        // order.
        assertEquals(8, themes.get(1).getFinger_id());
        assertEquals("display8", themes.get(1).getFinger_display());

        // Only the table name is passed, so every row goes.
        db.deleteRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL);
        assertEquals(0, db.checkData());
        assertTrue(db.getAllFingerDetail().isEmpty());
    }

    @Test
    public void updatesOneThemeAndReadsItBack() {
        insert(7);
        insert(8);
        byte[] picture = {1, 2, 3};
        ContentValues cv = new ContentValues();
        cv.put(DBInfo.Finger_Detail.FINGER_BACK_DOWNLOAD, picture);
        cv.put(DBInfo.Finger_Detail.DOWNLOAD_FLAG, 1);
        // Column and value are passed separately, the value as the string "7". Only row 7 changes,
        // so row 8's flag stays 0.
        db.updateRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, cv, DBInfo.Finger_Detail.FINGER_ID, "7");

        BackgroundDetail seven = db.getTheme(7).get(0);
        assertEquals("back7", seven.getFinger_back());
        // The blob column returns the same bytes that were stored.
        assertArrayEquals(picture, seven.getFinger_back_download());
        assertEquals(1, seven.getDownload_flag());
        assertEquals(0, db.getTheme(8).get(0).getDownload_flag());
        // An id with no row gives an empty list, not null.
        assertTrue(db.getTheme(99).isEmpty());
    }
}
