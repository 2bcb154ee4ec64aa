/*
 * Binds a store rank detail layout made of an AppBarLayout, a RecyclerView and a FloatingView, and
 * stores one untyped popupAdapter variable. The variable arrives either through setVariable with
 * the BR.popupAdapter id or directly through setPopupAdapter. Both paths set bit 0x1 under the
 * instance lock and request a rebind, while invalidateAll sets bit 0x2. executeBindings only
 * clears the mask. getPopupAdapter returns whatever value was stored last, which may be null.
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

/** Binding of layout/activity_store_rank_detail.xml (root in slot 0). */
public class StoreRankDetailBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.floatingView, 3);
  }

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.norvovia.view.FloatingView floatingView;
  /**
   * Declared as a plain Object, so any adapter type can be stored and no cast is needed when it is
   * set.
   */
  @Nullable
  private java.lang.Object mPopupAdapter;

  // status
  private long mDirtyFlags = -1;

  public StoreRankDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root, then appBarLayout, recyclerView and floatingView at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StoreRankDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.floatingView = (com.norvovia.view.FloatingView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The id comes from the BR class. Any other id returns false and leaves mPopupAdapter
    // unchanged.
    if (com.norlanor.norvovia.BR.popupAdapter == variableId) {
      setPopupAdapter((java.lang.Object) variable);
      return true;
    }
    return false;
  }

  public void setPopupAdapter(@Nullable java.lang.Object popupAdapter) {
    // For example, flags are 0x2 after construction. Setting an adapter ORs in 0x1 to give 0x3,
    // and the next executeBindings resets them to 0.
    this.mPopupAdapter = popupAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.Object getPopupAdapter() {
    return mPopupAdapter;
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
  public static StoreRankDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates using the default DataBindingComponent. bind below does the same for a view that
    // was already inflated from this layout.
    return ViewDataBinding.<StoreRankDetailBinding>inflateInternal(inflater, R.layout.activity_store_rank_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreRankDetailBinding bind(@NonNull View view) {
    return (StoreRankDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_store_rank_detail);
  }
}
