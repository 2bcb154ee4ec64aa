package com.norlanor.norvovia.manager.analytics;

import com.norlanor.norvovia.analytics.AnalyticsEvent;

public final class PointRankSwitchMap {
  // Maps each AnalyticsEvent ordinal to its switch case index.
  public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$AnalyticsEvent =
      new int[AnalyticsEvent.values().length];

  static {
    // Only POINT_VALUE_RANK_TOP is mapped; every other AnalyticsEvent keeps 0 and matches no case.
    $SwitchMap$com$norlanor$norvovia$analytics$AnalyticsEvent[AnalyticsEvent.POINT_VALUE_RANK_TOP.ordinal()] = 1;
  }
}
