package com.norlanor.norvovia.manager.analytics;

import com.norlanor.norvovia.constants.PointType;

public final class PointRankSwitchMap {
  // Maps each PointType ordinal to its switch case index.
  public static final int[] $SwitchMap$com$norlanor$norvovia$constants$PointType =
      new int[PointType.values().length];

  static {
    // Only POINT_VALUE_RANK_TOP is mapped; every other PointType keeps 0 and matches no case.
    $SwitchMap$com$norlanor$norvovia$constants$PointType[PointType.POINT_VALUE_RANK_TOP.ordinal()] = 1;
  }
}
