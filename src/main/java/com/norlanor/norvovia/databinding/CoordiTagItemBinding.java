/*
 * Binds a tag chip layout and shows one tag entity's title in its label. setTagEntity stores the
 * entity, sets dirty bit 0x1 and requests a rebind. executeBindings later clears the mask and
 * copies the title into the label. Instances come from the inflate overloads or from bind, each
 * using the default binding component.
 */
package com.norlanor.norvovia.databinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.BR;

/** Binding of layout/coordi_tag_item.xml (root in slot 0). */
public class CoordiTagItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // label is mapped to slot 1 and the root takes slot 0, so two slots are used in all.
    sViewsWithIds.put(R.id.label, 1);
  }

  @NonNull
  public final android.widget.TextView label;
  /**
   * The entity whose title fills the label; it may be null.
   */
  @Nullable
  protected com.norvovia.model.entity.coordi.CoordiV3TagEntity mTagEntity;

  // status
  private long mDirtyFlags = -1;

  public CoordiTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CoordiTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.label = (android.widget.TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.tagEntity is accepted, cast to CoordiV3TagEntity; other ids return false.
    if (BR.tagEntity == variableId) {
      setTagEntity((com.norvovia.model.entity.coordi.CoordiV3TagEntity) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setTagEntity(@Nullable com.norvovia.model.entity.coordi.CoordiV3TagEntity tagEntity) {
    this.mTagEntity = tagEntity;
    synchronized(this) {
      // Marks the entity dirty, so the scheduled executeBindings writes the new title.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.norvovia.model.entity.coordi.CoordiV3TagEntity getTagEntity() {
    return mTagEntity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared first, so a setTagEntity that arrives during the write marks the binding
    // dirty again and gets its own rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // With a null entity the label is left as it is, so setting null after a real tag keeps the
    // old title on screen.
    if (mTagEntity != null) {
      label.setText(mTagEntity.getTitle());
    }
  }

  @NonNull
  public static CoordiTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordiTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CoordiTagItemBinding>inflateInternal(inflater, R.layout.coordi_tag_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordiTagItemBinding bind(@NonNull View view) {
    return (CoordiTagItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.coordi_tag_item);
  }
}
