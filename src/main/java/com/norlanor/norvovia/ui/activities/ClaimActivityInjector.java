package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_order.ClaimActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for ClaimActivity, as Hilt_ClaimActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ClaimActivityInjector {
  void injectClaimActivity(ClaimActivity claimActivity);
}
