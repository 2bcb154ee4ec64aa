/*
 * Adapts AppModule.providePhotoManager to a Provider of PhotoCaptureManager. Each get() resolves a
 * DeviceHelper from deviceManagerProvider and passes it, with the stored module, to the static
 * providePhotoManager, which rejects a null result.
 */
package com.norlanor.norvovia;

import com.norlanor.norvovia.manager.DeviceHelper;
import com.norlanor.norvovia.manager.PhotoCaptureManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PhotoCaptureManager built on the DeviceHelper from ApiManagerFactory.
 */
public final class PhotoCaptureManagerFactory implements Provider<PhotoCaptureManager> {
  private final AppModule module;

  /**
   * This provider is asked on every get(), so which DeviceHelper instance arrives depends on how
   * this provider is scoped.
   */
  private final Provider<DeviceHelper> deviceManagerProvider;

  public PhotoCaptureManagerFactory(
      AppModule module,
      Provider<DeviceHelper> deviceManagerProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public PhotoCaptureManager get() {
    return providePhotoManager(module, deviceManagerProvider.get());
  }

  public static PhotoCaptureManagerFactory create(AppModule module, Provider<DeviceHelper> deviceManagerProvider) {
    return new PhotoCaptureManagerFactory(module, deviceManagerProvider);
  }

  public static PhotoCaptureManager providePhotoManager(AppModule instance, DeviceHelper deviceManager) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(instance.providePhotoManager(deviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
