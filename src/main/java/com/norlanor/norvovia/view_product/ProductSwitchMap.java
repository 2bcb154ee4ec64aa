/*
 * Builds six lookup tables for the product screens: three SaleStatus tables, two SpeedType tables
 * and one LayoutType table, each numbering its constants from 1 in the order written. All six are
 * filled in a single static initializer when the class loads, so every table is complete before
 * any switch can read it.
 */
package com.norlanor.norvovia.view_product;

import com.norlanor.norvovia.analytics.SaleStatus;
import com.norlanor.norvovia.analytics.SpeedType;
import com.norlanor.norvovia.manager.NorvoviaConfigManager;

// Ordinal-to-case tables used by switch statements in the product screens.
public final class ProductSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus = new int[SaleStatus.values().length];
    /**
     * This field and the four below are declared without an initializer. Each is a blank final
     * that the static block must assign exactly once.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SpeedType;
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SpeedType$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType;

    static {
        // Status constants are held in locals so the three SaleStatus tables get identical
        // numbering: SALE 1, SOLD_OUT 2, SALE_STOP 3. Each table is a separate array, so editing
        // one leaves the others unchanged.
        SaleStatus sale = SaleStatus.SALE;
        // Worked example: a SOLD_OUT value reads 2 here, while ProductStatusSwitchMap gives
        // SOLD_OUT 1. Each table's numbers only mean something to the switch that reads that
        // table.
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus[sale.ordinal()] = 1;
        SaleStatus soldOut = SaleStatus.SOLD_OUT;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus[soldOut.ordinal()] = 2;
        SaleStatus saleStop = SaleStatus.SALE_STOP;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus[saleStop.ordinal()] = 3;
        // SpeedType tables use FAST 1 and SLOW 2, the same numbering as ShowSpeedSwitchMap,
        // although those arrays are separate objects.
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType = new int[SpeedType.values().length];
        SpeedType fast = SpeedType.FAST;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[fast.ordinal()] = 1;
        SpeedType slow = SpeedType.SLOW;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType[slow.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$ = new int[SaleStatus.values().length];
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$[sale.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$[soldOut.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$[saleStop.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType$ = new int[SpeedType.values().length];
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType$[fast.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SpeedType$[slow.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$$ = new int[SaleStatus.values().length];
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$$[sale.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$$[soldOut.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$analytics$SaleStatus$$[saleStop.ordinal()] = 3;
        // Only DEFAULT gets a case here, as 1. LAYERED and SLEEVE, which LayoutStyleSwitchMap
        // numbers 1 and 2, read 0 in this table, so a switch using it sends them to the default
        // branch.
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType = new int[NorvoviaConfigManager.LayoutType.values().length];
        $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[NorvoviaConfigManager.LayoutType.DEFAULT.ordinal()] = 1;
    }
}
