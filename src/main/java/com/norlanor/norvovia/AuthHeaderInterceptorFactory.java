/*
 * Provides an AuthHeaderInterceptor. get reads the user session, the member session,
 * AppVersionInfo and AppPreferences from four providers and passes them to
 * AppModule.provideApiRequestInterceptor. The constructor and create only store the providers. The
 * static provideApiRequestInterceptor is named after the module method, not the type it returns.
 * It makes the same call with ready values and throws NullPointerException with the given message
 * if the module returns null.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.api.base.AuthHeaderInterceptor;
import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.utils.AppVersionInfo;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AuthHeaderInterceptor from the same four inputs as TokenAuthenticatorFactory.
 */
public final class AuthHeaderInterceptorFactory implements Provider<AuthHeaderInterceptor> {
  private final AppModule module;

  private final Provider<UserSessionManager> currentUserProvider;

  private final Provider<MemberSessionManager> currentMemberProvider;

  private final Provider<AppVersionInfo> buildProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public AuthHeaderInterceptorFactory(
      AppModule module,
      Provider<UserSessionManager> currentUserProvider,
      Provider<MemberSessionManager> currentMemberProvider,
      Provider<AppVersionInfo> buildProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.currentMemberProvider = currentMemberProvider;
    this.buildProvider = buildProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    // The argument order must match the module signature: user session, member session, version
    // info, then preferences. DaggerAppComponent fills these with preferenceHelperProvider,
    // utilsProvider, deviceInfoProvider and managerProvider, so a swap between the two session
    // types would not match the constructor's declared types.
    return provideApiRequestInterceptor(module, currentUserProvider.get(), currentMemberProvider.get(), buildProvider.get(), preferencesManagerProvider.get());
  }

  public static AuthHeaderInterceptorFactory create(AppModule module, Provider<UserSessionManager> currentUserProvider, Provider<MemberSessionManager> currentMemberProvider, Provider<AppVersionInfo> buildProvider, Provider<AppPreferences> preferencesManagerProvider) {
    return new AuthHeaderInterceptorFactory(module, currentUserProvider, currentMemberProvider, buildProvider, preferencesManagerProvider);
  }

  public static AuthHeaderInterceptor provideApiRequestInterceptor(AppModule instance, UserSessionManager currentUser, MemberSessionManager currentMember, AppVersionInfo build, AppPreferences preferencesManager) {
    return Preconditions.checkNotNull(instance.provideApiRequestInterceptor(currentUser, currentMember, build, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
