package com.norlanor.norvovia;

import android.content.Context;

/**
 * Supplies the d.c.a.f.a.a.b_2 value that the component stores as firebaseDbProvider. Only a
 * Context is read, once per get().
 */
public final class LocalDbProviderFactory implements g.a.a {
    private final AppModule appModule;
    private final g.a.a<Context> contextProvider;

    public LocalDbProviderFactory(AppModule appModule, g.a.a<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public d.c.a.f.a.a.b_2 get() {
        return provideLocalDatabase(appModule, contextProvider.get());
    }

    public static LocalDbProviderFactory create(AppModule appModule, g.a.a<Context> contextProvider) {
        return new LocalDbProviderFactory(appModule, contextProvider);
    }

    /**
     * Despite the method name, the value comes from AppModule.provideAppUpdateManager.
     */
    public static d.c.a.f.a.a.b_2 provideLocalDatabase(AppModule appModule, Context context) {
        return e.a.b_2.c(appModule.provideAppUpdateManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
