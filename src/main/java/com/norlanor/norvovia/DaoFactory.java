package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.norlanor.norvovia.libs.room.repository.DataRepository;
import com.norlanor.norvovia.libs.room.repository.KeywordRepository;

/**
 * Despite the name, this yields a DataRepository. It wraps the KeywordRepository held in
 * daoProvider via AppModule.provideDataRepository, the last step of the database chain.
 */
public final class DaoFactory implements Provider<DataRepository> {
    private final AppModule appModule;
    private final Provider<KeywordRepository> daoProvider;

    public DaoFactory(AppModule appModule, Provider<KeywordRepository> daoProvider) {
        this.appModule = appModule;
        this.daoProvider = daoProvider;
    }

    @Override
    public DataRepository get() {
        return provideDao(appModule, daoProvider.get());
    }

    public static DaoFactory create(AppModule appModule, Provider<KeywordRepository> daoProvider) {
        return new DaoFactory(appModule, daoProvider);
    }

    public static DataRepository provideDao(AppModule appModule, KeywordRepository dao) {
        return Preconditions.checkNotNull(appModule.provideDataRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
