/*
 * Defines the SQLite schema shared by both DAOs: the constructor builds two CREATE TABLE
 * statements from the contract names, and onCreate runs them when the database file "DBBusZGZv3"
 * is first created at version 1. The column order in each statement is the order the DAOs read
 * back by index, so reordering columns here breaks their cursor reads.
 */
package es.quavovik.buszgz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import es.quavovik.buszgz.db.contract.FavsContract;
import es.quavovik.buszgz.db.contract.StopsContract;

import kotlin.jvm.internal.Intrinsics;

public final class StopsDatabaseHelper extends SQLiteOpenHelper {
    private String createStopsTable;
    private String createFavsTable;

    /**
     * The statements are built here but held in fields until onCreate needs them.
     */
    public StopsDatabaseHelper(Context context) {
        super(context, "DBBusZGZv3", null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        String tableName = StopsContract.columns.getTableName();
        // All six stop columns are TEXT, including lat and lon, which StopsDao reads back with
        // getDouble.
        String statement = "CREATE TABLE " + tableName + " (" + StopsContract.columns.getIdColumn() + " TEXT, " + StopsContract.columns.getTitleColumn() + " TEXT, " + StopsContract.columns.getLatColumn() + " TEXT, " + StopsContract.columns.getLonColumn() + " TEXT, " + StopsContract.columns.getSubtitleColumn() + " TEXT, " + StopsContract.columns.getTypeColumn() + " TEXT)";
        this.createStopsTable = statement;
        tableName = FavsContract.columns.getTableName();
        // NUMBER gives pos numeric affinity in SQLite, so FavsDao can sort on it and read it with
        // getInt.
        statement = "CREATE TABLE " + tableName + " (" + FavsContract.columns.getIdColumn() + " TEXT, " + FavsContract.columns.getTitleColumn() + " TEXT, " + FavsContract.columns.getLinesColumn() + " TEXT, " + FavsContract.columns.getTypeColumn() + " TEXT, " + FavsContract.columns.getPosColumn() + " NUMBER)";
        this.createFavsTable = statement;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // onCreate runs only for a new database file, and both tables are created in the same
        // call.
        db.execSQL(createStopsTable);
        db.execSQL(createFavsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
