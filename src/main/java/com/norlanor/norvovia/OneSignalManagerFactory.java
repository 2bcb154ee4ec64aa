/*
 * Creates a OneSignalManager from an Android Context and AppPreferences. Both are taken from
 * providers on each get() call and handed to AppModule.provideOneSignalManager, and a null result
 * is rejected.
 */
package com.norlanor.norvovia;

import android.content.Context;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.OneSignalManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OneSignalManagerFactory implements Provider<OneSignalManager> {
  private final AppModule module;

  /**
   * Which Context this yields is set by the provider passed in, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public OneSignalManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Both dependencies are resolved on every call, the context first and then the preferences, and
   * the manager is built only after both succeed.
   */
  @Override
  public OneSignalManager get() {
    return provideOneSignalManager(module, contextProvider.get(), preferencesManagerProvider.get());
  }

  public static OneSignalManagerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    return new OneSignalManagerFactory(module, contextProvider, preferencesManagerProvider);
  }

  /**
   * This static form serves callers that already hold a Context and AppPreferences. A null from
   * the module raises a NullPointerException with the message below.
   */
  public static OneSignalManager provideOneSignalManager(AppModule instance, Context context,
      AppPreferences preferencesManager) {
    return Preconditions.checkNotNull(instance.provideOneSignalManager(context, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
