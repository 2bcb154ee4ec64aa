package com.norlanor.norvovia;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Turns FirebaseRemoteConfigSettings into a FirebaseRemoteConfig through
 * AppModule.provideRemoteConfig. The settings come from RemoteConfigSettingsFactory, so the
 * component sets that source first.
 */
public final class RemoteConfigFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<FirebaseRemoteConfigSettings> settingsProvider;

    public RemoteConfigFactory(AppModule appModule, g.a.a<FirebaseRemoteConfigSettings> settingsProvider) {
        this.appModule = appModule;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        return provideRemoteConfig(appModule, settingsProvider.get());
    }

    public static RemoteConfigFactory create(AppModule appModule, g.a.a<FirebaseRemoteConfigSettings> settingsProvider) {
        return new RemoteConfigFactory(appModule, settingsProvider);
    }

    /**
     * The settings are read fresh on every get() and passed unchanged to the module.
     */
    public static FirebaseRemoteConfig provideRemoteConfig(AppModule appModule, FirebaseRemoteConfigSettings settings) {
        return e.a.b_2.c(appModule.provideRemoteConfig(settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
