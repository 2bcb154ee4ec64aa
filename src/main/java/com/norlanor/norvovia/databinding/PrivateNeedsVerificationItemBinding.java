/*
 * Wraps the single image view of item_private_needs_verification. bind attaches an instance to an
 * already inflated view, using either the default component or a given one.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PrivateNeedsVerificationItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Stores the image view that the subclass found in the layout.
   */
  protected PrivateNeedsVerificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static PrivateNeedsVerificationItemBinding bind(@NonNull View view) {
    // Uses the app-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivateNeedsVerificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of item_private_needs_verification; the result is cast
    // to this abstract type.
    return (PrivateNeedsVerificationItemBinding)ViewDataBinding.bind(component, view, R.layout.item_private_needs_verification);
  }
}
