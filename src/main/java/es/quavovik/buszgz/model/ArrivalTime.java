/*
 * Holds one predicted arrival at a stop: line, direction text, waiting-time text, accessibility
 * flag and vehicle type. The constructor rejects null strings. equals, hashCode and toString all
 * cover the same five fields, so two arrivals with equal field values compare equal and hash
 * alike.
 */
package es.quavovik.buszgz.model;

import kotlin.jvm.internal.Intrinsics;

public final class ArrivalTime {
    private final boolean accessible;
    private final String address;
    private final String line;
    /**
     * Not final, but nothing in this class writes it after construction. TimeComparator sorts on
     * this text, so it must start with an integer.
     */
    private String minutes;
    private final String type;

    public ArrivalTime(String line, String address, String minutes, boolean accessible, String type) {
        Intrinsics.checkParameterIsNotNull(line, "linea");
        Intrinsics.checkParameterIsNotNull(address, "direccion");
        Intrinsics.checkParameterIsNotNull(minutes, "minutos");
        Intrinsics.checkParameterIsNotNull(type, "tipo");
        this.line = line;
        this.address = address;
        this.minutes = minutes;
        this.accessible = accessible;
        this.type = type;
    }

    public final boolean isAccessible() {
        return this.accessible;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getLine() {
        return this.line;
    }

    public final String getMinutes() {
        return this.minutes;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ArrivalTime) {
                ArrivalTime timeInfoModel = (ArrivalTime) obj;
                // Kotlin's areEqual treats two nulls as equal, though the constructor already
                // keeps these fields non-null.
                if (Intrinsics.areEqual(this.line, timeInfoModel.line) && Intrinsics.areEqual(this.address, timeInfoModel.address) && Intrinsics.areEqual(this.minutes, timeInfoModel.minutes)) {
                    if (this.accessible == timeInfoModel.accessible && Intrinsics.areEqual(this.type, timeInfoModel.type)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int typeHash = 0;
        String value = this.line;
        // Builds 31^4·line + 31^3·address + 31^2·minutes + 31·(accessible ? 1 : 0) + type from the
        // fields' hash codes, wrapping on int overflow. The null checks here match the null
        // handling in equals.
        int result = 31 * (value != null ? value.hashCode() : 0);
        value = this.address;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.minutes;
        int hashCode = (((result + (value != null ? value.hashCode() : 0)) * 31) + (this.accessible ? 1 : 0)) * 31;
        value = this.type;
        if (value != null) {
            typeHash = value.hashCode();
        }
        return hashCode + typeHash;
    }

    @Override
    public String toString() {
        return "TimeInfoModel(linea=" + this.line + ", direccion=" + this.address + ", minutos=" + this.minutes + ", adaptado=" + this.accessible + ", tipo=" + this.type + ")";
    }
}
