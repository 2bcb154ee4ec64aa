package com.norlanor.norvovia;

/**
 * Ids of the bindable variables, as the data binding compiler would generate them. Ids that the
 * code passes as numbers keep those numbers: selected 1, position 2 and visible 3 (SplashBinding),
 * item 28, viewModel 59.
 */
public class BR {
  public static final int _all = 0;
  public static final int selected = 1;
  public static final int position = 2;
  public static final int visible = 3;
  public static final int coach = 4;
  public static final int floatingView = 6;
  public static final int granteeCouponItem = 7;
  public static final int layoutManager = 8;
  public static final int listener = 9;
  public static final int model = 10;
  public static final int packageManager = 11;
  public static final int popupAdapter = 12;
  public static final int vm = 13;
  public static final int item = 28;
  public static final int viewModel = 59;
  public static final int requestManager = 51;
  public static final int tagEntity = 301;
  public static final int bannerItem = 57;
}
