/*
 * Binds the coordi detail screen layout and exposes its like-count text and tag container for
 * callers to fill in from code. Instances come from inflate, which inflates the layout and builds
 * the binding, or from bind, which wraps a view that is already inflated; both use the default
 * binding component. No variables are declared, so the only state is the dirty mask, which
 * invalidateAll sets and executeBindings clears.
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

/** Binding of layout/coordi_detail_v2.xml (root in slot 0). */
public class CoordiDetailV2Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvLikeCount, 1);
    sViewsWithIds.put(R.id.tagContainer, 2);
  }

  @NonNull
  public final android.widget.TextView tvLikeCount;
  @NonNull
  public final android.widget.LinearLayout tagContainer;

  // status
  private long mDirtyFlags = -1;

  public CoordiDetailV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses three slots: the root at 0, tvLikeCount at 1 and tagContainer at 2, matching the ids
    // registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CoordiDetailV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvLikeCount = (android.widget.TextView) bindings[1];
    this.tagContainer = (android.widget.LinearLayout) bindings[2];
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
  public static CoordiDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with a null root the view is
    // created detached.
    return ViewDataBinding.<CoordiDetailV2Binding>inflateInternal(inflater, R.layout.coordi_detail_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordiDetailV2Binding bind(@NonNull View view) {
    // Wraps an existing view inflated from coordi_detail_v2 instead of inflating a new one.
    return (CoordiDetailV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coordi_detail_v2);
  }
}
