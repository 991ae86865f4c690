// Stand-in for the Google Maps SDK's MapView: a plain grey view that hands over a stand-in
// GoogleMap on the main thread, as the real one does once it is ready. It draws no map tiles, only
// the map's polylines and markers (icon, or a pin-coloured dot) around the camera target.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(229, 227, 223));
        setWillNotDraw(false);
        map.setOnChange(this::invalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.getCameraPosition() == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(6);
        for (Polyline line : map.getPolylines()) {
            paint.setColor(line.getColor());
            float[] last = null;
            for (LatLng point : line.getPoints()) {
                float[] xy = toScreen(point);
                if (last != null) {
                    canvas.drawLine(last[0], last[1], xy[0], xy[1], paint);
                }
                last = xy;
            }
        }
        for (Marker marker : map.getMarkers()) {
            float[] xy = toScreen(marker.getPosition());
            if (marker.getIcon() != null) {
                Bitmap icon = marker.getIcon().getBitmap();
                canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(Color.rgb(234, 67, 53));
                canvas.drawCircle(xy[0], xy[1], 20, paint);
            }
        }
    }

    /** Web Mercator pixels of a point, relative to the camera target at the view's centre. */
    private float[] toScreen(LatLng point) {
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density;
        LatLng target = map.getCameraPosition().target;
        double dx = (point.longitude - target.longitude) / 360 * scale;
        double dy = (mercatorY(target.latitude) - mercatorY(point.latitude)) * scale;
        return new float[] {(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
