/*
 * Creates the FirebaseRemoteConfig from the settings that RemoteConfigSettingsFactory derives from
 * AppVersionInfo; in the component, EnvironmentFactory is the only consumer of this value.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigFactory implements Provider<FirebaseRemoteConfig> {
    private final AppModule appModule;
    private final Provider<FirebaseRemoteConfigSettings> settingsProvider;

    public RemoteConfigFactory(AppModule appModule, Provider<FirebaseRemoteConfigSettings> settingsProvider) {
        this.appModule = appModule;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        // The settings are fetched before the module method runs, so building the settings happens
        // first.
        return provideRemoteConfig(appModule, settingsProvider.get());
    }

    public static RemoteConfigFactory create(AppModule appModule, Provider<FirebaseRemoteConfigSettings> settingsProvider) {
        return new RemoteConfigFactory(appModule, settingsProvider);
    }

    public static FirebaseRemoteConfig provideRemoteConfig(AppModule appModule, FirebaseRemoteConfigSettings settings) {
        // Throws NullPointerException if provideRemoteConfig returns null.
        return Preconditions.checkNotNull(appModule.provideRemoteConfig(settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
