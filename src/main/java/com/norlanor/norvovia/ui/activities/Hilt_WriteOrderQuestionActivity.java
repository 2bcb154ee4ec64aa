/*
 * Base activity that injects dependencies into WriteOrderQuestionActivity when its context becomes
 * available. inject() runs from a listener added in the constructor and casts the lazily created
 * component to the generated injector. The component manager is created once under componentLock
 * and then reused by generatedComponent(). ViewModels get a default factory from
 * DefaultViewModelFactories that wraps the one from ToolbarActivity.
 */
package com.norlanor.norvovia.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import com.norlanor.norvovia.view.base.BasePresenter;
import com.norlanor.norvovia.view.base.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.norlanor.norvovia.view_order.WriteOrderQuestionActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WriteOrderQuestionActivity<P extends BasePresenter<?>> extends ToolbarActivity<P> implements GeneratedComponentManager<Object> {
  /**
   * Volatile because it is read outside the lock in componentManager().
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject() run its body once per instance, however often it is called.
   */
  private boolean injected = false;

  Hilt_WriteOrderQuestionActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener cannot inject in the constructor itself, since no context exists yet.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    // Checked again inside the lock so two racing threads cannot both create a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WriteOrderQuestionActivity_GeneratedInjector) generatedComponent()).injectWriteOrderQuestionActivity((WriteOrderQuestionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
