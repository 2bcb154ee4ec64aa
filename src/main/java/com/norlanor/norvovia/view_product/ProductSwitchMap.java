package com.norlanor.norvovia.view_product;

import com.norlanor.norvovia.manager.StyleManager;
import com.norlanor.norvovia.model.ProductStatus;
import com.norlanor.norvovia.model.ShowSpeed;

// Ordinal-to-case tables used by switch statements in the product screens.
public final class ProductSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ProductStatus = new int[ProductStatus.values().length];
    /**
     * These five are blank finals, each assigned exactly once in the static block, in declaration
     * order.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ShowSpeed;
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ProductStatus$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ShowSpeed$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$model$ProductStatus$$;
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle;

    static {
        // Status constants are held in locals so the three ProductStatus tables get identical
        // numbering: SALE 1, SOLD_OUT 2, SALE_STOP 3. Each table is a separate array, so editing
        // one leaves the others unchanged.
        ProductStatus sale = ProductStatus.SALE;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus[sale.ordinal()] = 1;
        ProductStatus soldOut = ProductStatus.SOLD_OUT;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus[soldOut.ordinal()] = 2;
        ProductStatus saleStop = ProductStatus.SALE_STOP;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus[saleStop.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed = new int[ShowSpeed.values().length];
        ShowSpeed fast = ShowSpeed.FAST;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[fast.ordinal()] = 1;
        ShowSpeed slow = ShowSpeed.SLOW;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed[slow.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$ = new int[ProductStatus.values().length];
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$[sale.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$[soldOut.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$[saleStop.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed$ = new int[ShowSpeed.values().length];
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed$[fast.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ShowSpeed$[slow.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$$ = new int[ProductStatus.values().length];
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$$[sale.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$$[soldOut.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$model$ProductStatus$$[saleStop.ordinal()] = 3;
        // Only DEFAULT has a case here; any other layout style reads 0.
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle = new int[StyleManager.LayoutStyle.values().length];
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle[StyleManager.LayoutStyle.DEFAULT.ordinal()] = 1;
    }
}
