/*
 * Provides an ApiClientFactory by passing the HTTP logging interceptor, the Stetho interceptor and
 * AppVersionInfo to AppModule.providePushApiManager. The constructor and create only store the
 * providers, so nothing is fetched until get runs. The static method makes the same call with
 * ready values and throws NullPointerException with the given message if the module returns null.
 */
package com.norlanor.norvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.norlanor.norvovia.api.base.ApiClientFactory;
import com.norlanor.norvovia.utils.AppVersionInfo;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the push-convert client factory, with the same inputs as JusoClientFactoryFactory.
 */
public final class ApiClientFactoryFactory implements Provider<ApiClientFactory> {
  private final AppModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<AppVersionInfo> buildProvider;

  public ApiClientFactoryFactory(
      AppModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<AppVersionInfo> buildProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.buildProvider = buildProvider;
  }

  /**
   * Inputs are fetched in argument order: logging, then Stetho, then version info. In
   * DaggerAppComponent each input provider is wrapped in DoubleCheck, so repeated gets receive the
   * same input instances.
   */
  @Override
  public ApiClientFactory get() {
    return providePushApiManager(module, httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get(), buildProvider.get());
  }

  public static ApiClientFactoryFactory create(AppModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<AppVersionInfo> buildProvider) {
    return new ApiClientFactoryFactory(module, httpLoggingInterceptorProvider, stethoInterceptorProvider, buildProvider);
  }

  /**
   * Named after the module method it calls, providePushApiManager, though it returns an
   * ApiClientFactory.
   */
  public static ApiClientFactory providePushApiManager(AppModule instance, HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor, AppVersionInfo build) {
    return Preconditions.checkNotNull(instance.providePushApiManager(httpLoggingInterceptor, stethoInterceptor, build), "Cannot return null from a non-@Nullable @Provides method");
  }
}
