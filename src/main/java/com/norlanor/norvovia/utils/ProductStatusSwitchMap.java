/*
 * Maps SaleStatus ordinals to case numbers: SOLD_OUT 1 and SALE_STOP 2. Every other SaleStatus,
 * SALE included, reads 0 and takes the default.
 */
package com.norlanor.norvovia.utils;

import com.norlanor.norvovia.analytics.SaleStatus;

// Ordinal-to-case table used by switch statements over SaleStatus.
public final class ProductStatusSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus = new int[SaleStatus.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus[SaleStatus.SOLD_OUT.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus[SaleStatus.SALE_STOP.ordinal()] = 2;
    }
}
