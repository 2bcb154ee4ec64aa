/*
 * Obtains an AppUpdateManager from AppModule.provideAppUpdateManager using the component's shared
 * Context; EnvironmentFactory later receives it as appUpdateManagerProvider.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.android.play.core.appupdate.AppUpdateManager;

import android.content.Context;

/**
 * Supplies the AppUpdateManager value that the component stores as firebaseDbProvider. Only a
 * Context is read, once per get().
 */
public final class LocalDbProviderFactory implements Provider<AppUpdateManager> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;

    public LocalDbProviderFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppUpdateManager get() {
        // Goes through provideLocalDatabase, which returns the module's AppUpdateManager rather
        // than a database object.
        return provideLocalDatabase(appModule, contextProvider.get());
    }

    public static LocalDbProviderFactory create(AppModule appModule, Provider<Context> contextProvider) {
        return new LocalDbProviderFactory(appModule, contextProvider);
    }

    public static AppUpdateManager provideLocalDatabase(AppModule appModule, Context context) {
        // Throws NullPointerException if the module returns null for the given Context.
        return Preconditions.checkNotNull(appModule.provideAppUpdateManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
