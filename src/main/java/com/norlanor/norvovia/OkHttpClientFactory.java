/*
 * Assembles an OkHttpClient from five collaborators, each behind its own provider: a
 * TokenAuthenticator, an AuthHeaderInterceptor, an HttpLoggingInterceptor, a StethoInterceptor and
 * AppVersionInfo. get() resolves all five, then AppModule.provideOkHttpClient combines them, and
 * that method decides how they are wired into the client. An HttpBuilderFactory fits as the
 * logging interceptor provider because the types match.
 */
package com.norlanor.norvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.norlanor.norvovia.api.base.AuthHeaderInterceptor;
import com.norlanor.norvovia.api.base.TokenAuthenticator;
import com.norlanor.norvovia.utils.AppVersionInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  private final Provider<TokenAuthenticator> apiAuthenticatorProvider;

  private final Provider<AuthHeaderInterceptor> apiRequestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoProvider;

  private final Provider<AppVersionInfo> buildProvider;

  /**
   * The constructor only stores providers and resolves nothing, so a failing dependency surfaces
   * on the first get() call rather than at construction.
   */
  public OkHttpClientFactory(
      AppModule module,
      Provider<TokenAuthenticator> apiAuthenticatorProvider,
      Provider<AuthHeaderInterceptor> apiRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<AppVersionInfo> buildProvider) {
    this.module = module;
    this.apiAuthenticatorProvider = apiAuthenticatorProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoProvider = stethoProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments follow provideOkHttpClient's order: authenticator, auth header, logging,
    // Stetho, version info.
    return provideOkHttpClient(module, apiAuthenticatorProvider.get(), apiRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), stethoProvider.get(), buildProvider.get());
  }

  /**
   * create takes the providers in the constructor's order. Since each Provider has a distinct type
   * argument, passing two of them in swapped positions fails to compile.
   */
  public static OkHttpClientFactory create(AppModule module,
      Provider<TokenAuthenticator> apiAuthenticatorProvider, Provider<AuthHeaderInterceptor> apiRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoProvider,
      Provider<AppVersionInfo> buildProvider) {
    return new OkHttpClientFactory(module, apiAuthenticatorProvider, apiRequestInterceptorProvider, httpLoggingInterceptorProvider, stethoProvider, buildProvider);
  }

  /**
   * If provideOkHttpClient returns null, checkNotNull throws a NullPointerException with the
   * message, so callers of get() never receive a null client.
   */
  public static OkHttpClient provideOkHttpClient(AppModule instance,
      TokenAuthenticator tokenAuthenticator, AuthHeaderInterceptor authHeaderInterceptor,
      HttpLoggingInterceptor loggingInterceptor, StethoInterceptor stethoInterceptor,
      AppVersionInfo build) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(tokenAuthenticator, authHeaderInterceptor, loggingInterceptor, stethoInterceptor, build), "Cannot return null from a non-@Nullable @Provides method");
  }
}
