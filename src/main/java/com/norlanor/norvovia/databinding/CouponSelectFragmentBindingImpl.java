/*
 * Wraps the coupon select layout and hands its button, container, scroll view and toolbar to
 * SubmitBinding in slot order 1 to 4. There are no variables or observed fields, so setVariable
 * and onFieldChange refuse everything, and a rebind pass just zeroes mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_coupon_select.xml (root in slot 0). */
public class CouponSelectFragmentBindingImpl extends SubmitBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submitButton, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  // status
  private long mDirtyFlags = -1;

  public CouponSelectFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 covers index 0 for the root and indices 1 to 4 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CouponSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments go in slot order 1 to 4, which must match SubmitBinding's parameter order. The
    // four casts target different classes, so a slot holding an unexpected view fails the cast at
    // runtime.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so hasPendingBindings() is true right
    // after construction.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
