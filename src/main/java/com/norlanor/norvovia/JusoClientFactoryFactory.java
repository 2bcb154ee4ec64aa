/*
 * Wraps AppModule.provideAddressApiManager as a Provider of JusoClientFactory. The constructor or
 * create stores the module and three providers. Each get() call pulls a logging interceptor, a
 * Stetho interceptor and an AppVersionInfo from those providers and passes them to the static
 * provideAddressApiManager, which calls the module and rejects a null result. Nothing is cached
 * here, so each get() makes a new module call.
 */
package com.norlanor.norvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.norlanor.norvovia.api.base.JusoClientFactory;
import com.norlanor.norvovia.utils.AppVersionInfo;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the address-search client factory. It gets the logging and Stetho interceptors, not the auth pieces.
 */
public final class JusoClientFactoryFactory implements Provider<JusoClientFactory> {
  private final AppModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<AppVersionInfo> buildProvider;

  public JusoClientFactoryFactory(
      AppModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<AppVersionInfo> buildProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public JusoClientFactory get() {
    // Java evaluates arguments left to right, so on every call the providers are asked in field
    // order: logging, then Stetho, then build.
    return provideAddressApiManager(module, httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get(), buildProvider.get());
  }

  public static JusoClientFactoryFactory create(AppModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<AppVersionInfo> buildProvider) {
    return new JusoClientFactoryFactory(module, httpLoggingInterceptorProvider, stethoInterceptorProvider, buildProvider);
  }

  public static JusoClientFactory provideAddressApiManager(AppModule instance, HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor, AppVersionInfo build) {
    // A null from the module throws NullPointerException with this message rather than passing
    // null on to whatever depends on the client factory.
    return Preconditions.checkNotNull(instance.provideAddressApiManager(httpLoggingInterceptor, stethoInterceptor, build), "Cannot return null from a non-@Nullable @Provides method");
  }
}
