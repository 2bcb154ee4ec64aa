/*
 * Maps sixteen id-tagged views of the coupon product-selection layout, plus its root, into typed
 * fields and runs the dirty-flag cycle with nothing to bind. The public constructor builds a
 * 17-slot array. The private constructor passes slots 1 to 16 to BasePageBinding in that class's
 * parameter order and keeps slot 0 as rootLayout. invalidateAll marks the single flag bit and
 * requests a rebind, executeBindings clears it, and setVariable and onFieldChange refuse every
 * input.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class CouponSelectProductBinding extends BasePageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The map is created at its declaration and the static block only fills it; slots run from 1 to
   * 16, leaving 0 for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.nsv_coupon_select_product, 2);
    sViewsWithIds.put(R.id.cl_coupon_select_product_item_root, 3);
    sViewsWithIds.put(R.id.v_coupon_info_background, 4);
    sViewsWithIds.put(R.id.iv_coupon, 5);
    sViewsWithIds.put(R.id.tv_coupon_title, 6);
    sViewsWithIds.put(R.id.tv_coupon_main_desc, 7);
    sViewsWithIds.put(R.id.date, 8);
    sViewsWithIds.put(R.id.tv_coupon_select_desc, 9);
    sViewsWithIds.put(R.id.productInfoContainer, 10);
    sViewsWithIds.put(R.id.divider, 11);
    sViewsWithIds.put(R.id.tv_selected_product_total_price_title, 12);
    sViewsWithIds.put(R.id.tv_selected_product_total_price, 13);
    sViewsWithIds.put(R.id.tv_selected_coupon_total_price_title, 14);
    sViewsWithIds.put(R.id.tv_selected_coupon_total_price, 15);
    sViewsWithIds.put(R.id.btn_coupon_apply, 16);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CouponSelectProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root slot plus sixteen mapped ids; there are no includes, so sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CouponSelectProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow BasePageBinding's parameter order, not slot order, so slot 16, the apply
    // button, comes first. A widget type changed in the layout must be changed here too, or the
    // cast fails during construction.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.LinearLayout) bindings[10]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No local fields were passed to super, so the single flag is 0x1.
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
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
