/*
 * Wires a screen built from a refreshable RecyclerView, a check box inside its container, two
 * buttons, price text views and an empty-state layout to a binding object. mapBindings fills a
 * twelve-slot array, with the root ConstraintLayout in slot 0 and slots 1 to 11 filled by id. The
 * private constructor then passes those slots to ListScreenBinding in its own parameter order.
 * Because no variables are bound, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a single flag.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CartBinding extends ListScreenBinding {
  /**
   * No include tags, so every slot holds a plain view.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Eleven ids mapped to slots 1 to 11; a new id needs a free slot and a larger array size in the
   * constructor below.
   */
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    viewIdMap.put(com.norlanor.norvovia.R.id.toolbar, 1);
    viewIdMap.put(com.norlanor.norvovia.R.id.refreshLayout, 2);
    viewIdMap.put(com.norlanor.norvovia.R.id.checkContainer, 3);
    viewIdMap.put(com.norlanor.norvovia.R.id.check, 4);
    viewIdMap.put(com.norlanor.norvovia.R.id.delete, 5);
    viewIdMap.put(com.norlanor.norvovia.R.id.recyclerView, 6);
    viewIdMap.put(com.norlanor.norvovia.R.id.totalPriceContainer, 7);
    viewIdMap.put(com.norlanor.norvovia.R.id.prevPrice, 8);
    viewIdMap.put(com.norlanor.norvovia.R.id.totalPrice, 9);
    viewIdMap.put(com.norlanor.norvovia.R.id.purchase, 10);
    viewIdMap.put(com.norlanor.norvovia.R.id.emptyView, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CartBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 here is one root slot plus the eleven mapped ids; any slot left unfound stays null in
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private CartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows ListScreenBinding's parameters, not slot numbers. For example, slot 4 (the
    // check box) comes first and slot 1 (the toolbar) is ninth. The buttons at slots 5 and 10, the
    // text views at 8 and 9, and the ConstraintLayouts at 3 and 7 share types, so swapping either
    // pair would compile but bind the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that located the root, before setRootTag marks it with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0 is the only flag in use, so 0x1 means one full pass is pending.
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
  protected void executeBindings() {
    // With no expressions to evaluate, a pass amounts to clearing the flag under the lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any variable id, since the layout declares none.
    return false;
  }

  /**
   * No observed fields, so field changes never request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
