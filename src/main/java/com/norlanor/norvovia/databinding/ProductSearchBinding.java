/*
 * Binds a product search list layout that embeds one included layout. mapBindings fills 13 slots:
 * root at 0, the include host at 1, the included binding at 2, and ids at 3 to 12. The private
 * constructor passes these upward as typed fields and registers the included binding, held as
 * header, as a child. Each refresh step reaches both bindings: invalidateAll marks both dirty,
 * hasPendingBindings checks both, and executeBindings runs both.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductSearchBinding extends ProductListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout containerLayout;

    private final ConstraintLayout listLayout;

    /**
     * Set to all bits, so the binding counts as pending until the first run.
     */
    private long dirtyFlags = -1;

    static {
        // The 13 slots cover indices 0 to 12.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1 hosts the include, and slot 2 receives the binding of the included
        // content_shimmer_product_for_grid layout.
        includedLayouts.setIncludes(1,
                new String[]{"content_shimmer_product_for_grid"},
                new int[]{2},
                new int[]{R.layout.content_shimmer_product_for_grid});
        // Ids start at slot 3 because slots 0 to 2 are taken by the root, the include host and the
        // included binding.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.searchContainer, 4);
        viewIdMap.put(R.id.searchView, 5);
        viewIdMap.put(R.id.clear, 6);
        viewIdMap.put(R.id.category, 7);
        viewIdMap.put(R.id.sort, 8);
        viewIdMap.put(R.id.refreshLayout, 9);
        viewIdMap.put(R.id.productRecyclerView, 10);
        viewIdMap.put(R.id.emptyView, 11);
        viewIdMap.put(R.id.lottieLike, 12);
    }

    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up goes with the single included binding. Slot 2 is cast to
        // VeilFrameBinding, so it must be the binding object that mapBindings built for the
        // include, not a view.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (VeilFrameBinding) bindings[2]
                , (LinearLayout) bindings[11]
                , (LottieAnimationView) bindings[12]
                , (ProductRecyclerView) bindings[10]
                , (SmartRefreshLayout) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (CenteredTitleToolbar) bindings[3]
        );
        // Makes this binding the container of header, so its rebind requests go through this one.
        setContainedBinding(header);
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        listLayout = (ConstraintLayout) bindings[1];
        // The include host is held locally and its tag is cleared.
        listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // There are no expressions here, so the pass only runs the included binding's pending
        // work.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, since executeBindings passes work on to it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit value 2, while the bindings here without an include use 1.
            dirtyFlags = 2;
        }
        // The child is marked dirty before requestRebind so the scheduled pass also refreshes it.
        header.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
