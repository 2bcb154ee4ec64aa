package com.norlanor.norvovia.ui.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.norlanor.norvovia.base.BasePresenter;
import com.norlanor.norvovia.base.ToolbarActivity;

import um.b_2;

/**
 * Base for OrderDetailsActivity that injects its dependencies when a context becomes available.
 */
public abstract class Hilt_OrderDetailsActivity<P extends BasePresenter> extends ToolbarActivity<P> implements b_2 {
  /**
   * Volatile so the first, unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injectActivity from injecting more than once per instance.
   */
  private boolean injected = false;

  Hilt_OrderDetailsActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object b0() {
    return getComponentManager().b0();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sm.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Double-checked locking: only one manager is ever created, and later calls skip the lock.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((OrderDetailsActivityInjector) b0()).injectOrderDetailsActivity(((OrderDetailsActivity) um.d_2.a(this)));
    }
  }
}
