/*
 * Builds the contact screen binding from an inflated view. mapBindings collects the root and the
 * six views with ids into an array, the private constructor casts each slot into the parent's
 * fields, and a dirty-flag word tracks whether a rebind is pending. The layout has no variables or
 * observable fields, so executeBindings only clears the flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class ContactUsBindingImpl extends ContactUsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
   * six ids take slots 1 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.contactViaKakao, 2);
    sViewsWithIds.put(R.id.contactViaEmail, 3);
    sViewsWithIds.put(R.id.goFaqTextView, 4);
    sViewsWithIds.put(R.id.productInquiryGuideTextView, 5);
    sViewsWithIds.put(R.id.goProductInquiryButton, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  // status
  private long dirtyFlags = -1;

  public ContactUsBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The count 7 is the array size: the root at index 0 plus the six mapped ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }
  /**
   * Nothing is bound from data, so this only clears the flags, which makes hasPendingBindings
   * report false afterwards.
   */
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

  /**
   * Sets a single dirty bit and asks the library to schedule executeBindings. The lock keeps this
   * write from interleaving with the reset there.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
  private ContactUsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The email view in slot 3 is passed before the view in slot 2 because the parent
      // constructor takes the email view first.
      super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[3]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[4]
      , (AppCompatTextView) bindings[6]
      , (AppCompatTextView) bindings[5]
      , (CenteredTitleToolbar) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag, then setRootTag stores this binding on the root so the library
    // can find it from the view. invalidateAll comes last so the first rebind is requested only
    // once every field is set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Returns false for every variable id, since the layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
