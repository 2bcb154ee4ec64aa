package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norlanor.norvovia.utils.AppVersionInfo;

/**
 * Derives FirebaseRemoteConfigSettings from AppVersionInfo. The field named buildProvider holds
 * that AppVersionInfo source, which the component wires from its deviceInfoProvider.
 */
public final class RemoteConfigSettingsFactory implements Provider<FirebaseRemoteConfigSettings> {
    private final AppModule appModule;
    private final Provider<AppVersionInfo> buildProvider;

    public RemoteConfigSettingsFactory(AppModule appModule, Provider<AppVersionInfo> buildProvider) {
        this.appModule = appModule;
        this.buildProvider = buildProvider;
    }

    @Override
    public FirebaseRemoteConfigSettings get() {
        return provideRemoteConfigSettings(appModule, buildProvider.get());
    }

    public static RemoteConfigSettingsFactory create(AppModule appModule, Provider<AppVersionInfo> buildProvider) {
        return new RemoteConfigSettingsFactory(appModule, buildProvider);
    }

    /**
     * build is the AppVersionInfo, which is the only input to the settings besides the module.
     */
    public static FirebaseRemoteConfigSettings provideRemoteConfigSettings(AppModule appModule, AppVersionInfo build) {
        return Preconditions.checkNotNull(appModule.provideRemoteConfigSettings(build), "Cannot return null from a non-@Nullable @Provides method");
    }
}
