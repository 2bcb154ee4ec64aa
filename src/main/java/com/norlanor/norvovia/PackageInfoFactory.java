/*
 * Adapts AppModule.providePackageInfo to a Provider of PackageInfo. Each get() takes a Context
 * from contextProvider and hands it, with the stored module, to the static providePackageInfo.
 * That method returns the module's result, or throws NullPointerException if the result is null.
 */
package com.norlanor.norvovia;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Reads the app's PackageInfo through AppModule. DeviceInfoFactory turns it into AppVersionInfo.
 */
public final class PackageInfoFactory implements Provider<PackageInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PackageInfoFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    // No PackageInfo is kept here, so each call asks the module again.
    return providePackageInfo(module, contextProvider.get());
  }

  public static PackageInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PackageInfoFactory(module, contextProvider);
  }

  public static PackageInfo providePackageInfo(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePackageInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
