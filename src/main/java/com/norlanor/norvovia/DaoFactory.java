/*
 * Turns a KeywordRepository into the DataRepository that EnvironmentFactory finally receives; in
 * the component the repository comes from KeywordRepositoryFactory, which is fed by the KeywordDao
 * and AppDatabase providers.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.norlanor.norvovia.libs.room.repository.DataRepository;
import com.norlanor.norvovia.libs.room.repository.KeywordRepository;

/**
 * Despite the name, this yields a DataRepository. It wraps the KeywordRepository held in
 * keywordRepositoryProvider via AppModule.provideDataRepository, the last step of the database chain.
 */
public final class DaoFactory implements Provider<DataRepository> {
    private final AppModule appModule;
    private final Provider<KeywordRepository> keywordRepositoryProvider;

    public DaoFactory(AppModule appModule, Provider<KeywordRepository> keywordRepositoryProvider) {
        this.appModule = appModule;
        this.keywordRepositoryProvider = keywordRepositoryProvider;
    }

    @Override
    public DataRepository get() {
        // Any exception from building the AppDatabase, KeywordDao or KeywordRepository propagates
        // out of this get() before provideDataRepository runs.
        return provideDao(appModule, keywordRepositoryProvider.get());
    }

    public static DaoFactory create(AppModule appModule, Provider<KeywordRepository> keywordRepositoryProvider) {
        return new DaoFactory(appModule, keywordRepositoryProvider);
    }

    public static DataRepository provideDao(AppModule appModule, KeywordRepository keywordRepository) {
        // A null from provideDataRepository throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(appModule.provideDataRepository(keywordRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
