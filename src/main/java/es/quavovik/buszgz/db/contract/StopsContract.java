/*
 * Holds the stops table name and its six column names as static strings, exposed through static
 * getters and through the columns instance that StopsDatabaseHelper and StopsDao use to assemble
 * SQL text. The static block fills the names after columns is built. That order is harmless
 * because every StopsColumns getter reads the static field each time it is called.
 */
package es.quavovik.buszgz.db.contract;

import android.provider.BaseColumns;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StopsContract implements BaseColumns {
    private static String tableName;
    private static String idColumn;
    private static String titleColumn;
    private static String latColumn;
    private static String lonColumn;
    private static String subtitleColumn;
    private static String typeColumn;
    /**
     * Single shared instance; the null argument selects the public constructor, which only calls
     * the private one.
     */
    public static final StopsColumns columns = new StopsColumns( null);

    public static final String getTableName() {
        return StopsContract.tableName;
    }

    public static final String getIdColumn() {
        return StopsContract.idColumn;
    }

    public static final String getTitleColumn() {
        return StopsContract.titleColumn;
    }

    public static final String getLatColumn() {
        return StopsContract.latColumn;
    }

    public static final String getLonColumn() {
        return StopsContract.lonColumn;
    }

    public static final String getSubtitleColumn() {
        return StopsContract.subtitleColumn;
    }

    public static final String getTypeColumn() {
        return StopsContract.typeColumn;
    }

    // Instance access to the table and column names of the stops table.
    public static final class StopsColumns {
        public final String getTableName() {
            return StopsContract.getTableName();
        }

        public final String getIdColumn() {
            return StopsContract.getIdColumn();
        }

        public final String getTitleColumn() {
            return StopsContract.getTitleColumn();
        }

        public final String getLatColumn() {
            return StopsContract.getLatColumn();
        }

        public final String getLonColumn() {
            return StopsContract.getLonColumn();
        }

        public final String getSubtitleColumn() {
            return StopsContract.getSubtitleColumn();
        }

        public final String getTypeColumn() {
            return StopsContract.getTypeColumn();
        }

        /**
         * Private, so columns is the only instance.
         */
        private StopsColumns() {
        }

        public StopsColumns( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    static {
        // The id, title and type names are the same strings as in the favourites contract; the
        // tables stay apart only through their different table names. StopsDao.deleteStopsByType
        // filters on the "tipo" column.
        tableName = "Paradas";
        idColumn = "id";
        titleColumn = "title";
        latColumn = "lat";
        lonColumn = "lon";
        subtitleColumn = "subtitle";
        typeColumn = "tipo";
    }
}
