/*
 * Holds the favourites table name and its five column names as static strings, reachable through
 * static getters and through the columns instance that StopsDatabaseHelper and FavsDao use to
 * build SQL text. The names are set in the static block, which runs after columns is created. This
 * works because each FavsColumns getter reads the static field when it is called, not when columns
 * is built.
 */
package es.quavovik.buszgz.db.contract;

import android.provider.BaseColumns;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FavsContract implements BaseColumns {
    private static String tableName;
    private static String idColumn;
    private static String titleColumn;
    private static String linesColumn;
    private static String typeColumn;
    private static String posColumn;
    /**
     * Single shared instance; the null argument selects the public constructor, which only
     * delegates to the private one.
     */
    public static final FavsColumns columns = new FavsColumns( null);

    public static final String getTableName() {
        return FavsContract.tableName;
    }

    public static final String getIdColumn() {
        return FavsContract.idColumn;
    }

    public static final String getTitleColumn() {
        return FavsContract.titleColumn;
    }

    public static final String getLinesColumn() {
        return FavsContract.linesColumn;
    }

    public static final String getTypeColumn() {
        return FavsContract.typeColumn;
    }

    public static final String getPosColumn() {
        return FavsContract.posColumn;
    }

    // Instance access to the table and column names of the favourites table.
    public static final class FavsColumns {
        public final String getTableName() {
            return FavsContract.getTableName();
        }

        public final String getIdColumn() {
            return FavsContract.getIdColumn();
        }

        public final String getTitleColumn() {
            return FavsContract.getTitleColumn();
        }

        public final String getLinesColumn() {
            return FavsContract.getLinesColumn();
        }

        public final String getTypeColumn() {
            return FavsContract.getTypeColumn();
        }

        public final String getPosColumn() {
            return FavsContract.getPosColumn();
        }

        /**
         * Private, so outside code reaches the names only through the shared columns instance.
         */
        private FavsColumns() {
        }

        public FavsColumns( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    static {
        // Renaming any of these changes the schema only for a database file created afterwards,
        // since onCreate runs once per file. FavsDao.getAllFavs sorts on the literal "pos", which
        // must stay equal to posColumn.
        tableName = "Favoritas";
        idColumn = "id";
        titleColumn = "title";
        linesColumn = "lineas";
        typeColumn = "tipo";
        posColumn = "pos";
    }
}
