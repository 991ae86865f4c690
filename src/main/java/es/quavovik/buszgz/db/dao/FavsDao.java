/*
 * Reads and writes favourite stops in the favourites table through one writable database opened
 * when the class is first loaded. A favourite is found by the pair of its id and its type:
 * deleteFav, isFav and updateFav all filter on both columns. insertFav adds a row without
 * checking, and getAllFavs rebuilds FavoriteStop objects in pos order from column positions.
 * getInstance and companion.getInstance return the same object.
 */
package es.quavovik.buszgz.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import es.quavovik.buszgz.MainApplication;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.model.FavoriteStop;
import es.quavovik.buszgz.db.StopsDatabaseHelper;
import es.quavovik.buszgz.db.contract.FavsContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FavsDao {
    private final SQLiteDatabase database;
    public static final FavsDao.Companion companion = new FavsDao.Companion(null);
    /**
     * Built eagerly during class loading, so the first access to FavsDao opens the database on the
     * calling thread. StopsDatabaseHelper rejects a null context, so MainApplication must already
     * have its context by then.
     */
    private static final FavsDao instance = new FavsDao();

    public static final FavsDao getInstance() {
        return instance;
    }

    public final void insertFav(FavoriteStop fav) {
        Intrinsics.checkNotNullParameter(fav, "fav");
        // The table has no key or unique constraint, so inserting the same id and type twice
        // stores two rows, and deleteFav and updateFav then act on both.
        database.insert(FavsContract.columns.getTableName(), null, fav.toContentValues());
    }

    public final void deleteFav(String id, String tipo) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tipo, "tipo");
        String selection = FavsContract.columns.getIdColumn() + " = ? AND " + FavsContract.columns.getTypeColumn() + " = ?";
        String[] selectionArgs = new String[]{id, tipo};
        // Removes every row whose id and type both match; a pair with no rows removes nothing.
        database.delete(FavsContract.columns.getTableName(), selection, (String[])selectionArgs);
    }

    public final boolean isFav(BusStop stopSelected) {
        Intrinsics.checkNotNullParameter(stopSelected, "stopSelected");
        String selection = FavsContract.columns.getIdColumn() + " = ? AND " + FavsContract.columns.getTypeColumn() + " = ?";
        String[] selectionArgs = new String[]{stopSelected.getStopId(), stopSelected.getType()};
        // Only the id column is fetched, since just the presence of a row matters.
        Cursor queryResult = database.query(FavsContract.columns.getTableName(), new String[]{FavsContract.columns.getIdColumn()}, selection, (String[])selectionArgs, (String)null, (String)null, (String)null);
        Intrinsics.checkNotNullExpressionValue(queryResult, "db.query(\n            Fa…onArgs, null, null, null)");
        Cursor cursor = queryResult;
        try {
            // moveToFirst is true when at least one row came back, so any match, duplicates
            // included, counts as a favourite. The finally block closes the cursor after the
            // result is taken.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public final void deleteAllFavs() {
        // A null where clause deletes every row in the table.
        database.delete(FavsContract.columns.getTableName(), null, null);
    }

    public final void updateFav(FavoriteStop stopInfoModel) {
        Intrinsics.checkNotNullParameter(stopInfoModel, "stopInfoModel");
        String selection = FavsContract.columns.getIdColumn() + " = ? AND " + FavsContract.columns.getTypeColumn() + " = ?";
        String[] selectionArgs = new String[]{stopInfoModel.getStopId(), stopInfoModel.getType()};
        // Every row matching the id and type pair receives the same new values from
        // toContentValues.
        database.update(FavsContract.columns.getTableName(), stopInfoModel.toContentValues(), selection, (String[])selectionArgs);
    }

    public final List<FavoriteStop> getAllFavs() {
        // The order-by is the literal "pos", so it must match FavsContract's posColumn; null
        // columns return every column in table order.
        Cursor queryResult = database.query(FavsContract.columns.getTableName(), null, (String)null, (String[])null, (String)null, (String)null, "pos");
        Intrinsics.checkNotNullExpressionValue(queryResult, "db.query(FavsContract.Fa… null, null, null, \"pos\")");
        Cursor cursor = queryResult;
        List<FavoriteStop> busStopsList = new ArrayList<>();

        while(cursor.moveToNext()) {
            // Indices 0 to 4 follow the CREATE statement: id, title, lineas, tipo, pos. A NULL in
            // any text column fails its null check and stops the read.
            String id = cursor.getString(0);
            Intrinsics.checkNotNullExpressionValue(id, "cursor.getString(0)");
            String title = cursor.getString(1);
            Intrinsics.checkNotNullExpressionValue(title, "cursor.getString(1)");
            String lines = cursor.getString(2);
            Intrinsics.checkNotNullExpressionValue(lines, "cursor.getString(2)");
            String type = cursor.getString(3);
            Intrinsics.checkNotNullExpressionValue(type, "cursor.getString(3)");
            int pos = cursor.getInt(4);
            busStopsList.add(new FavoriteStop(id, title, lines, type, pos));
        }
        cursor.close();

        return busStopsList;
    }


    /**
     * Creates its own StopsDatabaseHelper and connection, separate from StopsDao's.
     */
    private FavsDao() {
        Context context = MainApplication.Companion.getContext();
        this.database = (SQLiteDatabase)(new StopsDatabaseHelper(context)).getWritableDatabase();
    }

    public static final class Companion {
        public final FavsDao getInstance() {
            return FavsDao.getInstance();
        }

        private Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
