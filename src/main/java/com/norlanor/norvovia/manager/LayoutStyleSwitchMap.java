package com.norlanor.norvovia.manager;

/**
 * Each LayoutType ordinal indexes this array, so the array always has one slot per constant, even
 * if constants are added or reordered.
 */
public final class LayoutStyleSwitchMap {
  // Maps each LayoutType ordinal to its switch case index.
  public static final int[] $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType =
      new int[NorvoviaConfigManager.LayoutType.values().length];

  static {
    // Case numbers start at 1, so a slot left at the int default of 0 marks a LayoutType that no
    // case handles.
    $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[NorvoviaConfigManager.LayoutType.LAYERED.ordinal()] = 1;
    $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[NorvoviaConfigManager.LayoutType.SLEEVE.ordinal()] = 2;
    $SwitchMap$com$norlanor$norvovia$manager$NorvoviaConfigManager$LayoutType[NorvoviaConfigManager.LayoutType.DEFAULT.ordinal()] = 3;
  }
}
