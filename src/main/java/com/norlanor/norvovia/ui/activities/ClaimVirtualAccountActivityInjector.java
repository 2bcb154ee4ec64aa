package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_order.ClaimVirtualAccountActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for ClaimVirtualAccountActivity, as Hilt_ClaimVirtualAccountActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ClaimVirtualAccountActivityInjector {
  void injectClaimVirtualAccountActivity(ClaimVirtualAccountActivity claimVirtualAccountActivity);
}
