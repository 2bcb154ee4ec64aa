/*
 * Numbers five OrderStatusGroup values for switch statements: PAY 1, SHIP_WAIT 2, SHIP_ING 3,
 * SHIP_DONE 4 and CLAIM 5.
 */
package com.norlanor.norvovia.view_order;

import com.norlanor.norvovia.analytics.OrderStatus;

// Ordinal-to-case table used by switch statements over OrderStatus.OrderStatusGroup.
public final class OrderStatusSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup = new int[OrderStatus.OrderStatusGroup.values().length];

    static {
        // ALL has no entry here, so it reads 0 and takes the default branch. This array is
        // independent of OrderFilterSwitchMap's, which numbers only ALL.
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.PAY.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.SHIP_WAIT.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.SHIP_ING.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.SHIP_DONE.ordinal()] = 4;
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.CLAIM.ordinal()] = 5;
    }
}
