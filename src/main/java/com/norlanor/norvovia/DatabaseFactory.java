/*
 * Supplies a KeywordDao by asking databaseProvider for an AppDatabase and handing it to
 * AppModule.provideKeywordDao, rejecting a null result.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.libs.room.AppDatabase;
import com.norlanor.norvovia.libs.room.dao.KeywordDao;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Provider<KeywordDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseFactory(
      AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call asks databaseProvider again, so whether callers share one database is decided by
   * that provider, not by this class.
   */
  @Override
  public KeywordDao get() {
    return provideDatabaseDao(module, databaseProvider.get());
  }

  public static DatabaseFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseFactory(module, databaseProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the message below.
   */
  public static KeywordDao provideDatabaseDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideKeywordDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
