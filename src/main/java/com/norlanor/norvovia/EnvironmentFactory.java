/*
 * Builds the Environment from the app's API clients, both session managers, the preference, push,
 * analytics, device, photo, pin and tag helpers, remote config, version info, the update manager
 * and the data repository. get() reads each of its seventeen providers in constructor order and
 * passes the values to AppModule.provideEnvironment, then null-checks the result. Because every
 * get() reads every provider, the first call triggers creation of the whole graph the component
 * wires beneath it. Field names differ from the component's, for example apiManagerProvider
 * receives apiClientProvider and deviceManagerProvider receives userManagerProvider, so match them
 * by position, not by name.
 */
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

public final class EnvironmentFactory implements Provider<Environment> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    /**
     * Receives the component's apiClientProvider, the ApiServiceProvider built on the shared
     * Retrofit.
     */
    private final Provider<ApiServiceProvider> apiManagerProvider;
    /**
     * Receives apiHelperProvider, the JusoClientFactory.
     */
    private final Provider<JusoClientFactory> addressApiManagerProvider;
    /**
     * Receives apiSessionProvider, the ApiClientFactory.
     */
    private final Provider<ApiClientFactory> pushApiManagerProvider;
    /**
     * The MemberSessionManager, which the component supplies from its utilsProvider.
     */
    private final Provider<MemberSessionManager> currentMemberProvider;

    /**
     * Receives preferenceHelperProvider, the UserSessionManager.
     */
    private final Provider<UserSessionManager> currentUserProvider;
    /**
     * Receives managerProvider, the AppPreferences.
     */
    private final Provider<AppPreferences> preferencesManagerProvider;
    private final Provider<OneSignalManager> oneSignalManagerProvider;
    /**
     * Receives dataManagerProvider, the AnalyticsTracker.
     */
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    /**
     * Receives userManagerProvider, the DeviceHelper.
     */
    private final Provider<DeviceHelper> deviceManagerProvider;
    /**
     * Receives pinManagerProvider, the PhotoCaptureManager.
     */
    private final Provider<PhotoCaptureManager> photoManagerProvider;
    /**
     * Receives likeManagerProvider, the PinProductManager.
     */
    private final Provider<PinProductManager> pinManagerProvider;
    /**
     * Receives favoriteManagerProvider, the CoordiTagViewFactory.
     */
    private final Provider<CoordiTagViewFactory> tagManagerProvider;
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    /**
     * Receives deviceInfoProvider, the AppVersionInfo.
     */
    private final Provider<AppVersionInfo> appInfoProvider;
    /**
     * The AppUpdateManager value produced by LocalDbProviderFactory.
     */
    private final Provider<AppUpdateManager> appUpdateManagerProvider;
    /**
     * Receives daoProvider, the end of the database chain.
     */
    private final Provider<DataRepository> dataRepositoryProvider;

    /**
     * Stores the providers without calling any of them; nothing is built until get().
     */
    public EnvironmentFactory(AppModule appModule, Provider<Context> contextProvider, Provider<ApiServiceProvider> apiManagerProvider, Provider<JusoClientFactory> addressApiManagerProvider, Provider<ApiClientFactory> pushApiManagerProvider, Provider<MemberSessionManager> currentMemberProvider, Provider<UserSessionManager> currentUserProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<DeviceHelper> deviceManagerProvider, Provider<PhotoCaptureManager> photoManagerProvider, Provider<PinProductManager> pinManagerProvider, Provider<CoordiTagViewFactory> tagManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppVersionInfo> appInfoProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<DataRepository> dataRepositoryProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.addressApiManagerProvider = addressApiManagerProvider;
        this.pushApiManagerProvider = pushApiManagerProvider;
        this.currentMemberProvider = currentMemberProvider;
        this.currentUserProvider = currentUserProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.oneSignalManagerProvider = oneSignalManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.photoManagerProvider = photoManagerProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.tagManagerProvider = tagManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appInfoProvider = appInfoProvider;
        this.appUpdateManagerProvider = appUpdateManagerProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public Environment get() {
        // Providers are read left to right in parameter order; if building any dependency throws,
        // no Environment is created and the exception propagates. With DoubleCheck-wrapped inputs,
        // later reads return cached values: for example, currentMemberProvider.get() builds the
        // MemberSessionManager, which itself asks for the UserSessionManager, so the following
        // currentUserProvider.get() returns that same cached instance instead of building a second
        // one.
        return provideEnvironment(appModule, contextProvider.get(), apiManagerProvider.get(), addressApiManagerProvider.get(), pushApiManagerProvider.get(), currentMemberProvider.get(), currentUserProvider.get(), preferencesManagerProvider.get(), oneSignalManagerProvider.get(), analyticsManagerProvider.get(), deviceManagerProvider.get(), photoManagerProvider.get(), pinManagerProvider.get(), tagManagerProvider.get(), remoteConfigProvider.get(), appInfoProvider.get(), appUpdateManagerProvider.get(), dataRepositoryProvider.get());
    }

    public static EnvironmentFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<ApiServiceProvider> apiManagerProvider, Provider<JusoClientFactory> addressApiManagerProvider, Provider<ApiClientFactory> pushApiManagerProvider, Provider<MemberSessionManager> currentMemberProvider, Provider<UserSessionManager> currentUserProvider, Provider<AppPreferences> preferencesManagerProvider, Provider<OneSignalManager> oneSignalManagerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<DeviceHelper> deviceManagerProvider, Provider<PhotoCaptureManager> photoManagerProvider, Provider<PinProductManager> pinManagerProvider, Provider<CoordiTagViewFactory> tagManagerProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<AppVersionInfo> appInfoProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<DataRepository> dataRepositoryProvider) {
        return new EnvironmentFactory(appModule, contextProvider, apiManagerProvider, addressApiManagerProvider, pushApiManagerProvider, currentMemberProvider, currentUserProvider, preferencesManagerProvider, oneSignalManagerProvider, analyticsManagerProvider, deviceManagerProvider, photoManagerProvider, pinManagerProvider, tagManagerProvider, remoteConfigProvider, appInfoProvider, appUpdateManagerProvider, dataRepositoryProvider);
    }

    /**
     * The module method takes the same inputs minus the module, in the same order.
     */
    public static Environment provideEnvironment(AppModule appModule, Context context, ApiServiceProvider apiManager, JusoClientFactory addressApiManager, ApiClientFactory pushApiManager, MemberSessionManager currentMember, UserSessionManager currentUser, AppPreferences preferencesManager, OneSignalManager oneSignalManager, AnalyticsTracker analyticsManager, DeviceHelper deviceManager, PhotoCaptureManager photoManager, PinProductManager pinManager, CoordiTagViewFactory tagManager, FirebaseRemoteConfig remoteConfig, AppVersionInfo appInfo, AppUpdateManager appUpdateManager, DataRepository dataRepository) {
        // A null from provideEnvironment fails with NullPointerException, so any service injected
        // through the component receives a non-null Environment.
        return Preconditions.checkNotNull(appModule.provideEnvironment(context, apiManager, addressApiManager, pushApiManager, currentMember, currentUser, preferencesManager, oneSignalManager, analyticsManager, deviceManager, photoManager, pinManager, tagManager, remoteConfig, appInfo, appUpdateManager, dataRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
