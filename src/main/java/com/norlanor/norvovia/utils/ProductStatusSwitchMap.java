package com.norlanor.norvovia.utils;

import com.norlanor.norvovia.model.ProductStatus;

// Ordinal-to-case table used by switch statements over ProductStatus.
public final class ProductStatusSwitchMap {
    /**
     * SALE and any other status not listed read 0 here, so they take the switch default.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ProductStatus = new int[ProductStatus.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus[ProductStatus.SOLD_OUT.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus[ProductStatus.SALE_STOP.ordinal()] = 2;
    }
}
