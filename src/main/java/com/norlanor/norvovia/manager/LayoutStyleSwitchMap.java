package com.norlanor.norvovia.manager;

/**
 * Each StyleType ordinal indexes this array, so the array always has one slot per constant, even
 * if constants are added or reordered.
 */
public final class LayoutStyleSwitchMap {
  // Maps each StyleType ordinal to its switch case index.
  public static final int[] $SwitchMap$com$norlanor$norvovia$manager$LayoutStyleManager$StyleType =
      new int[LayoutStyleManager.StyleType.values().length];

  static {
    // Case numbers start at 1, so a slot left at the int default of 0 marks a StyleType that no
    // case handles.
    $SwitchMap$com$norlanor$norvovia$manager$LayoutStyleManager$StyleType[LayoutStyleManager.StyleType.LAYERED.ordinal()] = 1;
    $SwitchMap$com$norlanor$norvovia$manager$LayoutStyleManager$StyleType[LayoutStyleManager.StyleType.SLEEVE.ordinal()] = 2;
    $SwitchMap$com$norlanor$norvovia$manager$LayoutStyleManager$StyleType[LayoutStyleManager.StyleType.DEFAULT.ordinal()] = 3;
  }
}
