/*
 * Abstract holder for a search bar layout made of a ConstraintLayout container and a text view. A
 * subclass finds both views and passes them to the protected constructor, which keeps them in
 * final public fields.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView searchText;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView searchText) {
    // _localFieldCount is forwarded so ViewDataBinding can size its observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.searchText = searchText;
  }
}
