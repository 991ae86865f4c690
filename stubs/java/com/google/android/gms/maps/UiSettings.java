// Stand-in for the Google Maps SDK's UiSettings: keeps the two switches the app sets.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean allGesturesEnabled = true;
    private boolean myLocationButtonEnabled;

    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public boolean isScrollGesturesEnabled() { return allGesturesEnabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
}
