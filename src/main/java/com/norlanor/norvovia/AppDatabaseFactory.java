/*
 * Creates the AppDatabase by passing a Context and an AppVersionInfo to
 * AppModule.provideAppDatabase. In the component it starts the storage chain: DatabaseFactory
 * turns this database into a KeywordDao, which later becomes a KeywordRepository and then a
 * DataRepository.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.norlanor.norvovia.libs.room.AppDatabase;
import com.norlanor.norvovia.utils.AppVersionInfo;

/**
 * Builds the AppDatabase through AppModule from a Context and an AppVersionInfo, both read on each
 * get(). The field named buildProvider holds the AppVersionInfo source.
 */
public final class AppDatabaseFactory implements Provider<AppDatabase> {
    private final AppModule appModule;
    private final Provider<Context> contextProvider;
    private final Provider<AppVersionInfo> buildProvider;

    public AppDatabaseFactory(AppModule appModule, Provider<Context> contextProvider, Provider<AppVersionInfo> buildProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.buildProvider = buildProvider;
    }

    @Override
    public AppDatabase get() {
        // Both providers are read in argument order, Context first; behind the component's
        // DoubleCheck wrappers each returns its cached single instance.
        return provideAppDatabase(appModule, contextProvider.get(), buildProvider.get());
    }

    /**
     * Only stores the three arguments; no database is built until get() is called.
     */
    public static AppDatabaseFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<AppVersionInfo> buildProvider) {
        return new AppDatabaseFactory(appModule, contextProvider, buildProvider);
    }

    public static AppDatabase provideAppDatabase(AppModule appModule, Context context, AppVersionInfo build) {
        // A null database from the module fails here with NullPointerException instead of reaching
        // DatabaseFactory.
        return Preconditions.checkNotNull(appModule.provideAppDatabase(context, build), "Cannot return null from a non-@Nullable @Provides method");
    }
}
