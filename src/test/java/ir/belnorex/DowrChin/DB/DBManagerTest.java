/*
 * Robolectric tests that call DBManager directly on the application context, with one connection
 * opened before each test and closed after it. They cover drawing random unused words and
 * resetting their use flags, storing and resetting team ranks that are kept as strings, and
 * deleting rows by name.
 */
package ir.belnorex.DowrChin.DB;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void setUp() {
        db = new DBManager(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Marks every row used, matching rows by name, and skips any row whose name equals kept.
     */
    private void useAllWordsBut(String table, String kept) {
        Cursor all = db.getAllRecords(table);
        while (all.moveToNext()) {
            String name = all.getString(all.getColumnIndex("name"));
            if (!name.equals(kept)) {
                db.UpdateItemUse(table, name, "1");
            }
        }
    }

    @Test
    public void aUsedWordIsNotDrawnAgainUntilReset() {
        // The first random draw chooses the word that is left unused.
        Cursor first = db.getRowRandom("w_food");
        first.moveToFirst();
        String kept = first.getString(first.getColumnIndex("name"));
        useAllWordsBut("w_food", kept);

        Cursor only = db.getRowRandom("w_food");
        // With one unused word left, getRowRandom returns just that row.
        assertEquals(1, only.getCount());
        only.moveToFirst();
        assertEquals(kept, only.getString(only.getColumnIndex("name")));

        db.UpdateItemUse("w_food", kept, "1");
        // Once that word is used too, there is no unused row left to draw.
        assertEquals(0, db.getRowRandom("w_food").getCount());
        // A repeat may be drawn while every word is used.
        assertEquals(1, db.getRandomRepeat("w_food").getCount());

        // Setting status back to 0 makes the word drawable again and leaves no row at 1, so status
        // is the column that holds the use flag.
        db.reset_status("w_food", "status", "0");
        assertEquals(1, db.getRowRandom("w_food").getCount());
        assertEquals(0, db.getSpecifiedRecords("w_food", "status", "1").getCount());
    }

    @Test
    public void teamRankRoundTripsAndResets() {
        // A team with no stored rank reads "0", and writing blue leaves red untouched.
        assertEquals("0", db.getRankGroup("آبی"));
        db.UpdateRankGroup("آبی", "57");
        assertEquals("57", db.getRankGroup("آبی"));
        assertEquals("0", db.getRankGroup("قرمز"));

        // ResetConfigGroup brings blue back to "0".
        db.ResetConfigGroup("60000");
        assertEquals("0", db.getRankGroup("آبی"));
    }

    @Test
    public void deleteRemovesOnlyTheNamedRows() {
        for (String name : new String[]{"Ali", "Sara", "Reza"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            // Each row is given only a name, yet the query on status "0" below finds them, so that
            // is the column's value when none is given.
            db.insert("tbl_player", values);
        }
        db.delete("tbl_player", "name", "Sara");
        Cursor left = db.getSpecifiedRecords("tbl_player", "status", "0");
        // Only Sara's row is removed, and the other two come back in insertion order.
        assertEquals(2, left.getCount());
        left.moveToFirst();
        assertEquals("Ali", left.getString(left.getColumnIndex("name")));
        left.moveToNext();
        assertEquals("Reza", left.getString(left.getColumnIndex("name")));
    }
}
