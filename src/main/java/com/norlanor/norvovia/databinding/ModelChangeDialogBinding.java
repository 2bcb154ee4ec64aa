/*
 * Holds a dialog's model image, title text, model list and confirm text, and creates itself by
 * inflating R.layout.dialog_model_change. The three-argument inflate forwards to the four-argument
 * one with the default component. That one calls inflateInternal to inflate the layout and return
 * the typed binding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class ModelChangeDialogBinding extends ViewDataBinding {
  public final AppCompatImageView modelImageView;

  public final AppCompatTextView titleTextView;

  public final RecyclerView modelRecyclerView;

  public final AppCompatTextView confirmTextView;

  protected ModelChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView modelImageView, AppCompatTextView titleTextView,
      RecyclerView modelRecyclerView, AppCompatTextView confirmTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelImageView = modelImageView;
    this.titleTextView = titleTextView;
    this.modelRecyclerView = modelRecyclerView;
    this.confirmTextView = confirmTextView;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  public static ModelChangeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelChangeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_model_change, root, attachToRoot, component);
  }
}
