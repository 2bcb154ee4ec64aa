/*
 * Binds an item layout of an image and a name beneath a ConstraintLayout root, passing the two
 * views to RecommendProductItemBinding. The id map assigns the image to slot 1 and the name to
 * slot 2, with slot 0 for the root. No variables are defined, so the bind cycle only sets the
 * dirty flag in invalidateAll and clears it in executeBindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class NamedImageItemBinding extends RecommendProductItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.image, 1);
    viewIdMap.put(R.id.name, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public NamedImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 0, 1 and 2 are used (root, image, name), so mapBindings is called with a count of 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private NamedImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here, slot order and argument order match: the image comes first, then the name.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    // The root is kept here because the superclass receives only the image and the text view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so a caller that sets one gets false and the views stay
    // unchanged.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
