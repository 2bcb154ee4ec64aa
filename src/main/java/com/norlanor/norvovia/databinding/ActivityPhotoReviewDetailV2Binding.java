/*
 * Binds the photo review detail layout: the public constructor has mapBindings walk the view tree
 * into three slots (root, pager, container), and the private constructor casts those slots into
 * the final fields. One optional Activity variable is kept in mActivity, and a long of dirty bits
 * records pending work. setActivity and invalidateAll set bits and ask for a rebind, and
 * executeBindings clears them. inflate and bind build an instance from the layout or from an
 * already inflated view.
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

/** Binding of layout/photo_review_detail.xml (root in slot 0). */
public class ActivityPhotoReviewDetailV2Binding extends ViewDataBinding {
  /**
   * No included layouts, so null is passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to binding slots; slot 0 is taken by the root, so numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.photoReviewContainer, 2);
  }

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;
  @NonNull
  public final android.widget.FrameLayout photoReviewContainer;
  @Nullable
  private android.app.Activity mActivity;

  // status
  private long mDirtyFlags = -1;

  public ActivityPhotoReviewDetailV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must cover slots 0 to 2, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityPhotoReviewDetailV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.pager = (androidx.viewpager.widget.ViewPager) bindings[1];
    this.photoReviewContainer = (android.widget.FrameLayout) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks everything dirty at construction, so the first scheduled rebind runs executeBindings
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the all-invalidate bit, kept apart from 0x1, which setActivity uses.
      mDirtyFlags = 0x2L;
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
    // Only id 1 is accepted; any other id returns false, so the caller learns this layout has no
    // such variable. A value that is not an Activity makes the cast throw ClassCastException.
    if (1 == variableId) {
      setActivity((android.app.Activity) variable);
      return true;
    }
    return false;
  }

  public void setActivity(@Nullable android.app.Activity activity) {
    // The field is written outside the lock; only the dirty bit is guarded.
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public android.app.Activity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a value from mActivity here, so executing only resets the bits and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityPhotoReviewDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPhotoReviewDetailV2Binding>inflateInternal(inflater, R.layout.photo_review_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoReviewDetailV2Binding bind(@NonNull View view) {
    return (ActivityPhotoReviewDetailV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.photo_review_detail);
  }
}
