package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_review.PhotoReviewGridActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for PhotoReviewGridActivity, as Hilt_PhotoReviewGridActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PhotoReviewGridActivityInjector {
  void injectPhotoReviewGridActivity(PhotoReviewGridActivity photoReviewGridActivity);
}
