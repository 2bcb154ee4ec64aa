package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_order.OrderDetailsActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for OrderDetailsActivity, as Hilt_OrderDetailsActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OrderDetailsActivityInjector {
  void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity);
}
