/*
 * Binding implementation for a login-style layout with 20 views. The static table gives each view
 * id a slot, mapBindings fills the slot array from the inflated root, and the constructor passes
 * the slots to the LoginBinding superclass in a fixed order. The layout has no variables, so
 * setVariable refuses every id and executeBindings only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_edit_profile.xml (root in slot 0). */
public class AccountLinkBindingImpl extends LoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * A slot number is the index into the array that mapBindings returns. Slot 0 is the root, which
   * has no entry here because it is taken as the root view itself.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.signUpButton, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.kakaoLoginButton, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
    sViewsWithIds.put(R.id.emailText, 5);
    sViewsWithIds.put(R.id.passwordText, 6);
    sViewsWithIds.put(R.id.findIdText, 7);
    sViewsWithIds.put(R.id.findPasswordText, 8);
    sViewsWithIds.put(R.id.registerText, 9);
    sViewsWithIds.put(R.id.naverLoginButton, 10);
    sViewsWithIds.put(R.id.helpText, 11);
    sViewsWithIds.put(R.id.termsText, 12);
    sViewsWithIds.put(R.id.phoneNumberInput, 13);
    sViewsWithIds.put(R.id.phoneLayout, 14);
    sViewsWithIds.put(R.id.noticeText, 15);
    sViewsWithIds.put(R.id.emailLayout, 16);
    sViewsWithIds.put(R.id.passwordLayout, 17);
    sViewsWithIds.put(R.id.toolbar, 18);
    sViewsWithIds.put(R.id.loginButton, 19);
  }

  // status
  private long mDirtyFlags = -1;

  public AccountLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the slot count: the root in slot 0 plus the 19 ids mapped above. A new id needs both a
    // higher count and a matching superclass argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private AccountLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields. The arguments follow the superclass parameter order, not
    // slot order: slot 0 goes third, so each parameter must be cast from the right slot.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.kakao.usermgmt.LoginButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (com.nhn.android.naverlogin.ui.view.OAuthLoginButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (com.norlanor.norvovia.customview.PhoneNumberInputEditText) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[18]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]);
    // The root's layout tag was needed only while mapping, and it is cleared before setRootTag
    // stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The layout has no bound expressions, so bit 0 is the only flag, and setting it schedules
      // one pass of executeBindings.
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
    // The layout declares no variables, so every id is refused with false.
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
