/*
 * Holds a single VeilRecyclerFrameView under a binding root. There is no inflate or bind helper
 * here, so only a subclass calling the protected constructor creates one.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class VeilRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final VeilRecyclerFrameView veilRecyclerView;

  protected VeilRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VeilRecyclerFrameView veilRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.veilRecyclerView = veilRecyclerView;
  }
}
