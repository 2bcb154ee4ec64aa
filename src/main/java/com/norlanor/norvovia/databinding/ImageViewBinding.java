/*
 * Binds a layout that consists of a single AppCompatImageView, which is also the root, to the
 * ImageOnlyBinding superclass. With no variables and no observed fields, the bind cycle reduces to
 * setting, checking and clearing one dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageViewBinding extends ImageOnlyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  // dirty flag
  private long dirtyFlags = -1;

  public ImageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A null id map means no view is looked up by id, and the single slot holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }
  private ImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
      );
    // imageView is the superclass field that received bindings[0], so this clears the root view's
    // own tag.
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the instance lock, but requestRebind runs outside it, so the lock
    // is never held while a rebind is scheduled.
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
