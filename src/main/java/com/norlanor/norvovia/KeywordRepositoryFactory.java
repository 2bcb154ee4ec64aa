/*
 * Yields a KeywordRepository by taking a KeywordDao from daoProvider and passing it to
 * AppModule.provideKeywordRepository. Because the types match, a DatabaseFactory can serve as
 * daoProvider, giving the chain AppDatabase to KeywordDao to KeywordRepository.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.libs.room.dao.KeywordDao;
import com.norlanor.norvovia.libs.room.repository.KeywordRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeywordRepositoryFactory implements Provider<KeywordRepository> {
  private final AppModule module;

  private final Provider<KeywordDao> daoProvider;

  public KeywordRepositoryFactory(
      AppModule module,
      Provider<KeywordDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  /**
   * Each call resolves a dao first, so a repository is never built without one.
   */
  @Override
  public KeywordRepository get() {
    return provideDao(module, daoProvider.get());
  }

  public static KeywordRepositoryFactory create(AppModule module, Provider<KeywordDao> daoProvider) {
    return new KeywordRepositoryFactory(module, daoProvider);
  }

  /**
   * Returns the module's KeywordRepository. A null result becomes a NullPointerException with the
   * message below.
   */
  public static KeywordRepository provideDao(AppModule instance, KeywordDao keywordDao) {
    return Preconditions.checkNotNull(instance.provideKeywordRepository(keywordDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
