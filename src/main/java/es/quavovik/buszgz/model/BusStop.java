package es.quavovik.buszgz.model;

import android.content.ContentValues;

import com.google.android.gms.maps.model.LatLng;

import c.a.d.a.a.b_2;

import e.a.a.b.g_2;

import es.quavovik.buszgz.db.contract.StopsContract;

import g.d.b.d_2;

import java.io.Serializable;

/**
 * A stop shown on the map, with coordinates. It defines no equals or hashCode, so two instances
 * holding identical data are never equal.
 */
public final class BusStop implements Serializable, b_2, g_2 {
    private final String address;
    private final double latitude;
    private final String lines;
    private final double longitude;
    private int index;
    private final String stopId;
    private final String type;

    public BusStop(String stopId, String address, double latitude, double longitude, String lines, String type, int index) {
        d_2.b(stopId, "id");
        d_2.b(address, "direccion");
        d_2.b(lines, "lineas");
        d_2.b(type, "tipo");
        this.stopId = stopId;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.lines = lines;
        this.type = type;
        this.index = index;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getStopId() {
        return this.stopId;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLines() {
        return this.lines;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on every call from the stored latitude and longitude.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public String getTitle() {
        // Joins id and address with " - ": stop "12" at "Plaza" gives "12 - Plaza".
        return this.stopId + " - " + this.address;
    }

    /**
     * Index is not written. Lines go to the subtitle column, and the coordinates are boxed as
     * Double.
     */
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StopsContract.columns.getIdColumn(), this.stopId);
        contentValues.put(StopsContract.columns.getTitleColumn(), this.address);
        contentValues.put(StopsContract.columns.getSubtitleColumn(), this.lines);
        contentValues.put(StopsContract.columns.getLatColumn(), Double.valueOf(this.latitude));
        contentValues.put(StopsContract.columns.getLonColumn(), Double.valueOf(this.longitude));
        contentValues.put(StopsContract.columns.getTypeColumn(), this.type);
        return contentValues;
    }
}
