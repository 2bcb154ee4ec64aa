package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.google.android.play.core.appupdate.AppUpdateManager;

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
public final class EnvironmentFactory implements Provider<Environment> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<ApiServiceProvider> apiClientProvider;
    private final Provider<JusoClientFactory> apiHelperProvider;
    private final Provider<ApiClientFactory> apiSessionProvider;
    /**
     * Despite the field name, this holds the MemberSessionManager, which the component supplies
     * from its utilsProvider.
     */
    private final Provider<MemberSessionManager> deviceInfoProvider;

    private final Provider<UserSessionManager> preferenceHelperProvider;
    private final Provider<AppPreferences> managerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    private final Provider<AnalyticsTracker> managerBProvider;
    private final Provider<DeviceHelper> userManagerProvider;
    private final Provider<PhotoCaptureManager> pinManagerProvider;
    private final Provider<PinProductManager> likeManagerProvider;
    private final Provider<CoordiTagViewFactory> favoriteManagerProvider;
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    private final Provider<AppVersionInfo> appInfoProvider;
    /**
     * The AppUpdateManager value produced by LocalDbProviderFactory.
     */
    private final Provider<AppUpdateManager> localDbProvider;
    private final Provider<DataRepository> daoProvider;

    /**
     * Every parameter type here is distinct, so a swapped argument in the create call fails to
     * compile rather than miswiring.
     */
    public EnvironmentFactory(AppModule appModule, Provider<Context> contextProvider, Provider<ApiServiceProvider> apiClientProvider, Provider<JusoClientFactory> apiHelperProvider, Provider<ApiClientFactory> apiSessionProvider, Provider<MemberSessionManager> deviceInfoProvider, Provider<UserSessionManager> preferenceHelperProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider, Provider<DeviceHelper> userManagerProvider, Provider<PhotoCaptureManager> pinManagerProvider, Provider<PinProductManager> likeManagerProvider, Provider<CoordiTagViewFactory> favoriteManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppVersionInfo> appInfoProvider, Provider<AppUpdateManager> localDbProvider, Provider<DataRepository> daoProvider) {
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

    public static EnvironmentFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<ApiServiceProvider> apiClientProvider, Provider<JusoClientFactory> apiHelperProvider, Provider<ApiClientFactory> apiSessionProvider, Provider<MemberSessionManager> deviceInfoProvider, Provider<UserSessionManager> preferenceHelperProvider, Provider<AppPreferences> managerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> managerBProvider, Provider<DeviceHelper> userManagerProvider, Provider<PhotoCaptureManager> pinManagerProvider, Provider<PinProductManager> likeManagerProvider, Provider<CoordiTagViewFactory> favoriteManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppVersionInfo> appInfoProvider, Provider<AppUpdateManager> localDbProvider, Provider<DataRepository> daoProvider) {
        return new EnvironmentFactory(appModule, contextProvider, apiClientProvider, apiHelperProvider, apiSessionProvider, deviceInfoProvider, preferenceHelperProvider, managerProvider, oneSignalManagerProvider, managerBProvider, userManagerProvider, pinManagerProvider, likeManagerProvider, favoriteManagerProvider, remoteConfigProvider, appInfoProvider, localDbProvider, daoProvider);
    }

    /**
     * The module method takes the same inputs minus the module, in the same order. apiClient is
     * the ApiServiceProvider, apiHelper the JusoClientFactory, apiSession the ApiClientFactory,
     * and deviceInfo the MemberSessionManager.
     */
    public static Environment provideEnvironment(AppModule appModule, Context context, ApiServiceProvider apiClient, JusoClientFactory apiHelper, ApiClientFactory apiSession, MemberSessionManager deviceInfo, UserSessionManager preferenceHelper, AppPreferences manager, OneSignalManager oneSignalManager, AnalyticsTracker manager2, DeviceHelper userManager, PhotoCaptureManager pinManager, PinProductManager likeManager, CoordiTagViewFactory favoriteManager, FirebaseRemoteConfig remoteConfig, AppVersionInfo appInfo, AppUpdateManager localDb, DataRepository dao) {
        return Preconditions.checkNotNull(appModule.provideEnvironment(context, apiClient, apiHelper, apiSession, deviceInfo, preferenceHelper, manager, oneSignalManager, manager2, userManager, pinManager, likeManager, favoriteManager, remoteConfig, appInfo, localDb, dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
