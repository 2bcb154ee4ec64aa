/*
 * Binds one ranked product grid item. ViewDataBinding maps the inflated tree into fourteen slots:
 * the root in slot 0 and thirteen listed views in slots 1 to 13. The private constructor casts
 * each slot into the parent's fields in that constructor's order. After it tags the root and
 * requests a first pass, there is nothing to apply, because the binding declares no variables and
 * watches no observable fields.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class RankedProductBinding extends ProductGridItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id's slot is the index the constructor reads back. For example, image at 1 is
        // passed as the second view argument, and brandLabel at 5 as the first.
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.rank, 2);
        viewIds.put(R.id.pin, 3);
        viewIds.put(R.id.storeName, 4);
        viewIds.put(R.id.brandLabel, 5);
        viewIds.put(R.id.productName, 6);
        viewIds.put(R.id.newLabel, 7);
        viewIds.put(R.id.price, 8);
        viewIds.put(R.id.shippingStatusLabel, 9);
        viewIds.put(R.id.ratingContainer, 10);
        viewIds.put(R.id.rating, 11);
        viewIds.put(R.id.ratingText, 12);
        viewIds.put(R.id.ratingCount, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public RankedProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private RankedProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means the superclass tracks no observable fields for
        // this binding.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.norlanor.norvovia.customview.ProductPriceTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because with no variables there is no view property to update.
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
    // Returns false for every id, telling the caller the variable was not accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
