package ir.belnorex.DowrChin.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.belnorex.DowrChin.code.JsonName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game database: players of both games, the teams, and the word tables, which are filled from
 * code/JsonName when the database is created. Table and column names come from the app's code;
 * values are always bound as parameters.
 */
public class DBManager {
    private static final String DB_NAME = "dowr.db";
    private static final int DB_VERSION = 1;
    private static final String[][] WORD_TABLES = {
            {"w_place", JsonName.place_array}, {"w_food", JsonName.food_array},
            {"w_things", JsonName.thinghs_array}, {"w_job", JsonName.job_array},
            {"w_every", JsonName.every_array},
            {"w_place_en", JsonName.place_en_array}, {"w_food_en", JsonName.food_en_array},
            {"w_things_en", JsonName.thinghs_en_array}, {"w_job_en", JsonName.job_en_array},
            {"w_every_en", JsonName.every_en_array}};

    private final DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public DBManager open() {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public void delete(String table, String column, String value) {
        database.delete(table, column + " = ?", new String[]{value});
    }

    public Cursor getAllRecords(String table) {
        return database.query(table, null, null, null, null, null, "_id");
    }

    public Cursor getSpecifiedRecords(String table, String column, String value) {
        return database.query(table, null, column + " = ?", new String[]{value}, null, null, "_id");
    }

    /** Sets column to value in every row of table. */
    public void reset_status(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.update(table, values, null, null);
    }

    /** A random unused word (status "0"); empty once every word of the table is used. */
    public Cursor getRowRandom(String table) {
        return database.query(table, null, "status = ?", new String[]{"0"}, null, null, "RANDOM()", "1");
    }

    /** A random word, used or not. */
    public Cursor getRandomRepeat(String table) {
        return database.query(table, null, null, null, null, null, "RANDOM()", "1");
    }

    public void UpdateItemUse(String table, String name, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        database.update(table, values, "name = ?", new String[]{name});
    }

    /** Zeroes every team's rank and stores the game time. */
    public void ResetConfigGroup(String time) {
        ContentValues values = new ContentValues();
        values.put("rank", "0");
        values.put("time", time);
        database.update("tbl_group", values, null, null);
    }

    /** Gives every team the full time again, with nothing of it used. */
    public void ResetTimeGroup(String time) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("percent", "0");
        database.update("tbl_group", values, null, null);
    }

    public String getRankGroup(String nameColor) {
        Cursor cursor = database.query("tbl_group", new String[]{"rank"}, "name_color = ?", new String[]{nameColor}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "0";
        } finally {
            cursor.close();
        }
    }

    public void UpdateRankGroup(String nameColor, String rank) {
        ContentValues values = new ContentValues();
        values.put("rank", rank);
        database.update("tbl_group", values, "name_color = ?", new String[]{nameColor});
    }

    public void UpdateTimerGroup(String nameColor, String time, String percent) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("percent", percent);
        database.update("tbl_group", values, "name_color = ?", new String[]{nameColor});
    }

    /** Zeroes every player's rank and stores the time; members is the caller's player count. */
    public void ResetConfigPlayer(String time, int members) {
        ContentValues values = new ContentValues();
        values.put("rank", "0");
        values.put("time", time);
        database.update("tbl_player", values, null, null);
    }

    /** Gives every player the full time again; members is the caller's player count. */
    public void ResetTimePLayer(String time, int members) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        database.update("tbl_player", values, null, null);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE tbl_player (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time TEXT, rank TEXT DEFAULT '0', status TEXT DEFAULT '0')");
            db.execSQL("CREATE TABLE tbl_gplayer (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, name_color TEXT, code_color TEXT, status TEXT DEFAULT '0', rank TEXT DEFAULT '0')");
            db.execSQL("CREATE TABLE tbl_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_color TEXT, code_color TEXT, rank TEXT DEFAULT '0', time TEXT, percent TEXT DEFAULT '0')");
            try {
                JSONArray groups = new JSONArray(JsonName.group_array);
                for (int i = 0; i < groups.length(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("name_color", groups.getJSONObject(i).getString("name"));
                    values.put("code_color", groups.getJSONObject(i).getString("color"));
                    db.insert("tbl_group", null, values);
                }
                for (String[] table : WORD_TABLES) {
                    db.execSQL("CREATE TABLE " + table[0] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, help TEXT, status TEXT DEFAULT '0')");
                    JSONArray words = new JSONArray(table[1]);
                    for (int i = 0; i < words.length(); i++) {
                        JSONObject word = words.getJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("name", word.getString("name"));
                        values.put("help", word.getString("help"));
                        db.insert(table[0], null, values);
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
