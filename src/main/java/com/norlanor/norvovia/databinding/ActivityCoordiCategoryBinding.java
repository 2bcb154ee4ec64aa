/*
 * Binding for a category screen layout that includes a shared toolbar layout. The static tables
 * give five views with ids slots 1 to 5 and the included toolbar slot 6. mapBindings fills a
 * 7-slot array, and the constructor keeps each slot in a final field. The nested toolbar binding
 * is attached with setContainedBinding, and invalidateAll, hasPendingBindings and executeBindings
 * each pass through to it, so the header refreshes along with the outer binding.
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

/** Binding of layout/activity_coordi_category.xml (root in slot 0). */
public class ActivityCoordiCategoryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include sits under the view in slot 0, the root. view_common_toolbar names the include,
    // 6 is its slot, and the layout id tells mapBindings which binding class to build.
    sIncludes.setIncludes(0, new String[] {"view_common_toolbar"}, new int[] {6}, new int[] {R.layout.view_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.abl, 1);
    sViewsWithIds.put(R.id.vExternalFilter, 2);
    sViewsWithIds.put(R.id.rvMainCategory, 3);
    sViewsWithIds.put(R.id.clMainCategorySelect, 4);
    sViewsWithIds.put(R.id.vMainCategoryDim, 5);
  }

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout abl;
  @NonNull
  public final android.view.View vExternalFilter;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMainCategory;
  @NonNull
  public final android.widget.FrameLayout clMainCategorySelect;
  @NonNull
  public final android.view.View vMainCategoryDim;
  @NonNull
  public final ViewCommonToolbarBinding includeHeader;

  // status
  private long mDirtyFlags = -1;

  public ActivityCoordiCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root, the five views with ids and the include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityCoordiCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.abl = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.vExternalFilter = (android.view.View) bindings[2];
    this.rvMainCategory = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.clMainCategorySelect = (android.widget.FrameLayout) bindings[4];
    this.vMainCategoryDim = (android.view.View) bindings[5];
    this.includeHeader = (ViewCommonToolbarBinding) bindings[6];
    // Registers the header as a child of this binding, so a rebind the header asks for goes
    // through this outer binding.
    setContainedBinding(this.includeHeader);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts even when this binding's own flags are clear.
    if (includeHeader.hasPendingBindings()) {
      return true;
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
    // The outer layout binds nothing of its own, so its pass only runs the header's pending
    // bindings.
    executeBindingsOn(includeHeader);
  }

  @NonNull
  public static ActivityCoordiCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCoordiCategoryBinding>inflateInternal(inflater, R.layout.activity_coordi_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoordiCategoryBinding bind(@NonNull View view) {
    return (ActivityCoordiCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_coordi_category);
  }
}
