/*
 * Opens the ActivityHistory.db SQLite file at schema version 1 and creates one ActivityHistory
 * table. The table has an autoincrement id, text date and activity columns, and a numeric hour
 * column. The table and column names are public fields that the chart and the save listener use to
 * build their queries.
 */
package app.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActivityHistoryDbHelper extends SQLiteOpenHelper {
    public final String tableName;
    public final String idColumn, dateColumn, activityColumn, hourColumn;

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        String sQLStatement = new StringBuilder("CREATE TABLE ").append(tableName).append(" (")
                .append(idColumn).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(dateColumn).append("  VARCHAR(32),")
                .append(activityColumn).append(" VARCHAR(32),").append(hourColumn).append(" NUMERIC)").toString();
        // The CREATE statement runs only when a database is passed in.
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(sQLStatement);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }

    public ActivityHistoryDbHelper(Context context) {
        super(context, "ActivityHistory.db", null, 1);
        tableName = "ActivityHistory";
        idColumn = "id";
        dateColumn = "date";
        activityColumn = "activity";
        hourColumn = "hour";
    }
}
