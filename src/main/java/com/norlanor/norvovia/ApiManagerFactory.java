/*
 * Supplies a DeviceHelper by handing an AppPreferences to AppModule.provideDeviceManager and
 * rejecting a null result; the component wraps this factory in DoubleCheck, so the value is built
 * on the first get() and then reused.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.DeviceHelper;

public final class ApiManagerFactory implements Provider<DeviceHelper> {
    private final AppModule appModule;
    private final Provider<AppPreferences> preferencesManagerProvider;

    public ApiManagerFactory(AppModule appModule, Provider<AppPreferences> preferencesManagerProvider) {
        this.appModule = appModule;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public DeviceHelper get() {
        // The AppPreferences is read from its provider on every call, before the module method
        // runs.
        return provideApiManager(appModule, preferencesManagerProvider.get());
    }

    public static ApiManagerFactory create(AppModule appModule, Provider<AppPreferences> preferencesManagerProvider) {
        return new ApiManagerFactory(appModule, preferencesManagerProvider);
    }

    public static DeviceHelper provideApiManager(AppModule appModule, AppPreferences preferencesManager) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null, so a caller never receives null.
        return Preconditions.checkNotNull(appModule.provideDeviceManager(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
