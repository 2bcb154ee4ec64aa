package com.norlanor.norvovia.view_basic.presenter;

import com.norlanor.norvovia.manager.StyleManager;

// Ordinal-to-case tables used by switch statements over StyleManager.LayoutStyle.
public final class LayoutStyleSwitchMap {
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle = new int[StyleManager.LayoutStyle.values().length];
    /**
     * Blank final, so it must be assigned exactly once in the static block below.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle$;

    static {
        // The constants are kept in locals so both tables key on the same ordinals. The second
        // table mirrors the first, with LAYERED at 1 and SLEEVE at 2.
        StyleManager.LayoutStyle layered = StyleManager.LayoutStyle.LAYERED;
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle[layered.ordinal()] = 1;
        StyleManager.LayoutStyle sleeve = StyleManager.LayoutStyle.SLEEVE;
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle[sleeve.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle$ = new int[StyleManager.LayoutStyle.values().length];
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle$[layered.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$manager$StyleManager$LayoutStyle$[sleeve.ordinal()] = 2;
    }
}
