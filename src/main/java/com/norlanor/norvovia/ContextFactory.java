/*
 * Exposes the Context held by AppModule as a Provider, null-checked on each call; it has no other
 * inputs, and many other factories in the component take it as input.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ContextFactory implements Provider<Context> {
    private final AppModule appModule;

    public ContextFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Context get() {
        return provideContext(appModule);
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public static Context provideContext(AppModule appModule) {
        // Throws NullPointerException if AppModule.provideContext returns null.
        return Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
