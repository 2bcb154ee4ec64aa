/*
 * Maps a two-view layout onto GenderSettingBottomSheetBinding. Its constructor gathers the root
 * and the R.id.men and R.id.women views into three slots, passes the two text views up, and
 * requests the first rebind. No variable or field is bound, so rebinds only clear the dirty flags
 * and the views' text and state stay as the layout or caller set them.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class GenderSelectBinding extends
        GenderSettingBottomSheetBinding
{
    private final android.widget.LinearLayout rootLayout;

    public GenderSelectBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private GenderSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Here slot and argument order agree: R.id.men, slot 1, is passed first and R.id.women,
        // slot 2, second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit this binding uses, because the local field count is 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so executing bindings only clears the flags that
        // hasPendingBindings reads.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.men, 1);
        sViewsWithIds.put(R.id.women, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
