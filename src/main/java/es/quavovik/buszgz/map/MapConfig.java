package es.quavovik.buszgz.map;

/**
 * Map settings shared by the map screens. StopTypeSwitchMap indexes its table by StopType.
 */
public final class MapConfig {
    public static final class Marker {
        public enum StopType {
            NORMAL
        }
    }
}
