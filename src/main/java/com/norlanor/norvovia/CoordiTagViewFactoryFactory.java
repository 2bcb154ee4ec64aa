/*
 * Provides a CoordiTagViewFactory. Each get fetches the AnalyticsTracker from its provider and
 * passes it to AppModule.provideTagManager. The static provideTagManager makes the same call with
 * a ready tracker and throws NullPointerException if the module returns null.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.manager.CoordiTagViewFactory;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CoordiTagViewFactory built on the AnalyticsTracker.
 */
public final class CoordiTagViewFactoryFactory implements Provider<CoordiTagViewFactory> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  public CoordiTagViewFactoryFactory(
      AppModule module,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CoordiTagViewFactory get() {
    // In DaggerAppComponent, the tracker comes from dataManagerProvider and the result is stored
    // in favoriteManagerProvider, so trace it under those names.
    return provideTagManager(module, analyticsManagerProvider.get());
  }

  public static CoordiTagViewFactoryFactory create(AppModule module, Provider<AnalyticsTracker> analyticsManagerProvider) {
    return new CoordiTagViewFactoryFactory(module, analyticsManagerProvider);
  }

  public static CoordiTagViewFactory provideTagManager(AppModule instance, AnalyticsTracker analyticsManager) {
    return Preconditions.checkNotNull(instance.provideTagManager(analyticsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
