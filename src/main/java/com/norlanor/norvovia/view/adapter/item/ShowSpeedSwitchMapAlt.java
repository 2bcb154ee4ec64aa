/*
 * Holds its own SpeedType table with the same numbering as ShowSpeedSwitchMap, FAST 1 and SLOW 2.
 * The two arrays are separate objects.
 */
package com.norlanor.norvovia.view.adapter.item;

import com.norlanor.norvovia.analytics.SpeedType;

// Ordinal-to-case table used by switch statements over SpeedType.
public final class ShowSpeedSwitchMapAlt {
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SpeedType = new int[SpeedType.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[SpeedType.FAST.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[SpeedType.SLOW.ordinal()] = 2;
    }
}
