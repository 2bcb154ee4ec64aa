/*
 * Holds typed references to a layout's root and one ConstraintLayout, clButton, plus an untyped
 * state object that can be supplied through setVariable under BR.item. The constructors fill a
 * two-slot array with mapBindings, assign clButton, tag the root and mark the binding dirty. The
 * stored state is kept as a plain Object and executeBindings never reads it, so a binding pass
 * only clears the dirty flags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.BR;
import com.norlanor.norvovia.R;

/**
 * Binding of closet_header_recent_type, used by ui/viewholders/closet/ClosetHeaderRecentTypeViewHolder.
 */
public class ClosetHeaderRecentTypeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // clButton takes slot 1 because slot 0 is the root.
    sViewsWithIds.put(R.id.clButton, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clButton;

  @Nullable
  protected Object mState;

  /**
   * All bits start set, so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public ClosetHeaderRecentTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 covers the root and clButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ClosetHeaderRecentTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clButton = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; mState is never read here.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The id checked is BR.item, but the value goes to setState; since the parameter is an Object,
    // this never throws ClassCastException.
    if (BR.item == variableId) {
      setState((Object) variable);
    } else {
      // Other ids are reported as unknown.
      return false;
    }
    return true;
  }

  public void setState(@Nullable Object state) {
    // Stores the reference only, without setting a dirty flag or calling requestRebind.
    this.mState = state;
  }

  @Nullable
  public Object getState() {
    return mState;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
