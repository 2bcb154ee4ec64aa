/*
 * Adapts AppModule.provideSharedPreferences to a Provider of SharedPreferences. get() forwards to
 * the static provideSharedPreferences, which calls the module with no arguments and throws
 * NullPointerException if it returns null.
 */
package com.norlanor.norvovia;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the app's SharedPreferences file from AppModule. It needs nothing but the module.
 */
public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  public SharedPreferencesFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // The module is asked again on every call, and no instance is kept here.
    return provideSharedPreferences(module);
  }

  public static SharedPreferencesFactory create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
