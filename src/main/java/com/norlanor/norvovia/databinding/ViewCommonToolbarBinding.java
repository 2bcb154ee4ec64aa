/*
 * Gives the common toolbar layout typed, final access to its back, title, search and basket views
 * while binding no data. The public constructor gets a five-slot array from mapBindings. The
 * private constructor casts slots 1 to 4 into those fields, tags the root and marks the binding
 * dirty. inflate and bind are static entry points through the default component, and
 * executeBindings merely resets the dirty flag.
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

/** Binding of layout/view_common_toolbar.xml (root in slot 0). */
public class ViewCommonToolbarBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot indices must match the private constructor: ivBack 1, tvTitle 2, ivSearch 3, ivBasket
    // 4.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivSearch, 3);
    sViewsWithIds.put(R.id.ivBasket, 4);
  }

  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.ImageView ivSearch;
  @NonNull
  public final android.widget.ImageView ivBasket;

  // status
  private long mDirtyFlags = -1;

  public ViewCommonToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots hold the root at 0 plus the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewCommonToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivBack = (android.widget.ImageView) bindings[1];
    // tvTitle is cast to TextView while its neighbours are ImageView casts; changing a view's type
    // in the layout means changing the matching cast here, or construction throws
    // ClassCastException.
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.ivSearch = (android.widget.ImageView) bindings[3];
    this.ivBasket = (android.widget.ImageView) bindings[4];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings pass; with no bound expressions, the views keep whatever
    // the layout itself sets.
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
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewCommonToolbarBinding>inflateInternal(inflater, R.layout.view_common_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommonToolbarBinding bind(@NonNull View view) {
    // Only valid for a view inflated from view_common_toolbar; the cast assumes the runtime
    // returns this class for that layout id.
    return (ViewCommonToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_common_toolbar);
  }
}
