/*
 * Concrete FitChangeDialogBinding that locates five views of the dialog layout and passes them to
 * the superclass constructor: closeIcon, titleText, tabLayout, submitText and pager. The dialog
 * takes no variables and has no observable fields. Its only state is a dirty mask that
 * invalidateAll sets to 0x1 and executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/fragment_fit_change_dialog.xml (root in slot 0). */
public class TabFragmentBindingImpl extends FitChangeDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 5 here must line up with the casts in the private constructor. For example, slot
    // 3 holds tabLayout and is cast to TabLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeIcon, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.submitText, 4);
    sViewsWithIds.put(R.id.pager, 5);
  }

  // status
  private long mDirtyFlags = -1;

  public TabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses six slots: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in slot order, so the superclass receives them as ImageView, TextView,
    // TabLayout, TextView and ViewPager.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough, because nothing else can mark this binding as dirty.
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
}
