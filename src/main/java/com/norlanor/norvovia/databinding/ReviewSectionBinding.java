/*
 * Binds a product page's review section, which has two parallel parts: one for reviews and one for
 * external reviews. Each part has a title, a view-all control, an empty-state text and a recycler
 * view. ViewDataBinding maps the inflated tree into thirteen slots using the static id table. The
 * private constructor casts each slot to its widget type for the parent's fields. There are no
 * variables or observable fields, so each binding pass just clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ReviewSectionBinding extends ProductSectionBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.reviewTitle, 1);
        viewIds.put(R.id.viewAllPhotoReviews, 2);
        viewIds.put(R.id.reviewEmptyView, 3);
        viewIds.put(R.id.recyclerView, 4);
        viewIds.put(R.id.viewAllReviews, 5);
        viewIds.put(R.id.externalReviewTitle, 6);
        viewIds.put(R.id.viewAllExternalReviewTitle, 7);
        viewIds.put(R.id.externalReviewEmptyView, 8);
        viewIds.put(R.id.externalReviewRecyclerView, 9);
        viewIds.put(R.id.viewAllExternalReviews, 10);
        // Slots 11 and 12 are ConstraintLayout Groups, which switch the visibility of their
        // referenced views together.
        viewIds.put(R.id.groupReview, 11);
        viewIds.put(R.id.il_external_review_evaluation_info, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReviewSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 plus the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }
    private ReviewSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the external-review views first, so the indices here run out of slot
        // order, such as 8, 9 and 6 before 11.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then stores this binding on it for lookup
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true if there is a pending binding that has not yet been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, because no observable field is registered whose change could require a
    // rebind.
    return false;
  }
}
