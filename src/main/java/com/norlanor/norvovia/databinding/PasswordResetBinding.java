/*
 * Wraps a password reset screen under a ConstraintLayout root. mapBindings places the root at slot
 * 0 and five views by id at slots 1 to 5. The private constructor passes the button, edit text,
 * input layout, toolbar and message text to the superclass. No variables or observable fields are
 * accepted, so the dirty flag only records whether the rebind requested by invalidateAll has run.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class PasswordResetBinding extends ActivityPasswordResetBinding {

    private static final IncludedLayouts includes = null;
    /**
     * One slot per id; for example, R.id.btn_password_reset_request is slot 5 and is passed first
     * below as the AppCompatButton. Each cast throws ClassCastException if the view at that slot
     * has a different type.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_password_reset_message, 2);
        viewsWithIds.put(R.id.til_password_reset, 3);
        viewsWithIds.put(R.id.tiet_password_reset_id, 4);
        viewsWithIds.put(R.id.btn_password_reset_request, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public PasswordResetBinding(DataBindingComponent bindingComponent, View root) {
        // 6 must equal the highest mapped slot, 5, plus one, so that the root and all five ids fit
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PasswordResetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (CenteredTitleToolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // True from construction until executeBindings has run, because the flag starts at -1
            // and invalidateAll sets it to 1.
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
    // Returns false because this layout declares no variables to receive.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
