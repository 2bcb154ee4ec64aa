/*
 * Base bottom sheet fragment that injects dependencies into ProductOptionBottomSheetDialogFragment
 * when it attaches. Both onAttach overloads build a context wrapper tied to this fragment and then
 * inject once, using a component manager built lazily under a lock. getContext and the layout
 * inflater hand out that wrapper in place of the plain host context, and the default ViewModel
 * factory is wrapped by ViewModelFactories.
 */
package com.norlanor.norvovia.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norlanor.norvovia.base.BaseBottomSheetDialogFragment;
import com.norlanor.norvovia.base.BottomSheetPresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.ProductOptionBottomSheetDialogFragment_GeneratedInjector;

import hiltcomponent.CastHelper;
import hiltcomponent.Checks;
import hiltcomponent.ComponentHolder;

import hiltflags.ContextUtils;

import hiltviewmodel.ViewModelFactories;

public abstract class Hilt_ProductOptionBottomSheetDialogFragment<P extends BottomSheetPresenter> extends BaseBottomSheetDialogFragment<P> implements ComponentHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read from the first attach context; when false, getContext returns null while the fragment has
   * no host context.
   */
  private boolean contextFallbackEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for another activity, meaning this instance was
    // re-attached to a new host.
    Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Built only once, so later attaches reuse the first wrapper; this is why the activity check
    // above matters.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextFallbackEnabled = ContextUtils.isFallbackEnabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: only the first caller that finds it null builds
    // the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is never cleared, so re-attaching does not inject again.
      injected = true;
      ((ProductOptionBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).injectProductOptionBottomSheetDialogFragment((ProductOptionBottomSheetDialogFragment) CastHelper.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with fallback off this returns null, with
    // it on the existing wrapper is returned.
    if (super.getContext() == null && !contextFallbackEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that the returned factory wraps.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper from FragmentComponentManager, so views inflated here get
    // a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
