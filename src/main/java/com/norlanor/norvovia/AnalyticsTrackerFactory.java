/*
 * A Provider for AnalyticsTracker. create only stores the module and the Context and
 * AppPreferences providers. Each get pulls values from both providers and passes them to
 * AppModule.provideAnalyticsManager. The static provideAnalyticsManager makes the same call with
 * ready values and rejects a null result through Preconditions.checkNotNull.
 */
package com.norlanor.norvovia;

import android.content.Context;
import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker that AppModule builds from a Context and AppPreferences.
 */
public final class AnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public AnalyticsTrackerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * The module is called again on every get. Keeping a single instance is left to a wrapper, such
   * as the DoubleCheck used in DaggerAppComponent.
   */
  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsManager(module, contextProvider.get(), preferencesManagerProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesManagerProvider) {
    return new AnalyticsTrackerFactory(module, contextProvider, preferencesManagerProvider);
  }

  public static AnalyticsTracker provideAnalyticsManager(AppModule instance, Context context, AppPreferences preferencesManager) {
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(context, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
