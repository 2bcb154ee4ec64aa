/*
 * Produces an HttpLoggingInterceptor by handing AppVersionInfo from buildProvider to
 * AppModule.provideHttpLoggingInterceptor, with a null check on the result.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.utils.AppVersionInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpBuilderFactory implements Provider<HttpLoggingInterceptor> {
  private final AppModule module;

  private final Provider<AppVersionInfo> buildProvider;

  public HttpBuilderFactory(
      AppModule module,
      Provider<AppVersionInfo> buildProvider) {
    this.module = module;
    this.buildProvider = buildProvider;
  }

  /**
   * Reads buildProvider on every call, so the version info used is whatever that provider returns
   * at that moment.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpBuilder(module, buildProvider.get());
  }

  public static HttpBuilderFactory create(AppModule module,
      Provider<AppVersionInfo> buildProvider) {
    return new HttpBuilderFactory(module, buildProvider);
  }

  /**
   * This static entry point serves callers that already hold an AppVersionInfo. checkNotNull
   * throws a NullPointerException with the message if the module returns null.
   */
  public static HttpLoggingInterceptor provideHttpBuilder(AppModule instance, AppVersionInfo build) {
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(build), "Cannot return null from a non-@Nullable @Provides method");
  }
}
