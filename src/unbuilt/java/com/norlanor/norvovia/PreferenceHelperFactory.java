package com.norlanor.norvovia;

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
public final class PreferenceHelperFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<Context> contextProvider;
    private final g.a.a<com.google.gson.f_2> gsonProvider;
    private final g.a.a<AppPreferences> managerProvider;
    private final g.a.a<OneSignalManager> oneSignalManagerProvider;
    private final g.a.a<AnalyticsTracker> managerBProvider;

    public PreferenceHelperFactory(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<com.google.gson.f_2> gsonProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider) {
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

    public static PreferenceHelperFactory create(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<com.google.gson.f_2> gsonProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider) {
        return new PreferenceHelperFactory(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, managerBProvider);
    }

    /**
     * manager is the AppPreferences and manager2 the AnalyticsTracker, in the same order the
     * module method expects.
     */
    public static UserSessionManager providePreferenceHelper(AppModule appModule, Context context, com.google.gson.f_2 gson, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2) {
        return e.a.b_2.c(appModule.provideCurrentUser(context, gson, manager, oneSignalManager, manager2), "Cannot return null from a non-@Nullable @Provides method");
    }
}
