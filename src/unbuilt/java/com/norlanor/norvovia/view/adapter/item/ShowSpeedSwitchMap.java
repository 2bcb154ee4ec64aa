package com.norlanor.norvovia.view.adapter.item;

import com.norlanor.norvovia.model.ShowSpeed;

// Ordinal-to-case table used by switch statements over ShowSpeed.
public final class ShowSpeedSwitchMap {
    /**
     * FAST and SLOW get cases 1 and 2; any further ShowSpeed constant reads 0.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ShowSpeed = new int[ShowSpeed.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[ShowSpeed.FAST.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[ShowSpeed.SLOW.ordinal()] = 2;
    }
}
