package es.quavovik.buszgz.map;

/**
 * The stop type by which StopTypeSwitchMap indexes its table.
 */
public final class MapConfig {
    public static final class Marker {
        public enum StopType {
            NORMAL
        }
    }
}
