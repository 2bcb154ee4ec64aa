/*
 * Adapts AppModule.provideApiAuthenticator to a Provider of TokenAuthenticator. The constructor or
 * create keeps the module and four providers. Each get() resolves the user session, the member
 * session, AppVersionInfo and AppPreferences, left to right, and passes them to the static
 * provideApiAuthenticator, which calls the module and throws NullPointerException if it returns
 * null. The providers are asked at get() time, not in the constructor, so building this factory
 * creates no session or preferences object.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.api.base.TokenAuthenticator;
import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.utils.AppVersionInfo;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TokenAuthenticator from both sessions, AppVersionInfo and AppPreferences.
 */
public final class TokenAuthenticatorFactory implements Provider<TokenAuthenticator> {
  private final AppModule module;

  private final Provider<UserSessionManager> currentUserProvider;

  private final Provider<MemberSessionManager> currentMemberProvider;

  private final Provider<AppVersionInfo> buildProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public TokenAuthenticatorFactory(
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
  public TokenAuthenticator get() {
    // The argument order fixes which provider is asked first. The two session managers are
    // distinct types, so swapping them here would fail to compile rather than mix up the sessions.
    return provideApiAuthenticator(module, currentUserProvider.get(), currentMemberProvider.get(), buildProvider.get(), preferencesManagerProvider.get());
  }

  public static TokenAuthenticatorFactory create(AppModule module, Provider<UserSessionManager> currentUserProvider, Provider<MemberSessionManager> currentMemberProvider, Provider<AppVersionInfo> buildProvider, Provider<AppPreferences> preferencesManagerProvider) {
    return new TokenAuthenticatorFactory(module, currentUserProvider, currentMemberProvider, buildProvider, preferencesManagerProvider);
  }

  public static TokenAuthenticator provideApiAuthenticator(AppModule instance, UserSessionManager currentUser, MemberSessionManager currentMember, AppVersionInfo build, AppPreferences preferencesManager) {
    // A null authenticator from the module stops here with this message instead of reaching
    // whatever depends on it.
    return Preconditions.checkNotNull(instance.provideApiAuthenticator(currentUser, currentMember, build, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
