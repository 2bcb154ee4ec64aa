/*
 * Builds the UserSessionManager from a Context, the shared Gson, AppPreferences, OneSignalManager
 * and AnalyticsTracker through AppModule.provideCurrentUser. In the component the result, held as
 * preferenceHelperProvider, feeds SharedHelperFactory, both HTTP auth factories,
 * ApiServiceProvider and EnvironmentFactory, so it must be wired after its five inputs and before
 * those consumers.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

import android.content.Context;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.OneSignalManager;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;
import com.norlanor.norvovia.utils.UserSessionManager;

public final class PreferenceHelperFactory implements Provider<UserSessionManager> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppPreferences> preferencesManagerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;

    /**
     * Only stores the providers. In the component, the OneSignalManager and AnalyticsTracker
     * passed here are themselves built from the same cached Context and AppPreferences that this
     * factory also receives.
     */
    public PreferenceHelperFactory(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public UserSessionManager get() {
        // Inputs are read in parameter order, Context first and AnalyticsTracker last; reading
        // oneSignalManagerProvider or analyticsManagerProvider may build those objects, while the
        // Context and AppPreferences they need come from the component's cache if already built.
        return providePreferenceHelper(appModule, contextProvider.get(), gsonProvider.get(), preferencesManagerProvider.get(), oneSignalManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static PreferenceHelperFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider) {
        return new PreferenceHelperFactory(appModule, contextProvider, gsonProvider, preferencesManagerProvider, oneSignalManagerProvider, analyticsManagerProvider);
    }

    /**
     * preferencesManager is the AppPreferences and analyticsManager the AnalyticsTracker, in the same order the
     * module method expects.
     */
    public static UserSessionManager providePreferenceHelper(AppModule appModule, Context context, Gson gson, AppPreferences preferencesManager, OneSignalManager oneSignalManager, AnalyticsTracker analyticsManager) {
        // A null from provideCurrentUser throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(appModule.provideCurrentUser(context, gson, preferencesManager, oneSignalManager, analyticsManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
