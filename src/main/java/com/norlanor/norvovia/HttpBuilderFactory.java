package com.norlanor.norvovia;

import com.norlanor.norvovia.utils.AppVersionInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies an HttpLoggingInterceptor, not a builder, which AppModule sets up from AppVersionInfo.
 * The version info is fetched again on every get().
 */
public final class HttpBuilderFactory implements Provider<HttpLoggingInterceptor> {
  private final AppModule module;

  private final Provider<AppVersionInfo> utilsProvider;

  public HttpBuilderFactory(
      AppModule module,
      Provider<AppVersionInfo> utilsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpBuilder(module, utilsProvider.get());
  }

  public static HttpBuilderFactory create(AppModule module,
      Provider<AppVersionInfo> utilsProvider) {
    return new HttpBuilderFactory(module, utilsProvider);
  }

  public static HttpLoggingInterceptor provideHttpBuilder(AppModule instance, AppVersionInfo utils) {
    // A null from the module fails fast with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
