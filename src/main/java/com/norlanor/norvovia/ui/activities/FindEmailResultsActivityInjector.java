package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_login.FindEmailResultsActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for FindEmailResultsActivity, as Hilt_FindEmailResultsActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FindEmailResultsActivityInjector {
  void injectFindEmailResultsActivity(FindEmailResultsActivity findEmailResultsActivity);
}
