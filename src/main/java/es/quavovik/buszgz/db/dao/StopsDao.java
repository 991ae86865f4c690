/*
 * Stores and reads bus stops in the stops table through one writable database opened when the
 * class loads, and also supplies a fixed list of stops that never touches the database. insertStop
 * adds rows one at a time, deleteStopsByType removes them in bulk by type, and getAllStops reads
 * them back as BusStop objects from column positions. The shared instance is reached through
 * getInstance or companion.getInstance.
 */
package es.quavovik.buszgz.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import es.quavovik.buszgz.MainApplication;
import es.quavovik.buszgz.model.BusStop;
import es.quavovik.buszgz.db.StopsDatabaseHelper;
import es.quavovik.buszgz.db.contract.StopsContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StopsDao {
    private final SQLiteDatabase database;
    public static final StopsDao.Companion companion = new StopsDao.Companion(null);
    /**
     * Created during class loading; since StopsDatabaseHelper rejects a null context,
     * MainApplication's context has to be set before StopsDao is first used.
     */
    private static final StopsDao instance = new StopsDao();

    public static final StopsDao getInstance() {
        return instance;
    }

    public final void insertStop(BusStop stopEntity) {
        Intrinsics.checkNotNullParameter(stopEntity, "stopEntity");
        // No uniqueness is enforced, so a stop inserted twice appears twice in getAllStops.
        database.insert(StopsContract.columns.getTableName(), null, stopEntity.toContentValues());
    }

    public final void deleteStopsByType(String tipo) {
        Intrinsics.checkNotNullParameter(tipo, "tipo");
        String selection = StopsContract.columns.getTypeColumn() + " = ?";
        String[] selectionArgs = new String[]{tipo};
        // Deletes all stops of one type at once, for example every row whose tipo is "bus"; rows
        // of other types stay.
        database.delete(StopsContract.columns.getTableName(), selection, (String[])selectionArgs);
    }

    public final List<BusStop> getAllStops() {
        // No order-by is given, so the list comes back in whatever order SQLite returns the rows.
        Cursor queryResult = database.query(StopsContract.columns.getTableName(), null, (String)null, (String[])null, (String)null, (String)null, (String)null);
        Intrinsics.checkNotNullExpressionValue(queryResult, "db.query(StopsContract.S…, null, null, null, null)");
        Cursor cursor = queryResult;
        List<BusStop> busStopsList = new ArrayList<>();

        while(cursor.moveToNext()) {
            // Indices follow the CREATE statement: id, title, lat, lon, subtitle, tipo.
            String id = cursor.getString(0);
            Intrinsics.checkNotNullExpressionValue(id, "cursor.getString(0)");
            String title = cursor.getString(1);
            Intrinsics.checkNotNullExpressionValue(title, "cursor.getString(1)");
            // lat and lon sit in TEXT columns; getDouble relies on SQLite converting that text to
            // a number.
            double lat = cursor.getDouble(2);
            double lon = cursor.getDouble(3);
            String subtitle = cursor.getString(4);
            Intrinsics.checkNotNullExpressionValue(subtitle, "cursor.getString(4)");
            String type = cursor.getString(5);
            Intrinsics.checkNotNullExpressionValue(type, "cursor.getString(5)");
            // The last argument is always 0 for stops read from the table.
            busStopsList.add(new BusStop(id, title, lat, lon, subtitle, type, 0));
        }
        cursor.close();

        return busStopsList;
    }

    // Built-in stops, not read from the database.
    public final List<BusStop> getDefaultStops() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls. All six entries have type "bus" and a last argument of 0.
        List<BusStop> list = new ArrayList<>();
        list.add(new BusStop("1249", "Ps Pamplona 15", 41.649035564728564D, -0.8872310270590639D, "25", "bus", 0));
        list.add(new BusStop("1275", "Melilla / Miguel V. Basanta", 41.63236275362069D, -0.875898776498483D, "40", "bus", 0));
        list.add(new BusStop("1274", "Hernán Cortés 10", 41.649164937116836D, -0.888633535307694D, "41", "bus", 0));
        list.add(new BusStop("1270", "Av Cañones de Zaragoza / Regugio de Góriz", 41.62315199959419D, -0.9549963169822518D, "59", "bus", 0));
        list.add(new BusStop("1272", "Peine del Viento / Faje de las Flores", 41.62279221973675D, -0.9464374278751112D, "59", "bus", 0));
        list.add(new BusStop("1271", "Av Casablanca / Parque", 41.621605597963075D, -0.9357558794343412D, "59", "bus", 0));
        return list;
    }

    /**
     * Opens its own helper and connection, separate from FavsDao's.
     */
    private StopsDao() {
        Context context = MainApplication.Companion.getContext();
        this.database = (SQLiteDatabase)(new StopsDatabaseHelper(context)).getWritableDatabase();
    }

    public static final class Companion {
        public final StopsDao getInstance() {
            return StopsDao.getInstance();
        }

        private Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
