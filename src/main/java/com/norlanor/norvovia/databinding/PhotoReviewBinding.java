package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class PhotoReviewBinding extends ProductReviewsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots in total; the root at slot 0 includes three layouts filling slots
        // 1, 2 and 3, in the order of the names and layout ids given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"overall_satisfaction_item", "photo_review_slider_item", "pay_product_info_tab_review_item"},
            new int[] {1, 2, 3},
            new int[] {com.norlanor.norvovia.R.layout.overall_satisfaction_item,
                com.norlanor.norvovia.R.layout.photo_review_slider_item,
                com.norlanor.norvovia.R.layout.pay_product_info_tab_review_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public PhotoReviewBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhotoReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is passed as the local field count. The casts map slot 1 to ReviewSummaryBinding, slot
        // 3 to ProductSectionBinding and slot 2 to ContentRecyclerBinding, so the superclass
        // argument order differs from the include order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.norlanor.norvovia.databinding.ReviewSummaryBinding) bindings[1]
            , (com.norlanor.norvovia.databinding.ProductSectionBinding) bindings[3]
            , (com.norlanor.norvovia.databinding.ContentRecyclerBinding) bindings[2]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setContainedBinding(headerView);
        setContainedBinding(filterView);
        setContainedBinding(summaryView);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerView);
        executeBindingsOn(summaryView);
        executeBindingsOn(filterView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first include that reports work, so the order only affects which
        // includes are asked.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        if (filterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 sets only bit 3 and leaves bits 0 to 2 clear; each included binding is reset
            // before requestRebind().
            mDirtyFlags = 8;
        }
        headerView.invalidateAll();
        summaryView.invalidateAll();
        filterView.invalidateAll();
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
