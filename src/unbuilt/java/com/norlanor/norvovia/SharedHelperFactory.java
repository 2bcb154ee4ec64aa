package com.norlanor.norvovia;

import android.content.Context;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.OneSignalManager;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;

/**
 * Produces the MemberSessionManager through AppModule.provideCurrentMember. It takes the same five
 * inputs as PreferenceHelperFactory plus the UserSessionManager that factory produces, so the
 * component must set that source first.
 */
public final class SharedHelperFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<Context> contextProvider;
    private final g.a.a<com.google.gson.f_2> gsonProvider;
    private final g.a.a<AppPreferences> managerProvider;
    private final g.a.a<OneSignalManager> oneSignalManagerProvider;
    private final g.a.a<AnalyticsTracker> managerBProvider;
    private final g.a.a<UserSessionManager> preferenceHelperProvider;

    public SharedHelperFactory(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<com.google.gson.f_2> gsonProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider, g.a.a<UserSessionManager> preferenceHelperProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.managerProvider = managerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.managerBProvider = managerBProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public MemberSessionManager get() {
        // Every argument's get() runs on each call in argument order. So one MemberSessionManager
        // request also asks for a UserSessionManager.
        return provideSharedHelper(appModule, contextProvider.get(), gsonProvider.get(), managerProvider.get(), oneSignalManagerProvider.get(), managerBProvider.get(), preferenceHelperProvider.get());
    }

    public static SharedHelperFactory create(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<com.google.gson.f_2> gsonProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider, g.a.a<UserSessionManager> preferenceHelperProvider) {
        return new SharedHelperFactory(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, managerBProvider, preferenceHelperProvider);
    }

    /**
     * manager is the AppPreferences and manager2 the AnalyticsTracker, which is stored as
     * managerBProvider.
     */
    public static MemberSessionManager provideSharedHelper(AppModule appModule, Context context, com.google.gson.f_2 gson, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2, UserSessionManager preferenceHelper) {
        return e.a.b_2.c(appModule.provideCurrentMember(context, gson, manager, oneSignalManager, manager2, preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
