/*
 * Builds two separate LayoutType tables with identical numbering, LAYERED 1 and SLEEVE 2; any
 * other layout reads 0 in both.
 */
package com.norlanor.norvovia.view_basic.presenter;

import com.norlanor.norvovia.manager.NorvoviaConfigManager;

// Ordinal-to-case tables used by switch statements over NorvoviaConfigManager.LayoutType.
public final class LayoutStyleSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType = new int[NorvoviaConfigManager.LayoutType.values().length];
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; it is created there only after the first table is filled.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType$;

    static {
        // LAYERED and SLEEVE are read into locals once and reused for both tables, so the same
        // slots get the same numbers in each.
        NorvoviaConfigManager.LayoutType layered = NorvoviaConfigManager.LayoutType.LAYERED;
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[layered.ordinal()] = 1;
        NorvoviaConfigManager.LayoutType sleeve = NorvoviaConfigManager.LayoutType.SLEEVE;
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[sleeve.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType$ = new int[NorvoviaConfigManager.LayoutType.values().length];
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType$[layered.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType$[sleeve.ordinal()] = 2;
    }
}
