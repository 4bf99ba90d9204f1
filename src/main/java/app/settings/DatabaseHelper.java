/*
 * Keeps the daily step history in one SQLite table and reads it back as StepRecord objects. The
 * table and column names are instance fields set in the constructor, so the create statement, the
 * query and any caller that inserts rows through ContentValues all use the same strings. onCreate
 * builds the table the first time the database is opened, and getAllRecords turns every row into a
 * StepRecord.
 */
package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens StepsHistory.db at schema version 1: one row per day. onUpgrade does nothing.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set to "StepsHistory"; it is used in SQL built by string concatenation, so it must stay a
     * plain identifier.
     */
    public final String tableName;
    public final String idColumn, dateColumn, stepsColumn, distanceColumn, caloriesColumn,
            activeMinutesColumn, runMinutesColumn;
    /** The steps and calories columns under the names HomeFragment reads. */
    public final String COL_STEP, COL_CAL;

    public DatabaseHelper(Context context) {
        // The file name and version 1 go to SQLiteOpenHelper; onCreate runs only when that file
        // does not exist yet.
        super(context, "StepsHistory.db", null, 1);
        tableName = "StepsHistory";
        idColumn = "id";
        dateColumn = "date";
        stepsColumn = "steps";
        distanceColumn = "distance";
        caloriesColumn = "calories";
        activeMinutesColumn = "activeMinutes";
        runMinutesColumn = "runMinutes";
        // COL_STEP and COL_CAL are the same strings as stepsColumn and caloriesColumn ("steps" and
        // "calories"), so either name reaches the same column.
        COL_STEP = stepsColumn;
        COL_CAL = caloriesColumn;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The date is stored as text in the day-key form, for example "5/01/2000", and id
        // autoincrements, so it follows insertion order.
        sQLiteDatabase.execSQL("CREATE TABLE " + tableName + " ("
                + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + dateColumn + " VARCHAR(32), "
                + stepsColumn + " INTEGER, "
                + distanceColumn + " REAL, "
                + caloriesColumn + " REAL, "
                + activeMinutesColumn + " REAL, "
                + runMinutesColumn + " REAL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }

    /** Every row in id order. */
    public List<StepRecord> getAllRecords() {
        List<StepRecord> records = new ArrayList<>();
        // Ordering by id gives insertion order. The text dates could not give day order, because
        // "d/MM/yyyy" strings do not sort chronologically.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + tableName + " ORDER BY " + idColumn, null);
        while (cursor.moveToNext()) {
            StepRecord record = new StepRecord();
            // Each column is found by name, so the order of columns in SELECT * does not matter.
            record.date = cursor.getString(cursor.getColumnIndex(dateColumn));
            record.steps = cursor.getInt(cursor.getColumnIndex(stepsColumn));
            record.distance = cursor.getFloat(cursor.getColumnIndex(distanceColumn));
            record.calories = cursor.getFloat(cursor.getColumnIndex(caloriesColumn));
            // The activeMinutes column fills time and the runMinutes column fills runningTime.
            record.time = cursor.getFloat(cursor.getColumnIndex(activeMinutesColumn));
            record.runningTime = cursor.getFloat(cursor.getColumnIndex(runMinutesColumn));
            records.add(record);
        }
        // The cursor is closed once every row has been read; the database itself stays open in the
        // helper.
        cursor.close();
        return records;
    }
}
