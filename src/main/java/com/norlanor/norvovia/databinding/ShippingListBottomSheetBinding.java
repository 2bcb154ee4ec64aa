/*
 * Binds a shipping list bottom sheet: back and add icons, an add button area, the list, an
 * empty-state panel and a loading panel with a Lottie animation, all found by id at construction.
 * It also offers inflate and bind factories, so callers can create it from the layout id or attach
 * it to a view already inflated. No data is bound: the binding sets no variables, observes
 * nothing, and its rebind just clears the dirty flag, so callers drive the visibility and content
 * of these views directly.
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

/** Binding of layout/shipping_list_bottom_sheet.xml (root in slot 0). */
public class ShippingListBottomSheetBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The seven ids take slots 1 to 7, and the constructor reads the same indexes, so both lists
    // must change together.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivAdd, 2);
    sViewsWithIds.put(R.id.clAddButton, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.llEmpty, 5);
    sViewsWithIds.put(R.id.clLoading, 6);
    sViewsWithIds.put(R.id.vLoading, 7);
  }

  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.ImageView ivAdd;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAddButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.LinearLayout llEmpty;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoading;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView vLoading;

  // status
  private long mDirtyFlags = -1;

  public ShippingListBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: seven mapped views plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ShippingListBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivBack = (android.widget.ImageView) bindings[1];
    this.ivAdd = (android.widget.ImageView) bindings[2];
    this.clAddButton = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.llEmpty = (android.widget.LinearLayout) bindings[5];
    this.clLoading = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    // vLoading must be a LottieAnimationView in the layout, or this cast throws
    // ClassCastException.
    this.vLoading = (com.airbnb.lottie.LottieAnimationView) bindings[7];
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
  public static ShippingListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true and a non-null root, the sheet's view is added to
    // it, and otherwise it is only returned.
    return ViewDataBinding.<ShippingListBottomSheetBinding>inflateInternal(inflater, R.layout.shipping_list_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShippingListBottomSheetBinding bind(@NonNull View view) {
    // Takes a view already inflated from shipping_list_bottom_sheet; the default component creates
    // the binding for it, and the result is cast to this type.
    return (ShippingListBottomSheetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shipping_list_bottom_sheet);
  }
}
