/*
 * Binds an inflated login layout to its parent ActivityLoginBinding. A static id table assigns
 * twelve views to slots 1 to 12, and mapBindings collects them in one pass over the tree. The
 * constructor casts each slot to its widget type before handing it to the parent. No variables
 * exist, so the dirty bit is set by invalidateAll and cleared by executeBindings without touching
 * any view.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_login.xml (root in slot 0). */
public class LoginFragmentBindingImpl extends ActivityLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.kakaoLoginButton, 1);
    sViewsWithIds.put(R.id.naverLoginButton, 2);
    sViewsWithIds.put(R.id.kakaoIcon, 3);
    sViewsWithIds.put(R.id.naverIcon, 4);
    sViewsWithIds.put(R.id.googleIcon, 5);
    sViewsWithIds.put(R.id.buttonContainer, 6);
    sViewsWithIds.put(R.id.arrowIcon, 7);
    sViewsWithIds.put(R.id.skipButton, 8);
    sViewsWithIds.put(R.id.closeIcon, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.titleText, 11);
    // Indices run 1 to 12 with no gaps; adding a view means giving it the next index and raising
    // the slot count passed to mapBindings.
    sViewsWithIds.put(R.id.nextButton, 12);
  }

  // status
  private long mDirtyFlags = -1;

  public LoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at index 0 plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 are cast to the two third-party login button classes, so the layout must
    // declare those exact types under those ids. Arguments follow slot order 1 to 12, which the
    // parent constructor takes positionally.
    super(bindingComponent, root, 0
        , (com.kakao.usermgmt.LoginButton) bindings[1]
        , (com.nhn.android.naverlogin.ui.view.OAuthLoginButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]);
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
}
