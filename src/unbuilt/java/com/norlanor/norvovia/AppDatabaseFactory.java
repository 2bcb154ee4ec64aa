package com.norlanor.norvovia;

import android.content.Context;

import com.norlanor.norvovia.libs.room.AppDatabase;
import com.norlanor.norvovia.utils.AppVersionInfo;

/**
 * Builds the AppDatabase through AppModule from a Context and an AppVersionInfo, both read on each
 * get(). The field named utilsProvider holds the AppVersionInfo source.
 */
public final class AppDatabaseFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<Context> contextProvider;
    private final g.a.a<AppVersionInfo> utilsProvider;

    public AppDatabaseFactory(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<AppVersionInfo> utilsProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(appModule, contextProvider.get(), utilsProvider.get());
    }

    public static AppDatabaseFactory create(AppModule appModule, g.a.a<Context> contextProvider, g.a.a<AppVersionInfo> utilsProvider) {
        return new AppDatabaseFactory(appModule, contextProvider, utilsProvider);
    }

    /**
     * Static so the database can be built without a factory instance.
     */
    public static AppDatabase provideAppDatabase(AppModule appModule, Context context, AppVersionInfo utility) {
        return e.a.b_2.c(appModule.provideAppDatabase(context, utility), "Cannot return null from a non-@Nullable @Provides method");
    }
}
