/*
 * Maps DiscountType ordinals to switch case numbers: RATE to 1 and FLAT to 2. Any other constant
 * reads 0, the array default.
 */
package com.norlanor.norvovia.utils;

import com.norlanor.norvovia.analytics.DiscountType;

// Ordinal-to-case table used by switch statements over DiscountType.
public final class DiscountTypeSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$DiscountType = new int[DiscountType.values().length];

    static {
        $SwitchMap$com$norlanor$norvovia$model$DiscountType[DiscountType.RATE.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$DiscountType[DiscountType.FLAT.ordinal()] = 2;
    }
}
