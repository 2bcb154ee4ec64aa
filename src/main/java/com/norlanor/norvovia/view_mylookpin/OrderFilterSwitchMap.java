/*
 * Marks only OrderStatusGroup.ALL, with case 1. Every other group reads 0 and falls to the default
 * of a switch using this table.
 */
package com.norlanor.norvovia.view_mylookpin;

import com.norlanor.norvovia.analytics.OrderStatus;

// Ordinal-to-case table used by switch statements over OrderStatus.OrderStatusGroup.
public final class OrderFilterSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup = new int[OrderStatus.OrderStatusGroup.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$analytics$OrderStatus$OrderStatusGroup[OrderStatus.OrderStatusGroup.ALL.ordinal()] = 1;
    }
}
