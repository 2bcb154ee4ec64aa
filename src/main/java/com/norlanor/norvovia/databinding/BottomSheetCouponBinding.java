/*
 * Gives typed access to the RecyclerView in bottom_sheet_coupon; the layout binds no variables or
 * expressions. The public constructor maps the view tree into a two-slot array. The private
 * constructor takes the list from slot 1, clears the root's tag, stores itself on the root and
 * invalidates. The framework's next pass then calls executeBindings, which only clears
 * mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/bottom_sheet_coupon.xml (root in slot 0). */
public class BottomSheetCouponBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // 1 is the slot this view gets in the array mapBindings returns; it must stay below the size 2
    // given in the constructor.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  // status
  private long mDirtyFlags = -1;

  public BottomSheetCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BottomSheetCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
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

  @NonNull
  public static BottomSheetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root and attachToRoot have their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<BottomSheetCouponBinding>inflateInternal(inflater, R.layout.bottom_sheet_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCouponBinding bind(@NonNull View view) {
    return (BottomSheetCouponBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_coupon);
  }
}
