/*
 * Provides Hilt field injection for a ToolbarActivity subclass that must be an
 * OrderHistoryActivity at runtime. A context listener registered at construction calls
 * injectActivity. That method gets the component from an ActivityComponentManager created on first
 * use, casts it to OrderHistoryActivityInjector and injects this instance. generatedComponent
 * shares that manager, and ViewModels requested without an explicit factory go through Hilt's
 * activity factory.
 */
package com.norlanor.norvovia.ui.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.norlanor.norvovia.view.base.BasePresenter;
import com.norlanor.norvovia.view.base.ToolbarActivity;

import com.norlanor.norvovia.view_order.OrderHistoryActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrderHistoryActivity<P extends BasePresenter<?>> extends ToolbarActivity<P> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_OrderHistoryActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Final, so subclasses cannot replace the component; the first call creates the manager if
   * injection has not already done so.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // The outer check skips the lock once the manager exists; the inner check keeps two racing
    // threads from both creating one.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((OrderHistoryActivityInjector) generatedComponent()).injectOrderHistoryActivity(((OrderHistoryActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
