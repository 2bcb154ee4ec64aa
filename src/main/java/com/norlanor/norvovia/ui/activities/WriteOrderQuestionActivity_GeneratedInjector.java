package com.norlanor.norvovia.ui.activities;

import com.norlanor.norvovia.view_order.WriteOrderQuestionActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for WriteOrderQuestionActivity, as Hilt_WriteOrderQuestionActivity calls it (Hilt's processor would generate it).
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WriteOrderQuestionActivity_GeneratedInjector {
  void injectWriteOrderQuestionActivity(WriteOrderQuestionActivity writeOrderQuestionActivity);
}
