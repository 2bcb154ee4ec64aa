/*
 * Builds the MemberSessionManager through AppModule.provideCurrentMember from the same five inputs
 * as the UserSessionManager, plus that UserSessionManager itself. In the component it is held as
 * utilsProvider and passed on to the token authenticator, the auth header interceptor,
 * ApiServiceProvider and EnvironmentFactory. It must be wired after PreferenceHelperFactory, since
 * its currentUserProvider is the component's preferenceHelperProvider.
 */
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

public final class SharedHelperFactory implements Provider<MemberSessionManager> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> preferencesManagerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    /**
     * The UserSessionManager input; in the component this is the cached preferenceHelperProvider,
     * so the member manager and the rest of the graph receive the same user session object.
     */
    private final Provider<UserSessionManager> currentUserProvider;

    /**
     * Stores the seven providers without reading any of them.
     */
    public SharedHelperFactory(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<UserSessionManager> currentUserProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.currentUserProvider = currentUserProvider;
    }

    @Override
    public MemberSessionManager get() {
        // currentUserProvider is read last, after the shared inputs; if the UserSessionManager has
        // not been built yet, this call builds it from the same cached Context, Gson,
        // AppPreferences, OneSignalManager and AnalyticsTracker already fetched here.
        return provideSharedHelper(appModule, contextProvider.get(), gsonProvider.get(), preferencesManagerProvider.get(), oneSignalManagerProvider.get(), analyticsManagerProvider.get(), currentUserProvider.get());
    }

    public static SharedHelperFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<UserSessionManager> currentUserProvider) {
        return new SharedHelperFactory(appModule, contextProvider, gsonProvider, preferencesManagerProvider, oneSignalManagerProvider, analyticsManagerProvider, currentUserProvider);
    }

    /**
     * preferencesManager is the AppPreferences and analyticsManager the AnalyticsTracker, which is
     * stored as analyticsManagerProvider.
     */
    public static MemberSessionManager provideSharedHelper(AppModule appModule, Context context, Gson gson, AppPreferences preferencesManager, OneSignalManager oneSignalManager, AnalyticsTracker analyticsManager, UserSessionManager currentUser) {
        // A null from provideCurrentMember throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(appModule.provideCurrentMember(context, gson, preferencesManager, oneSignalManager, analyticsManager, currentUser), "Cannot return null from a non-@Nullable @Provides method");
    }
}
