package com.norlanor.norvovia.view_coordi.presenter;

import com.norlanor.norvovia.model.PointValue;

// Ordinal-to-case table used by switch statements over PointValue.
public final class PointValueSwitchMap {
    /**
     * Only the coordi main and search values have cases; any other PointValue reads 0 and takes
     * the default.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$PointValue = new int[PointValue.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$PointValue[PointValue.POINT_VALUE_COORDI_MAIN.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$PointValue[PointValue.POINT_VALUE_COORDI_SEARCH.ordinal()] = 2;
    }
}
