/*
 * Binds a review-option block: a rating, an update date, and a table whose rows show body,
 * general, size, color and shipping options. ViewDataBinding maps the inflated tree into fourteen
 * slots. The private constructor casts each slot to a TableRow, text view, rating bar or table
 * layout and hands them to the parent's fields. Its binding cycle only tracks a dirty flag,
 * because it accepts no variables and observes no fields.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ReviewOptionBinding extends ReviewEvaluationInfoItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each row and its text view take adjacent slots, such as bodyOptionRow at 4 and
        // bodyOption at 5. The constructor passes each text view just before its row.
        viewIds.put(R.id.rating, 1);
        viewIds.put(R.id.reviewUpdateDateTextView, 2);
        viewIds.put(R.id.tableContainer, 3);
        viewIds.put(R.id.bodyOptionRow, 4);
        viewIds.put(R.id.bodyOption, 5);
        viewIds.put(R.id.optionRow, 6);
        viewIds.put(R.id.option, 7);
        viewIds.put(R.id.sizeOptionRow, 8);
        viewIds.put(R.id.sizeOption, 9);
        viewIds.put(R.id.colorOptionRow, 10);
        viewIds.put(R.id.colorOption, 11);
        viewIds.put(R.id.shippingOptionRow, 12);
        viewIds.put(R.id.shippingOption, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReviewOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private ReviewOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TableRow and AppCompatTextView slots alternate, so a wrong index here fails its cast at
        // runtime.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TableRow) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.TableRow) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.TableRow) bindings[6]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.TableRow) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.TableRow) bindings[8]
                , (android.widget.TableLayout) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Marks the binding dirty and requests a rebind; executeBindings later resets the flag
            // to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false, since no variable id is recognized, whatever value is passed.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
