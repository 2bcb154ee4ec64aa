package com.norlanor.norvovia;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norlanor.norvovia.api.base.ApiClientFactory;
import com.norlanor.norvovia.api.base.ApiServiceProvider;
import com.norlanor.norvovia.api.base.JusoClientFactory;
import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.CoordiTagViewFactory;
import com.norlanor.norvovia.manager.DeviceHelper;
import com.norlanor.norvovia.manager.OneSignalManager;
import com.norlanor.norvovia.manager.PhotoCaptureManager;
import com.norlanor.norvovia.manager.PinProductManager;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;
import com.norlanor.norvovia.libs.room.repository.DataRepository;
import com.norlanor.norvovia.utils.AppVersionInfo;
import com.norlanor.norvovia.utils.Environment;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;

/**
 * Builds the Environment from eighteen inputs. The component wires it last because it reads nearly
 * every other source.
 */
public final class EnvironmentFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<Context> contextProvider;
    private final g.a.a<ApiServiceProvider> apiClientProvider;
    private final g.a.a<JusoClientFactory> apiHelperProvider;
    private final g.a.a<ApiClientFactory> apiSessionProvider;
    /**
     * Despite the field name, this holds the MemberSessionManager, which the component supplies
     * from its utilsProvider.
     */
    private final g.a.a<MemberSessionManager> deviceInfoProvider;

    private final g.a.a<UserSessionManager> preferenceHelperProvider;
    private final g.a.a<AppPreferences> managerProvider;
    private final g.a.a<OneSignalManager> oneSignalManagerProvider;
    private final g.a.a<AnalyticsTracker> managerBProvider;
    private final g.a.a<DeviceHelper> userManagerProvider;
    private final g.a.a<PhotoCaptureManager> pinManagerProvider;
    private final g.a.a<PinProductManager> likeManagerProvider;
    private final g.a.a<CoordiTagViewFactory> favoriteManagerProvider;
    private final g.a.a<FirebaseRemoteConfig> remoteConfigProvider;
    private final g.a.a<AppVersionInfo> appInfoProvider;
    /**
     * The d.c.a.f.a.a.b_2 value produced by LocalDbProviderFactory.
     */
    private final g.a.a<d.c.a.f.a.a.b_2> localDbProvider;
    private final g.a.a<DataRepository> daoProvider;

    /**
     * Every parameter type here is distinct, so a swapped argument in the create call fails to
     * compile rather than miswiring.
     */
    public EnvironmentFactory(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<ApiServiceProvider> apiClientProvider, g.a.a<JusoClientFactory> apiHelperProvider, g.a.a<ApiClientFactory> apiSessionProvider, g.a.a<MemberSessionManager> deviceInfoProvider, g.a.a<UserSessionManager> preferenceHelperProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider, g.a.a<DeviceHelper> userManagerProvider, g.a.a<PhotoCaptureManager> pinManagerProvider, g.a.a<PinProductManager> likeManagerProvider, g.a.a<CoordiTagViewFactory> favoriteManagerProvider, g.a.a<FirebaseRemoteConfig> remoteConfigProvider, g.a.a<AppVersionInfo> appInfoProvider, g.a.a<d.c.a.f.a.a.b_2> localDbProvider, g.a.a<DataRepository> daoProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.apiHelperProvider = apiHelperProvider;
        this.apiSessionProvider = apiSessionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.managerProvider = managerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.managerBProvider = managerBProvider;
        this.userManagerProvider = userManagerProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.likeManagerProvider = likeManagerProvider;
        this.favoriteManagerProvider = favoriteManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appInfoProvider = appInfoProvider;
        this.localDbProvider = localDbProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public Environment get() {
        // Each get() resolves all eighteen inputs in argument order. One Environment request
        // therefore reaches the HTTP stack, remote config and the database chain.
        return provideEnvironment(appModule, contextProvider.get(), apiClientProvider.get(), apiHelperProvider.get(), apiSessionProvider.get(), deviceInfoProvider.get(), preferenceHelperProvider.get(), managerProvider.get(), oneSignalManagerProvider.get(), managerBProvider.get(), userManagerProvider.get(), pinManagerProvider.get(), likeManagerProvider.get(), favoriteManagerProvider.get(), remoteConfigProvider.get(), appInfoProvider.get(), localDbProvider.get(), daoProvider.get());
    }

    public static EnvironmentFactory create(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<ApiServiceProvider> apiClientProvider, g.a.a<JusoClientFactory> apiHelperProvider, g.a.a<ApiClientFactory> apiSessionProvider, g.a.a<MemberSessionManager> deviceInfoProvider, g.a.a<UserSessionManager> preferenceHelperProvider, g.a.a<AppPreferences> managerProvider, g.a.a<OneSignalManager> oneSignalManagerProvider, g.a.a<AnalyticsTracker> managerBProvider, g.a.a<DeviceHelper> userManagerProvider, g.a.a<PhotoCaptureManager> pinManagerProvider, g.a.a<PinProductManager> likeManagerProvider, g.a.a<CoordiTagViewFactory> favoriteManagerProvider, g.a.a<FirebaseRemoteConfig> remoteConfigProvider, g.a.a<AppVersionInfo> appInfoProvider, g.a.a<d.c.a.f.a.a.b_2> localDbProvider, g.a.a<DataRepository> daoProvider) {
        return new EnvironmentFactory(appModule, contextProvider, apiClientProvider, apiHelperProvider, apiSessionProvider, deviceInfoProvider, preferenceHelperProvider, managerProvider, oneSignalManagerProvider, managerBProvider, userManagerProvider, pinManagerProvider, likeManagerProvider, favoriteManagerProvider, remoteConfigProvider, appInfoProvider, localDbProvider, daoProvider);
    }

    /**
     * The module method takes the same inputs minus the module, in the same order. apiClient is
     * the ApiServiceProvider, apiHelper the JusoClientFactory, apiSession the ApiClientFactory,
     * and deviceInfo the MemberSessionManager.
     */
    public static Environment provideEnvironment(AppModule appModule, Context context, ApiServiceProvider apiClient, JusoClientFactory apiHelper, ApiClientFactory apiSession, MemberSessionManager deviceInfo, UserSessionManager preferenceHelper, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2, DeviceHelper userManager, PhotoCaptureManager pinManager, PinProductManager likeManager, CoordiTagViewFactory favoriteManager, FirebaseRemoteConfig remoteConfig, AppVersionInfo appInfo, d.c.a.f.a.a.b_2 localDb, DataRepository dao) {
        return e.a.b_2.c(appModule.provideEnvironment(context, apiClient, apiHelper, apiSession, deviceInfo, preferenceHelper, manager, oneSignalManager, manager2, userManager, pinManager, likeManager, favoriteManager, remoteConfig, appInfo, localDb, dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
