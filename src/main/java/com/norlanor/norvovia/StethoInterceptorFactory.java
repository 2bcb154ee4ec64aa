/*
 * Adapts AppModule.provideStethoInterceptor to a Provider of StethoInterceptor. get() forwards to
 * the static provideStethoInterceptor, which throws NullPointerException if the module returns
 * null.
 */
package com.norlanor.norvovia;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Stetho network interceptor. Needs nothing but the module.
 */
public final class StethoInterceptorFactory implements Provider<StethoInterceptor> {
  private final AppModule module;

  public StethoInterceptorFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    // Each call reaches the module, and no interceptor is held by this factory.
    return provideStethoInterceptor(module);
  }

  public static StethoInterceptorFactory create(AppModule module) {
    return new StethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
