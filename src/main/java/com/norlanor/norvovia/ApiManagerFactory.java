package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.DeviceHelper;

/**
 * Despite the name, this yields a DeviceHelper from AppModule.provideDeviceManager, with
 * AppPreferences as its only input. PhotoCaptureManagerFactory takes its output.
 */
public final class ApiManagerFactory implements Provider<DeviceHelper> {
    private final AppModule appModule;
    private final Provider<AppPreferences> managerProvider;

    public ApiManagerFactory(AppModule appModule, Provider<AppPreferences> managerProvider) {
        this.appModule = appModule;
        this.managerProvider = managerProvider;
    }

    @Override
    public DeviceHelper get() {
        return provideApiManager(appModule, managerProvider.get());
    }

    public static ApiManagerFactory create(AppModule appModule, Provider<AppPreferences> managerProvider) {
        return new ApiManagerFactory(appModule, managerProvider);
    }

    public static DeviceHelper provideApiManager(AppModule appModule, AppPreferences manager) {
        return Preconditions.checkNotNull(appModule.provideDeviceManager(manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
