// Stand-in for the Google Maps SDK's UiSettings: takes the two switches the app sets.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) { }
    public void setMyLocationButtonEnabled(boolean enabled) { }
}
