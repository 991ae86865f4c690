/*
 * Represents a stop on the map, in search and in the database: id, address, coordinates, a lines
 * string, a type and an index. It acts as a clustering item through getPosition and as a search
 * entry through getTitle. toContentValues turns it into a database row of six fields, in the
 * columns named by StopsContract. With no equals or hashCode override, two stops compare by
 * identity.
 */
package es.quavovik.buszgz.model;

import android.content.ContentValues;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

import ir.mirrajabi.searchdialog.core.Searchable;

import es.quavovik.buszgz.db.contract.StopsContract;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BusStop implements Serializable, ClusterItem, Searchable {
    private final String address;
    private final double latitude;
    private final String lines;
    private final double longitude;
    /**
     * Set only by the constructor. Neither the title nor toContentValues includes it.
     */
    private int index;
    private final String stopId;
    private final String type;

    public BusStop(String stopId, String address, double latitude, double longitude, String lines, String type, int index) {
        Intrinsics.checkParameterIsNotNull(stopId, "id");
        Intrinsics.checkParameterIsNotNull(address, "direccion");
        Intrinsics.checkParameterIsNotNull(lines, "lineas");
        Intrinsics.checkParameterIsNotNull(type, "tipo");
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
        // A new LatLng is built on each call from the stored coordinates.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public String getTitle() {
        // For stop id "401" and address "Main St" the title is "401 - Main St".
        return this.stopId + " - " + this.address;
    }

    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // Coordinates are boxed as Double because ContentValues.put takes object types. The index
        // field has no column here and is not written.
        contentValues.put(StopsContract.columns.getIdColumn(), this.stopId);
        contentValues.put(StopsContract.columns.getTitleColumn(), this.address);
        contentValues.put(StopsContract.columns.getSubtitleColumn(), this.lines);
        contentValues.put(StopsContract.columns.getLatColumn(), Double.valueOf(this.latitude));
        contentValues.put(StopsContract.columns.getLonColumn(), Double.valueOf(this.longitude));
        contentValues.put(StopsContract.columns.getTypeColumn(), this.type);
        return contentValues;
    }
}
