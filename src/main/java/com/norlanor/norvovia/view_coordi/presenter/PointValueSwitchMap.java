package com.norlanor.norvovia.view_coordi.presenter;

import com.norlanor.norvovia.analytics.AnalyticsEvent;

// Ordinal-to-case table used by switch statements over AnalyticsEvent.
public final class PointValueSwitchMap {
    /**
     * Only the coordi main and search values have cases; any other AnalyticsEvent reads 0 and takes
     * the default.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$AnalyticsEvent = new int[AnalyticsEvent.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$analytics$AnalyticsEvent[AnalyticsEvent.POINT_VALUE_COORDI_MAIN.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$AnalyticsEvent[AnalyticsEvent.POINT_VALUE_COORDI_SEARCH.ordinal()] = 2;
    }
}
