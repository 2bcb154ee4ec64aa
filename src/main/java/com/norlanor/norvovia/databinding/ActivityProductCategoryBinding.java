/*
 * Binds the product category screen, where a pinned filter row in slot 4 holds an included header
 * layout whose own binding sits in slot 5. mapBindings fills ten slots, and the private
 * constructor casts each into a field and registers the nested header binding as a child.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding and then pass the
 * same call to the header, so the header rebinds in step with its parent. The one variable, popup,
 * is stored untyped and marks bit 0x1 dirty.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_product_category.xml (root in slot 0). */
public class ActivityProductCategoryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: the root in 0, id views in 1 to 3 and 6 to 9, the filter row in 4 and the
    // included header in 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Says view 4 contains the include, whose binding is built from the header layout and goes in
    // slot 5.
    sIncludes.setIncludes(4, new String[] {"product_category_header"}, new int[] {5}, new int[] {R.layout.product_category_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.layoutHeader, 2);
    sViewsWithIds.put(R.id.layoutEntrance, 3);
    // The ids skip 4 and 5, which mapBindings fills from the row's tag and from the include
    // instead.
    sViewsWithIds.put(R.id.rvProducts, 6);
    sViewsWithIds.put(R.id.fvTop, 7);
    sViewsWithIds.put(R.id.btnCoordi, 8);
    sViewsWithIds.put(R.id.clSnackBar, 9);
  }

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  @NonNull
  public final android.widget.LinearLayout layoutHeader;
  @NonNull
  public final android.widget.LinearLayout layoutEntrance;
  @NonNull
  public final android.widget.LinearLayout llPinFilter;
  @NonNull
  public final ProductCategoryHeaderBinding layoutStickyFilter;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProducts;
  @NonNull
  public final com.norvovia.view.FloatingView fvTop;
  @NonNull
  public final android.widget.ImageView btnCoordi;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSnackBar;
  @Nullable
  private java.lang.Object mPopup;

  // status
  private long mDirtyFlags = -1;

  public ActivityProductCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityProductCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.layoutHeader = (android.widget.LinearLayout) bindings[2];
    this.layoutEntrance = (android.widget.LinearLayout) bindings[3];
    this.llPinFilter = (android.widget.LinearLayout) bindings[4];
    // Row 4 has no id entry, so it was found by its binding tag; the tag is cleared once mapped.
    this.llPinFilter.setTag(null);
    this.layoutStickyFilter = (ProductCategoryHeaderBinding) bindings[5];
    // Makes this binding the header's parent, so the header is bound through executeBindingsOn
    // below.
    setContainedBinding(this.layoutStickyFilter);
    this.rvProducts = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.fvTop = (com.norvovia.view.FloatingView) bindings[7];
    this.btnCoordi = (android.widget.ImageView) bindings[8];
    this.clSnackBar = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the all-invalidate bit, kept apart from 0x1 for popup.
      mDirtyFlags = 0x2L;
    }
    // Also dirties the header, so one call refreshes both bindings.
    layoutStickyFilter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Dirty state in the header counts too: a clean parent with a dirty header still reports
    // pending work.
    if (layoutStickyFilter.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 52 is the only variable; any other id returns false.
    if (52 == variableId) {
      setPopup(variable);
      return true;
    }
    return false;
  }

  public void setPopup(@Nullable java.lang.Object popup) {
    this.mPopup = popup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.Object getPopup() {
    return mPopup;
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
    // Flags are cleared first, then the header's pending bindings run; no view of this layout
    // reads mPopup here.
    executeBindingsOn(layoutStickyFilter);
  }
}
