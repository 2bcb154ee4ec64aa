/*
 * Binds a ConstraintLayout section holding a title text, an image, a second text and a
 * FixedSizedRecyclerView, each found by id and passed to the superclass. Construction maps the
 * tree once and schedules a first rebind. With no variables, rebinding only clears mDirtyFlags,
 * and hasPendingBindings simply reports whether that flag is nonzero.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class PhotoReviewSliderBinding extends ContentRecyclerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_review_slider_title, 1);
        sViewsWithIds.put(R.id.viewAllPhotoReviews, 2);
        sViewsWithIds.put(R.id.emptyPhotoReviewTextView, 3);
        sViewsWithIds.put(R.id.photoReviewRecyclerView, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;

    private long mDirtyFlags = -1L;
    public PhotoReviewSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotoReviewSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order: emptyPhotoReviewTextView (slot 3) first, then the
        // recycler (4), the title (1), and viewAllPhotoReviews (2), which is cast to
        // AppCompatImageView rather than a text view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.norlanor.norvovia.customview.FixedSizedRecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  /**
   * Returns false for any id, since no variables exist to set.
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
