/*
 * Binds a detail screen's layout to typed view fields. The public constructor has mapBindings walk
 * the root into a 17-slot array, and the private constructor casts those slots into the superclass
 * fields, keeping the outer and info containers in local fields. The layout embeds one included
 * layout, held as infoBinding, and every refresh step is passed on to it: invalidateAll marks both
 * dirty, hasPendingBindings checks both, and executeBindings runs both. There are no variables or
 * observed fields, so the only local state is a dirty flag that is set on construction and cleared
 * on each run.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.norlanor.norvovia.customview.StoreThumbnailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoordiDetailBinding extends ActivityCoordiDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout containerLayout;

    private final ConstraintLayout infoLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // The 17 slots cover indices 0 to 16. Slot 1 is the view that hosts the include, and slot
        // 2 receives the binding of the included view_title_with_subtext layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(1,
                new String[]{"view_title_with_subtext"},
                new int[]{2},
                new int[]{R.layout.view_title_with_subtext});
        // Ids map to slots 3 to 16 because slots 0 to 2 are taken by the root, the include host
        // and the included binding.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.refreshLayout, 4);
        viewIdMap.put(R.id.image, 5);
        viewIdMap.put(R.id.coordiInfoContainer, 6);
        viewIdMap.put(R.id.name, 7);
        viewIdMap.put(R.id.coordiLikeImageView, 8);
        viewIdMap.put(R.id.coordiLikeCountTextView, 9);
        viewIdMap.put(R.id.divider, 10);
        viewIdMap.put(R.id.description, 11);
        viewIdMap.put(R.id.coordiTags, 12);
        viewIdMap.put(R.id.flow, 13);
        viewIdMap.put(R.id.storeThumbnailView, 14);
        viewIdMap.put(R.id.productRecyclerView, 15);
        viewIdMap.put(R.id.lottieLike, 16);
    }

    public CoordiDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private CoordiDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 6
        // comes first and slot 3 comes last, and a wrong index fails with a ClassCastException.
        // The 1 passed up goes with the single included binding.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[6]
                , (TwoTextBinding) bindings[2]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (View) bindings[10]
                , (Flow) bindings[13]
                , (AppCompatImageView) bindings[5]
                , (LottieAnimationView) bindings[16]
                , (AppCompatTextView) bindings[7]
                , (ProductRecyclerView) bindings[15]
                , (SmartRefreshLayout) bindings[4]
                , (StoreThumbnailView) bindings[14]
                , (CenteredTitleToolbar) bindings[3]
        );
        // Makes this binding the container of infoBinding, so the included binding's rebind
        // requests go through this one.
        setContainedBinding(infoBinding);
        containerLayout = (ConstraintLayout) bindings[0];
        // Clears the lookup tag now that the view is held in a field.
        containerLayout.setTag(null);
        infoLayout = (ConstraintLayout) bindings[1];
        infoLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has nothing of its own to bind, so the run only passes work on to the
        // included binding.
        executeBindingsOn(infoBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings passes work on
        // to it.
        if (infoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit value 2, where the bindings here without an include use 1.
            dirtyFlags = 2;
        }
        // The child is marked dirty before requestRebind, so the pass that is scheduled also runs
        // its work.
        infoBinding.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no layout variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never triggers a rebind.
    return false;
  }
}
