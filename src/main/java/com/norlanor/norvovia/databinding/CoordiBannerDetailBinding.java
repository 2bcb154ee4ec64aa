/*
 * Binds coordi_banner_detail, exposing a LinearLayout and a TextView by id, with no variables or
 * expressions. The static inflate and bind methods hand the layout id and the default component to
 * ViewDataBinding, which builds the binding. Construction maps the root to slot 0 and the two
 * views to slots 1 and 2, clears the root tag, registers the binding on the root and schedules a
 * rebind. Each pass only clears the dirty flag.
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

/** Binding of layout/coordi_banner_detail.xml (root in slot 0). */
public class CoordiBannerDetailBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftContainer, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }

  @NonNull
  public final android.widget.LinearLayout leftContainer;
  @NonNull
  public final android.widget.TextView tvTitle;

  // status
  private long mDirtyFlags = -1;

  public CoordiBannerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, leftContainer at 1 and tvTitle at 2, matching sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CoordiBannerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.leftContainer = (android.widget.LinearLayout) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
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
  public static CoordiBannerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; a null root leaves it unattached.
    return ViewDataBinding.<CoordiBannerDetailBinding>inflateInternal(inflater, R.layout.coordi_banner_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordiBannerDetailBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from coordi_banner_detail, passing the default component and
    // that layout id.
    return (CoordiBannerDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coordi_banner_detail);
  }
}
