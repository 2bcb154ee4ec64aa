package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_setting.RefundAccountSettingActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for RefundAccountSettingActivity, as Hilt_RefundAccountSettingActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RefundAccountSettingActivity_GeneratedInjector {
  void injectRefundAccountSettingActivity(RefundAccountSettingActivity refundAccountSettingActivity);
}
