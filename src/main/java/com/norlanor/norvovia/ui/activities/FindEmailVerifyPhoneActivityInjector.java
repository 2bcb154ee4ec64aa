package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_login.FindEmailVerifyPhoneActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for FindEmailVerifyPhoneActivity, as Hilt_FindEmailVerifyPhoneActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FindEmailVerifyPhoneActivityInjector {
  void injectFindEmailVerifyPhoneActivity(FindEmailVerifyPhoneActivity findEmailVerifyPhoneActivity);
}
