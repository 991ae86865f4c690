/*
 * Holds a saved favorite: stop id, editable address, lines string, type and a mutable position.
 * toContentValues writes all five fields to the FavsContract columns, position included. equals
 * and hashCode both cover every field, so changing an instance's address or position changes its
 * hash and its equality.
 */
package es.quavovik.buszgz.model;

import android.content.ContentValues;

import es.quavovik.buszgz.db.contract.FavsContract;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FavoriteStop implements Serializable {
    private final String stopId;
    /**
     * Mutable through setAddress, unlike the id, lines and type.
     */
    private String address;
    private final String lines;
    private final String type;
    /**
     * Written to the position column. setPosition accepts any int, negatives included.
     */
    private int position;

    public FavoriteStop(String stopId, String address, String lines, String type, int position) {
        Intrinsics.checkParameterIsNotNull(stopId, "id");
        Intrinsics.checkParameterIsNotNull(address, "direccion");
        Intrinsics.checkParameterIsNotNull(lines, "lineas");
        Intrinsics.checkParameterIsNotNull(type, "tipo");
        this.stopId = stopId;
        this.address = address;
        this.lines = lines;
        this.type = type;
        this.position = position;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setAddress(String address) {
        // A null address is rejected before the field changes. The reported parameter name is
        // Kotlin's generic setter placeholder.
        Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    public final String getStopId() {
        return this.stopId;
    }

    public final String getLines() {
        return this.lines;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoriteStop) {
                FavoriteStop favInfoModel = (FavoriteStop) obj;
                if (Intrinsics.areEqual(this.stopId, favInfoModel.stopId) && Intrinsics.areEqual(this.address, favInfoModel.address) && Intrinsics.areEqual(this.lines, favInfoModel.lines) && Intrinsics.areEqual(this.type, favInfoModel.type)) {
                    // The conditional boxes 1 when the positions match and gives null otherwise,
                    // so the non-null test works as a plain int equality check.
                    if ((this.position == favInfoModel.position ? 1 : null) != null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FavsContract.columns.getIdColumn(), this.stopId);
        contentValues.put(FavsContract.columns.getTitleColumn(), this.address);
        contentValues.put(FavsContract.columns.getLinesColumn(), this.lines);
        contentValues.put(FavsContract.columns.getTypeColumn(), this.type);
        // Position is boxed as Integer for ContentValues.put.
        contentValues.put(FavsContract.columns.getPosColumn(), Integer.valueOf(this.position));
        return contentValues;
    }

    @Override
    public int hashCode() {
        int typeHash = 0;
        String value = this.stopId;
        // Computes (((id·31 + address)·31 + lines)·31 + type)·31 + position from hash codes,
        // wrapping on overflow, and must stay in step with equals. Do not call setAddress or
        // setPosition on a FavoriteStop held in a hash-based collection, or later lookups miss it.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.address;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.lines;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.type;
        if (value != null) {
            typeHash = value.hashCode();
        }
        return ((result + typeHash) * 31) + this.position;
    }

    @Override
    public String toString() {
        return "FavInfoModel(id=" + this.stopId + ", direccion=" + this.address + ", lineas=" + this.lines + ", tipo=" + this.type + ", pos=" + this.position + ")";
    }
}
