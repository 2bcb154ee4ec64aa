/*
 * Adapts AppModule.provideRetrofit to a Provider of Retrofit. Each get() resolves the Gson and
 * then the OkHttpClient, in argument order, and passes both with the stored module to the static
 * provideRetrofit. That method returns the module's Retrofit, or throws NullPointerException on
 * null.
 */
package com.norlanor.norvovia;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the app's Retrofit, built by AppModule from the Gson and the OkHttpClient.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so two get() calls make two module calls unless this provider is
    // wrapped in a scope.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
