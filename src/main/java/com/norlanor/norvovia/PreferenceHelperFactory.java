package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

import android.content.Context;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.OneSignalManager;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;
import com.norlanor.norvovia.utils.UserSessionManager;

/**
 * Produces the UserSessionManager via AppModule.provideCurrentUser. SharedHelperFactory,
 * TokenAuthenticator and AuthHeaderInterceptor all depend on its output, so it is wired before
 * them.
 */
public final class PreferenceHelperFactory implements Provider<UserSessionManager> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> managerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    private final Provider<AnalyticsTracker> managerBProvider;

    public PreferenceHelperFactory(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.managerProvider = managerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.managerBProvider = managerBProvider;
    }

    @Override
    public UserSessionManager get() {
        // Calls get() on all five inputs each time, left to right.
        return providePreferenceHelper(appModule, contextProvider.get(), gsonProvider.get(), managerProvider.get(), oneSignalManagerProvider.get(), managerBProvider.get());
    }

    public static PreferenceHelperFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider) {
        return new PreferenceHelperFactory(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, managerBProvider);
    }

    /**
     * manager is the AppPreferences and manager2 the AnalyticsTracker, in the same order the
     * module method expects.
     */
    public static UserSessionManager providePreferenceHelper(AppModule appModule, Context context, Gson gson, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2) {
        return Preconditions.checkNotNull(appModule.provideCurrentUser(context, gson, manager, oneSignalManager, manager2), "Cannot return null from a non-@Nullable @Provides method");
    }
}
