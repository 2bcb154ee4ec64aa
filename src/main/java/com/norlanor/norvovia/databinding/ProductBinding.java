/*
 * Binds the product detail activity layout and hands its ten views with ids to callers as final
 * fields. The static table gives each id a slot from 1 to 10, and mapBindings fills an 11-slot
 * array with the root at 0. The private constructor copies each slot into its field. inflate and
 * bind are the entry points: one inflates activity_product_detail and builds this binding, the
 * other wraps a view that is already inflated. No layout variables exist, so setVariable refuses
 * every id and executeBindings just clears the dirty flag.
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

/** Binding of layout/activity_product_detail.xml (root in slot 0). */
public class ProductBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here are the indexes the constructor reads. Adding a view means a new slot, a
    // new cast in the constructor and a higher count passed to mapBindings.
    sViewsWithIds.put(R.id.appbarLayout, 1);
    sViewsWithIds.put(R.id.clToolbarFadeLayer, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
    sViewsWithIds.put(R.id.btnShare, 5);
    sViewsWithIds.put(R.id.btnCart, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.vpProductDetail, 8);
    sViewsWithIds.put(R.id.llSizeRefTooltip, 9);
    sViewsWithIds.put(R.id.composeView, 10);
  }

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbarLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clToolbarFadeLayer;
  @NonNull
  public final android.widget.ImageView btnBack;
  @NonNull
  public final android.widget.ImageView btnClose;
  @NonNull
  public final android.widget.ImageView btnShare;
  @NonNull
  public final android.widget.ImageView btnCart;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpProductDetail;
  @NonNull
  public final android.widget.LinearLayout llSizeRefTooltip;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  // status
  private long mDirtyFlags = -1;

  public ProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is slot 0 for the root plus slots 1 to 10 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appbarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.clToolbarFadeLayer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.btnBack = (android.widget.ImageView) bindings[3];
    this.btnClose = (android.widget.ImageView) bindings[4];
    this.btnShare = (android.widget.ImageView) bindings[5];
    this.btnCart = (android.widget.ImageView) bindings[6];
    this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[7];
    this.vpProductDetail = (androidx.viewpager2.widget.ViewPager2) bindings[8];
    this.llSizeRefTooltip = (android.widget.LinearLayout) bindings[9];
    this.composeView = (androidx.compose.ui.platform.ComposeView) bindings[10];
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
  public static ProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. root and attachToRoot keep their usual LayoutInflater
    // meaning for the parent.
    return ViewDataBinding.<ProductBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductBinding bind(@NonNull View view) {
    // Passing the layout id lets the library pick the binding class for activity_product_detail,
    // which is why the cast to ProductBinding holds.
    return (ProductBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_product_detail);
  }
}
