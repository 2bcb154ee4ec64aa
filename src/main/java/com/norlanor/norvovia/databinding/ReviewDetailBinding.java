/*
 * Binds a review detail layout as the concrete ProductReviewItemBinding, with two included layouts
 * for user and evaluation info plus a photo list, a message and a like count. mapBindings sizes
 * the array at 6: root at 0, the includes at 1 and 2, and the id-mapped views at 3 to 5. Because
 * the includes are bindings themselves, invalidateAll, hasPendingBindings and executeBindings each
 * pass through to headerView and footerView after handling this object's own flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ReviewDetailBinding extends ProductReviewItemBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    static {
        // Both includes sit under slot 0, the root, and are given layout names and target indices
        // 1 and 2, so mapBindings builds those nested bindings into those slots.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, 
            new String[] {"review_user_info_item", "review_evaluation_info_item"},
            new int[] {1, 2},
            new int[] {R.layout.review_user_info_item,
                R.layout.review_evaluation_info_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.reviewPhotosRecyclerView, 3);
        viewsWithIds.put(R.id.reviewMessage, 4);
        viewsWithIds.put(R.id.reviewLikeCountTextView, 5);
    }

    public ReviewDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ReviewDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 2 is the local field count given to ViewDataBinding, and the first two view
        // arguments become headerView and footerView, which are registered below.
        super(bindingComponent, root, 2
            , (ReviewUserInfoItemBinding) bindings[1]
            , (ReviewEvaluationInfoItemBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registering each included binding as contained lets it follow this binding's rebinds.
        this.setContainedBinding(headerView);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.setContainedBinding(footerView);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This object has nothing of its own to bind, so the pass only flushes the two nested
        // bindings.
        executeBindingsOn(headerView);
        executeBindingsOn(footerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, so anyone polling this binding
        // also waits for the nested ones.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it;
                // the two includes are invalidated separately just after.
                dirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
