package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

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
public final class SharedHelperFactory implements Provider<MemberSessionManager> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> managerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    private final Provider<AnalyticsTracker> managerBProvider;
    private final Provider<UserSessionManager> preferenceHelperProvider;

    public SharedHelperFactory(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider, Provider<UserSessionManager> preferenceHelperProvider) {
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

    public static SharedHelperFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider, Provider<UserSessionManager> preferenceHelperProvider) {
        return new SharedHelperFactory(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, managerBProvider, preferenceHelperProvider);
    }

    /**
     * manager is the AppPreferences and manager2 the AnalyticsTracker, which is stored as
     * managerBProvider.
     */
    public static MemberSessionManager provideSharedHelper(AppModule appModule, Context context, Gson gson, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2, UserSessionManager preferenceHelper) {
        return Preconditions.checkNotNull(appModule.provideCurrentMember(context, gson, manager, oneSignalManager, manager2, preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
