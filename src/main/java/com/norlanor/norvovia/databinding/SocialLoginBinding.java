/*
 * Wires a sign-in options screen to LoginOptionsBinding. The screen has a toolbar, two
 * ConstraintLayout rows with text views showing connection state, a Kakao LoginButton and a Naver
 * OAuthLoginButton. mapBindings fills a nine-slot array with the root LinearLayout in slot 0 and
 * ids in slots 1 to 8, and the private constructor reorders them to match the superclass. No data
 * is bound, so the flag methods only track one pending pass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialLoginBinding extends LoginOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Eight ids fill slots 1 to 8; both SDK buttons are located by id like any other view.
   */
  private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

  static {
    viewIdMap.put(com.norlanor.norvovia.R.id.toolbar, 1);
    viewIdMap.put(com.norlanor.norvovia.R.id.signInWithNaver, 2);
    viewIdMap.put(com.norlanor.norvovia.R.id.naverConnected, 3);
    viewIdMap.put(com.norlanor.norvovia.R.id.signInWithKakao, 4);
    viewIdMap.put(com.norlanor.norvovia.R.id.tv_social_name_kakao, 5);
    viewIdMap.put(com.norlanor.norvovia.R.id.kakaoConnected, 6);
    viewIdMap.put(com.norlanor.norvovia.R.id.kakao, 7);
    viewIdMap.put(com.norlanor.norvovia.R.id.naver, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public SocialLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private SocialLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order runs slots 7, 6, 8, 3, 4, 2, 1, 5 to match the superclass. Slots 6, 3 and 5 are
    // text views and slots 4 and 2 are ConstraintLayouts, so mixing up one of those groups would
    // compile but bind the wrong view.
    super(bindingComponent, root, 0
        , (com.kakao.usermgmt.LoginButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.nhn.android.naverlogin.ui.view.OAuthLoginButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag and then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is flag 0, the layout-wide flag set on every full invalidation.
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
    // A pass only resets the flags, because nothing in the layout is bound to data.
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
    // Any variable id is rejected, since none is declared.
    return false;
  }

  /**
   * No observed fields, so false for every change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
