/*
 * Provides the DateDeserializer from AppModule with no input besides the module; the component
 * feeds it into GsonFactory, so the shared Gson is built with it.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.norlanor.norvovia.api.base.DateDeserializer;

public final class DateDeserializerFactory implements Provider<DateDeserializer> {
    private final AppModule appModule;

    public DateDeserializerFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public DateDeserializer get() {
        return provideDateDeserializer(appModule);
    }

    public static DateDeserializerFactory create(AppModule appModule) {
        return new DateDeserializerFactory(appModule);
    }

    public static DateDeserializer provideDateDeserializer(AppModule appModule) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(appModule.provideDateDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
