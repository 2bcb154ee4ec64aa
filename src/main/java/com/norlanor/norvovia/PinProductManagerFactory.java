/*
 * Adapts AppModule.providePinManager to a Provider of PinProductManager. Each get() resolves
 * AppPreferences from preferencesManagerProvider and passes it, with the stored module, to the
 * static providePinManager, which rejects a null result.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.PinProductManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PinProductManager built on AppPreferences.
 */
public final class PinProductManagerFactory implements Provider<PinProductManager> {
  private final AppModule module;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public PinProductManagerFactory(
      AppModule module,
      Provider<AppPreferences> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PinProductManager get() {
    // Each get() does a new AppPreferences lookup and a new module call, and nothing is kept
    // between calls.
    return providePinManager(module, preferencesManagerProvider.get());
  }

  public static PinProductManagerFactory create(AppModule module, Provider<AppPreferences> preferencesManagerProvider) {
    return new PinProductManagerFactory(module, preferencesManagerProvider);
  }

  public static PinProductManager providePinManager(AppModule instance, AppPreferences preferencesManager) {
    // A null PinProductManager from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.providePinManager(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
