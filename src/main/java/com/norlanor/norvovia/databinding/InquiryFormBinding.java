/*
 * Wraps an inquiry form layout under a LinearLayout root. mapBindings collects the root and three
 * views by id into a four-slot array. The spinner, the text input layout and its edit text go to
 * the superclass, and the root stays in a private field. invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings simply clears that bit, since no variable or observable
 * field is accepted.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.R;

public class InquiryFormBinding extends SpinnerInputBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slot number per id; R.id.message takes slot 3, which the constructor passes first as the
     * TextInputEditText.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.requestSelectionSpinner, 1);
        viewsWithIds.put(R.id.textInputLayout, 2);
        viewsWithIds.put(R.id.message, 3);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * -1 keeps every bit set until the first executeBindings, so hasPendingBindings is true right
     * after construction.
     */
    private long dirtyFlags = -1L;

    public InquiryFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private InquiryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[3]
            , (AppCompatSpinner) bindings[1]
            , (TextInputLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, telling the caller this layout declares no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
