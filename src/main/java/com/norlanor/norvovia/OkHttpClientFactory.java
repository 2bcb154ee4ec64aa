package com.norlanor.norvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.norlanor.norvovia.api.base.AuthHeaderInterceptor;
import com.norlanor.norvovia.api.base.TokenAuthenticator;
import com.norlanor.norvovia.utils.AppVersionInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient from five dependencies. All five providers are resolved on every get()
 * before the module method runs, so a failure in any one stops client creation.
 */
public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  private final Provider<TokenAuthenticator> apiProvider;

  private final Provider<AuthHeaderInterceptor> loggingProvider;

  private final Provider<HttpLoggingInterceptor> builderProvider;

  private final Provider<StethoInterceptor> stethoProvider;

  private final Provider<AppVersionInfo> utilsProvider;

  public OkHttpClientFactory(
      AppModule module,
      Provider<TokenAuthenticator> apiProvider,
      Provider<AuthHeaderInterceptor> loggingProvider,
      Provider<HttpLoggingInterceptor> builderProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<AppVersionInfo> utilsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.loggingProvider = loggingProvider;
    this.builderProvider = builderProvider;
    this.stethoProvider = stethoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments follow provideOkHttpClient's order: authenticator, auth header, logging,
    // Stetho, version info. The field names do not match the types they hold, so go by the type.
    return provideOkHttpClient(module, apiProvider.get(), loggingProvider.get(), builderProvider.get(), stethoProvider.get(), utilsProvider.get());
  }

  public static OkHttpClientFactory create(AppModule module,
      Provider<TokenAuthenticator> apiProvider, Provider<AuthHeaderInterceptor> loggingProvider,
      Provider<HttpLoggingInterceptor> builderProvider, Provider<StethoInterceptor> stethoProvider,
      Provider<AppVersionInfo> utilsProvider) {
    return new OkHttpClientFactory(module, apiProvider, loggingProvider, builderProvider, stethoProvider, utilsProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance,
      TokenAuthenticator tokenAuthenticator, AuthHeaderInterceptor authHeaderInterceptor,
      HttpLoggingInterceptor loggingInterceptor, StethoInterceptor stethoInterceptor,
      AppVersionInfo utils) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(tokenAuthenticator, authHeaderInterceptor, loggingInterceptor, stethoInterceptor, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
