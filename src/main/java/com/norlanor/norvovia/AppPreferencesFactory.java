/*
 * Provides AppPreferences. Each get reads SharedPreferences from its provider and passes it to
 * AppModule.providePreferencesManager. The static method makes the same call with a ready value
 * and throws NullPointerException if the module returns null.
 */
package com.norlanor.norvovia;

import android.content.SharedPreferences;
import com.norlanor.norvovia.manager.AppPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps the SharedPreferences in AppPreferences through AppModule.providePreferencesManager.
 */
public final class AppPreferencesFactory implements Provider<AppPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPreferencesFactory(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppPreferences get() {
    // DaggerAppComponent wraps this factory in DoubleCheck and gives it the DoubleCheck
    // SharedPreferences provider, so the component reuses the first AppPreferences it builds.
    return providePreferencesManager(module, sharedPreferencesProvider.get());
  }

  public static AppPreferencesFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static AppPreferences providePreferencesManager(AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providePreferencesManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
