/*
 * Binds an inflated layout, exposing one ConstraintLayout by id and holding an item that can be
 * set by variable id through setVariable or directly through setItem. The item is only stored:
 * executeBindings reads neither it nor any view and just clears the dirty flag.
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
 * Binding of item_product_detail_questions_more, used by
 * ui/viewholders/product_detail/question/ProductDetailQuestionsMoreViewHolder.
 */
public class ProductDetailQuestionsMoreBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Places the view with this id at index 1, which the constructor casts to ConstraintLayout;
    // index 0 is the root.
    sViewsWithIds.put(R.id.clMore, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMore;

  /**
   * Null until set through setItem or setVariable.
   */
  @Nullable
  protected mh.ProductDetailItem mItem;

  private long mDirtyFlags = -1L;

  public ProductDetailQuestionsMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProductDetailQuestionsMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clMore = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A matching BR.item id stores the value and returns true; any other id returns false. A
    // non-null value of another type makes the cast throw ClassCastException.
    if (BR.item == variableId) {
      setItem((mh.ProductDetailItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(@Nullable mh.ProductDetailItem item) {
    // No dirty bit is set and no rebind is requested here.
    this.mItem = item;
  }

  @Nullable
  public mh.ProductDetailItem getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
