/*
 * Binds a layout that includes view_holder_loading as a nested binding and exposes a TextView by
 * id; it has no variables of its own. sIncludes tells mapBindings that the root (index 0) contains
 * the include in slot 1, and the id map puts tvAllView in slot 2, giving three slots. The
 * constructor links the nested binding as contained. invalidateAll, hasPendingBindings and
 * executeBindings each pass on to it, so the parent is pending while either side is dirty, and a
 * parent pass also runs the child's.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of content_coordi_type, used by ui/viewholders/home/contents/ContentCoordiTypeViewHolder.
 */
public class ContentCoordiTypeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include hangs off layout index 0, the root. The name, slot and layout id arrays are read
    // by position, so they must stay the same length and order.
    sIncludes.setIncludes(0, new String[] {"view_holder_loading"}, new int[] {1}, new int[] {R.layout.view_holder_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvAllView, 2);
  }

  @NonNull
  public final ViewHolderLoadingBinding layoutLoading;

  @NonNull
  public final android.widget.TextView tvAllView;

  private long mDirtyFlags = -1L;

  public ContentCoordiTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContentCoordiTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.layoutLoading = (ViewHolderLoadingBinding) bindings[1];
    setContainedBinding(this.layoutLoading);
    this.tvAllView = (android.widget.TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    layoutLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutLoading);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
