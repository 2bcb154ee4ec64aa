package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_order.OrderHistoryActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for OrderHistoryActivity, as Hilt_OrderHistoryActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OrderHistoryActivityInjector {
  void injectOrderHistoryActivity(OrderHistoryActivity orderHistoryActivity);
}
