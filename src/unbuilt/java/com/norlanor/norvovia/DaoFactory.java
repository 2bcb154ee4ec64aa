package com.norlanor.norvovia;

import com.norlanor.norvovia.libs.room.repository.DataRepository;
import com.norlanor.norvovia.libs.room.repository.KeywordRepository;

/**
 * Despite the name, this yields a DataRepository. It wraps the KeywordRepository held in
 * daoProvider via AppModule.provideDataRepository, the last step of the database chain.
 */
public final class DaoFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<KeywordRepository> daoProvider;

    public DaoFactory(AppModule appModule, g.a.a<KeywordRepository> daoProvider) {
        this.appModule = appModule;
        this.daoProvider = daoProvider;
    }

    @Override
    public DataRepository get() {
        return provideDao(appModule, daoProvider.get());
    }

    public static DaoFactory create(AppModule appModule, g.a.a<KeywordRepository> daoProvider) {
        return new DaoFactory(appModule, daoProvider);
    }

    public static DataRepository provideDao(AppModule appModule, KeywordRepository dao) {
        return e.a.b_2.c(appModule.provideDataRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
