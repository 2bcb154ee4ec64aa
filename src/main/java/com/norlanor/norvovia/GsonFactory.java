/*
 * Builds a Gson by passing a DateDeserializer from its provider to AppModule.provideGson and
 * refusing a null result.
 */
package com.norlanor.norvovia;

import com.google.gson.Gson;
import com.norlanor.norvovia.api.base.DateDeserializer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
  private final AppModule module;

  private final Provider<DateDeserializer> deserializerProvider;

  public GsonFactory(
      AppModule module,
      Provider<DateDeserializer> deserializerProvider) {
    this.module = module;
    this.deserializerProvider = deserializerProvider;
  }

  /**
   * The deserializer is fetched on every get(), so any sharing of Gson or deserializer instances
   * comes from the providers and the module, not from here.
   */
  @Override
  public Gson get() {
    return provideGson(module, deserializerProvider.get());
  }

  public static GsonFactory create(AppModule module,
      Provider<DateDeserializer> deserializerProvider) {
    return new GsonFactory(module, deserializerProvider);
  }

  /**
   * A null return from the module raises a NullPointerException with the message below.
   */
  public static Gson provideGson(AppModule instance, DateDeserializer deserializer) {
    return Preconditions.checkNotNull(instance.provideGson(deserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
