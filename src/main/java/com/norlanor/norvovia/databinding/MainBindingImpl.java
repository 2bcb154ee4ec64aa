/*
 * Binds the main screen's root ConstraintLayout and four views with ids: a toolbar, a view pager,
 * a divider and a bottom navigation view. mapBindings fills a five-slot array in the order set by
 * sViewsWithIds, and the private constructor casts the slots into the parent's fields. The dirty
 * flag starts fully set, so a first rebind is pending from construction.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager;

public class MainBindingImpl extends MainActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.navigation, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  // status
  private long dirtyFlags = -1;

  public MainBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0 plus ids 1 to 4.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
  private MainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Arguments go divider, navigation, toolbar, view pager (slots 3, 4, 1, 2), which is the
      // parent's parameter order rather than slot order. Each cast would fail if its slot held a
      // different type.
      super(bindingComponent, root, 0
      , (View) bindings[3]
      , (BottomNavigationView) bindings[4]
      , (Toolbar) bindings[1]
      , (ClickableNoSwipeableViewPager) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
