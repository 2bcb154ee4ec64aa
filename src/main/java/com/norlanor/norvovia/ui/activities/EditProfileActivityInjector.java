package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_setting.EditProfileActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for EditProfileActivity, as Hilt_EditProfileActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditProfileActivityInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
