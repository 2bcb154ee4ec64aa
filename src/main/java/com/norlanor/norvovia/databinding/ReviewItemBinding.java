/*
 * Binds a written-review item and passes its views to ProductMyReviewItemBinding. The
 * ConstraintLayout root holds a product image and name, purchase and update dates, review text, a
 * photo container, an edit view, a like icon with its count and background, a divider, and an
 * included evaluation layout. The included binding, reviewContent, is registered as a child. Each
 * lifecycle method handles this binding's flag first and then forwards to reviewContent, so the
 * include is invalidated, executed and checked together with its parent.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ReviewItemBinding extends ProductMyReviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The evaluation layout is included under the root at slot 0 and its binding occupies slot
        // 1. The ids fill slots 2 to 12, so mapBindings needs thirteen slots.
        sIncludes.setIncludes(0, new String[]{"review_evaluation_info_item"}, new int[]{1}, new int[]{R.layout.review_evaluation_info_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.writtenReviewImageView, 2);
        sViewsWithIds.put(R.id.writtenReviewProductName, 3);
        sViewsWithIds.put(R.id.purchaseDateTextView, 4);
        sViewsWithIds.put(R.id.reviewMessage, 5);
        sViewsWithIds.put(R.id.reviewPhotosContainer, 6);
        sViewsWithIds.put(R.id.reviewEditTextView, 7);
        sViewsWithIds.put(R.id.reviewUpdateDateTextView, 8);
        sViewsWithIds.put(R.id.reviewLikeBackground, 9);
        sViewsWithIds.put(R.id.iv_review_like, 10);
        sViewsWithIds.put(R.id.reviewLikeCountTextView, 11);
        sViewsWithIds.put(R.id.endDividerView, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public ReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared and takes bit 0x1, so invalidateAll uses the next bit,
        // 0x2. Arguments follow the superclass constructor order, with the included binding fifth.
        super(bindingComponent, root, 1
                , (View) bindings[12]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (ReviewEvaluationInfoItemBinding) bindings[1]
                , (View) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        // This must follow super, which assigns reviewContent from slot 1. Registering it lets
        // rebinding flow from this binding into the include.
        setContainedBinding(this.reviewContent);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The include runs after this binding's flags are reset, and it does nothing unless it has
        // pending work of its own.
        executeBindingsOn(this.reviewContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.reviewContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.reviewContent.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
