/*
 * Derives an AppVersionInfo from a PackageInfo through AppModule.provideBuildInfo. In the
 * component this value, held as deviceInfoProvider, feeds the HTTP stack, the remote config
 * settings, the AppDatabase and the Environment.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.pm.PackageInfo;

import com.norlanor.norvovia.utils.AppVersionInfo;

public final class DeviceInfoFactory implements Provider<AppVersionInfo> {
    private final AppModule appModule;
    private final Provider<PackageInfo> packageInfoProvider;

    public DeviceInfoFactory(AppModule appModule, Provider<PackageInfo> packageInfoProvider) {
        this.appModule = appModule;
        this.packageInfoProvider = packageInfoProvider;
    }

    @Override
    public AppVersionInfo get() {
        // The PackageInfo is read on every call; behind the component's DoubleCheck wrapper that
        // happens once.
        return provideDeviceInfo(appModule, packageInfoProvider.get());
    }

    public static DeviceInfoFactory create(AppModule appModule, Provider<PackageInfo> packageInfoProvider) {
        return new DeviceInfoFactory(appModule, packageInfoProvider);
    }

    public static AppVersionInfo provideDeviceInfo(AppModule appModule, PackageInfo packageInfo) {
        // Throws NullPointerException if provideBuildInfo returns null.
        return Preconditions.checkNotNull(appModule.provideBuildInfo(packageInfo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
