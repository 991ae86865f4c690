package es.quavovik.buszgz.view.ui;

public final class StopTypeSwitchMap {

  /**
   * Maps the ordinals of the stop types to their switch cases.
   */
  public static final int[] $SwitchMap$es$david$buszgz$map$MapConfig$Marker$StopType = new int[es.quavovik.buszgz.map.MapConfig.Marker.StopType.values().length];

  static {
    // Only NORMAL gets case 1. Every other stop type stays 0 and falls to the default branch of a
    // switch that uses this table.
    $SwitchMap$es$david$buszgz$map$MapConfig$Marker$StopType[es.quavovik.buszgz.map.MapConfig.Marker.StopType.NORMAL.ordinal()] = 1;
  }
}
