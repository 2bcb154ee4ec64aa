package com.norlanor.norvovia.view.adapter.item;

import com.norlanor.norvovia.analytics.SpeedType;

// Ordinal-to-case table used by switch statements over SpeedType.
public final class ShowSpeedSwitchMap {
    /**
     * FAST and SLOW get cases 1 and 2; any further SpeedType constant reads 0.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SpeedType = new int[SpeedType.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[SpeedType.FAST.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[SpeedType.SLOW.ordinal()] = 2;
    }
}
