/*
 * Binds the category header layout, exposing its HorizontalScrollView and holding an untyped item.
 * Two dirty bits are kept: invalidateAll sets 0x2 and setItem ORs in 0x1, and hasPendingBindings
 * reports true while either bit is set. executeBindings clears both without touching views, so the
 * item is only held for getItem.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/product_category_header.xml (the filter strip of the product category screen). */
public class ProductCategoryHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hsvFilter, 1);
  }

  @NonNull
  public final android.widget.HorizontalScrollView hsvFilter;
  @Nullable
  private java.lang.Object mItem;

  // status
  private long mDirtyFlags = -1;

  public ProductCategoryHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and hsvFilter at 1 from the static table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProductCategoryHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.hsvFilter = (android.widget.HorizontalScrollView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is a plain assignment, not an OR, so an earlier item bit is replaced. The binding
      // still counts as pending because the value is nonzero.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (28 == variableId) {
      setItem(variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable java.lang.Object item) {
    this.mItem = item;
    synchronized(this) {
      // Worked case: after construction the flags are 0x2. Calling setItem before the first
      // executeBindings makes them 0x3, and executeBindings brings them back to 0.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.Object getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
