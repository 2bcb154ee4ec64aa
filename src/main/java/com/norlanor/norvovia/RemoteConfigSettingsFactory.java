package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norlanor.norvovia.utils.AppVersionInfo;

/**
 * Derives FirebaseRemoteConfigSettings from AppVersionInfo. The field named utilsProvider holds
 * that AppVersionInfo source, which the component wires from its deviceInfoProvider.
 */
public final class RemoteConfigSettingsFactory implements Provider<FirebaseRemoteConfigSettings> {
    private final AppModule appModule;
    private final Provider<AppVersionInfo> utilsProvider;

    public RemoteConfigSettingsFactory(AppModule appModule, Provider<AppVersionInfo> utilsProvider) {
        this.appModule = appModule;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public FirebaseRemoteConfigSettings get() {
        return provideRemoteConfigSettings(appModule, utilsProvider.get());
    }

    public static RemoteConfigSettingsFactory create(AppModule appModule, Provider<AppVersionInfo> utilsProvider) {
        return new RemoteConfigSettingsFactory(appModule, utilsProvider);
    }

    /**
     * utility is the AppVersionInfo, which is the only input to the settings besides the module.
     */
    public static FirebaseRemoteConfigSettings provideRemoteConfigSettings(AppModule appModule, AppVersionInfo utility) {
        return Preconditions.checkNotNull(appModule.provideRemoteConfigSettings(utility), "Cannot return null from a non-@Nullable @Provides method");
    }
}
