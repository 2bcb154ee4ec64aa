package com.norlanor.norvovia;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norlanor.norvovia.utils.AppVersionInfo;

/**
 * Derives FirebaseRemoteConfigSettings from AppVersionInfo. The field named utilsProvider holds
 * that AppVersionInfo source, which the component wires from its deviceInfoProvider.
 */
public final class RemoteConfigSettingsFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<AppVersionInfo> utilsProvider;

    public RemoteConfigSettingsFactory(AppModule appModule, g.a.a<AppVersionInfo> utilsProvider) {
        this.appModule = appModule;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public FirebaseRemoteConfigSettings get() {
        return provideRemoteConfigSettings(appModule, utilsProvider.get());
    }

    public static RemoteConfigSettingsFactory create(AppModule appModule, g.a.a<AppVersionInfo> utilsProvider) {
        return new RemoteConfigSettingsFactory(appModule, utilsProvider);
    }

    /**
     * utility is the AppVersionInfo, which is the only input to the settings besides the module.
     */
    public static FirebaseRemoteConfigSettings provideRemoteConfigSettings(AppModule appModule, AppVersionInfo utility) {
        return e.a.b_2.c(appModule.provideRemoteConfigSettings(utility), "Cannot return null from a non-@Nullable @Provides method");
    }
}
