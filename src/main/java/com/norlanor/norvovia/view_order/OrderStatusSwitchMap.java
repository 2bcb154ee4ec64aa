package com.norlanor.norvovia.view_order;

import com.norlanor.norvovia.model.Order;

// Ordinal-to-case table used by switch statements over Order.OrderStatus.
public final class OrderStatusSwitchMap {
    /**
     * PAY through CLAIM map to 1 through 5. Any other OrderStatus, such as ALL, reads 0 and falls
     * to the switch default.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus = new int[Order.OrderStatus.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.PAY.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.SHIP_WAIT.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.SHIP_ING.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.SHIP_DONE.ordinal()] = 4;
        $SwitchMap$com$norlanor$norvovia$model$Order$OrderStatus[Order.OrderStatus.CLAIM.ordinal()] = 5;
    }
}
