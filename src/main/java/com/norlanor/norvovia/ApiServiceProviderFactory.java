/*
 * Provides an ApiServiceProvider. Each get pulls a Context, the Retrofit instance, the
 * UserSessionManager and the MemberSessionManager from their providers and hands them to
 * AppModule.provideApiManager. The constructor and create only store the providers, so building
 * this factory fetches nothing. The static provideApiManager makes the same call with ready values
 * and throws NullPointerException if the module returns null.
 */
package com.norlanor.norvovia;

import android.content.Context;
import com.norlanor.norvovia.api.base.ApiServiceProvider;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ApiServiceProvider around the app's Retrofit and both sessions.
 */
public final class ApiServiceProviderFactory implements Provider<ApiServiceProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserSessionManager> currentUserProvider;

  private final Provider<MemberSessionManager> currentMemberProvider;

  public ApiServiceProviderFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<UserSessionManager> currentUserProvider,
      Provider<MemberSessionManager> currentMemberProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.currentUserProvider = currentUserProvider;
    this.currentMemberProvider = currentMemberProvider;
  }

  @Override
  public ApiServiceProvider get() {
    // currentUser is the UserSessionManager and currentMember is the MemberSessionManager.
    // DaggerAppComponent passes preferenceHelperProvider and utilsProvider for them, in that
    // order, so check the types, not the field names, when rewiring.
    return provideApiManager(module, contextProvider.get(), retrofitProvider.get(), currentUserProvider.get(), currentMemberProvider.get());
  }

  public static ApiServiceProviderFactory create(AppModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<UserSessionManager> currentUserProvider, Provider<MemberSessionManager> currentMemberProvider) {
    return new ApiServiceProviderFactory(module, contextProvider, retrofitProvider, currentUserProvider, currentMemberProvider);
  }

  public static ApiServiceProvider provideApiManager(AppModule instance, Context context, Retrofit retrofit, UserSessionManager currentUser, MemberSessionManager currentMember) {
    return Preconditions.checkNotNull(instance.provideApiManager(context, retrofit, currentUser, currentMember), "Cannot return null from a non-@Nullable @Provides method");
  }
}
