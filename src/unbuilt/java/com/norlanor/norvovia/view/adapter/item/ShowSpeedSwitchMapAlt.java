package com.norlanor.norvovia.view.adapter.item;

import com.norlanor.norvovia.model.ShowSpeed;

// Ordinal-to-case table used by switch statements over ShowSpeed.
public final class ShowSpeedSwitchMapAlt {
    /**
     * Same contents as ShowSpeedSwitchMap, but a separate array, so changing one leaves the other
     * as is.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ShowSpeed = new int[ShowSpeed.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[ShowSpeed.FAST.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[ShowSpeed.SLOW.ordinal()] = 2;
    }
}
