/*
 * Binds a review-row layout made of a rating bar and a user-name text. mapBindings fills three
 * slots: the root ConstraintLayout at 0, the rating bar at 1 and the name text at 2. The private
 * constructor passes the two id-mapped views upward and keeps the root locally. A bind pass only
 * clears the dirty flag that invalidateAll sets, because nothing is bound to variables.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ExternalReviewBinding extends RatingBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 is the root, so the two ids take slots 1 and 2, giving the 3 slots requested
        // below.
        viewIdMap.put(R.id.rb_external_review_detail_writer_satisfaction_rating, 1);
        viewIdMap.put(R.id.tv_external_review_user_name, 2);
    }

    public ExternalReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ExternalReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types must match what sits in each slot. For example, slot 1 must be an
        // AppCompatRatingBar or the cast throws.
        super(bindingComponent, root, 0
                , (AppCompatRatingBar) bindings[1]
                , (TextView) bindings[2]
        );
        // The root is not a superclass field, so it is kept here and its tag is cleared.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared and nothing else is done, since there are no expressions to
            // apply.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole binding dirty.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
