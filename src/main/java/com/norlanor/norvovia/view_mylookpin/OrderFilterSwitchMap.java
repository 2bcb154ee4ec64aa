package com.norlanor.norvovia.view_mylookpin;

import com.norlanor.norvovia.model.Order;

// Ordinal-to-case table used by switch statements over Order.OrderStatus.
public final class OrderFilterSwitchMap {
    /**
     * Only ALL gets a case; every other status reads 0.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus = new int[Order.OrderStatus.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.ALL.ordinal()] = 1;
    }
}
