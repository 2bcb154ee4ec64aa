/*
 * Binds three variables to two image views. selected drives one image's visibility, visible drives
 * the other's, and position picks which drawable the second image shows. Each setter stores the
 * value, sets its dirty bit, notifies observers and requests a rebind. executeBindings takes a
 * snapshot of the bits, clears them, and updates only the views whose bit, or the full-invalidate
 * bit, is set.
 */
package com.norlanor.norvovia.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.norlanor.norvovia.BR;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.utils.ViewUtils;

public class SplashBinding extends SelectableImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The two containers take slots 3 and 4; slots 1 and 2 are filled without this table.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleImageContainer, 3);
    sViewsWithIds.put(R.id.logoImageContainer, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag: 0x1 selected, 0x2 visible, 0x4 position, 0x8 invalidate all
  private  long mDirtyFlags = -1L;

  public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 = root + two images + two containers.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the snapshot and clearing under the lock means a setter that lands after this point
    // sets its bit again and is applied on the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selectedGetter = false;
    boolean visibleGetter = false;
    Drawable boxedBindingDrawable0 = null;
    Integer positionGetter = null;

    selectedGetter = this.selected;
    visibleGetter = this.visible;
    positionGetter = this.position;

    // 0xc means the position bit 0x4 or the full-invalidate bit 0x8.
    if ((dirtyFlags & 0xcL) != 0) {


      boolean bindingPrimitiveDrawableBoxedBindingDrawable0PositionGetterInt01 = false;

      if ((dirtyFlags & 0xcL) != 0) {

        // safeUnbox turns a null position into 0, so null and 0 both choose the first drawable.
        // For example, position 2 gives false.
        bindingPrimitiveDrawableBoxedBindingDrawable0PositionGetterInt01 = ViewDataBinding.safeUnbox(positionGetter) == 0;
      }

      if((dirtyFlags & 0xcL) != 0) {
        if(bindingPrimitiveDrawableBoxedBindingDrawable0PositionGetterInt01) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      // position 0 shows img_splash_0_0, any other position img_splash_1_0
      boxedBindingDrawable0 = (bindingPrimitiveDrawableBoxedBindingDrawable0PositionGetterInt01) ? (AppCompatResources.getDrawable(rightImage.getContext(), R.drawable.img_splash_0_0)) : (AppCompatResources.getDrawable(rightImage.getContext(), R.drawable.img_splash_1_0));
    }
    // 0x9 means selected (0x1) or full invalidate, so a change to visible alone leaves leftImage
    // untouched.
    if ((dirtyFlags & 0x9L) != 0) {

      ViewUtils.visibleIf(this.leftImage, selectedGetter);
    }
    // Example: setPosition(3) sets 0x4. 0x4 & 0xc is nonzero, so the drawable is reloaded, while
    // 0x4 & 0x9 and 0x4 & 0xa are zero, so neither visibility changes.
    if ((dirtyFlags & 0xcL) != 0) {

      ImageViewBindingAdapter.setImageDrawable(this.rightImage, boxedBindingDrawable0);
    }
    // 0xa means visible (0x2) or full invalidate.
    if ((dirtyFlags & 0xaL) != 0) {

      ViewUtils.visibleIf(this.rightImage, visibleGetter);
    }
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
  public void setPosition(@Nullable Integer Position) {
    // The field is written before the bit is set, so the pass that sees the bit reads the new
    // value.
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of the position property, then schedules the pass that applies it.
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    // Same pattern as setPosition, using bit 0x1.
    this.selected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
  }
  @Override
  public void setVisible(boolean Visible) {
    // Same pattern as setPosition, using bit 0x2.
    this.visible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 is part of every mask in executeBindings, so the next pass refreshes both
      // visibilities and the drawable.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @UiThread
  private SplashBinding(DataBindingComponent element, View root,
      Object[] objs) {
    super(element, root, 0
        , (AppCompatImageView) objs[2]
        , (FrameLayout) objs[4]
        , (AppCompatImageView) objs[1]
        , (FrameLayout) objs[3]
        );
    // start initialize views
    this.leftImage.setTag(null);
    this.rootLayout = (ConstraintLayout) objs[0];
    this.rootLayout.setTag(null);
    // Clears the mapping tags on the two images, as was done for the root.
    this.rightImage.setTag(null);
    // end initialize views

    setRootTag(root);

    // Runs the first pass with flags set to 8, so all views take their values from the fields as
    // they stand.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Dispatches by BR id. A null for selected or visible throws NullPointerException when it is
    // unboxed into the boolean setter, and a value of the wrong type throws ClassCastException.
    if (BR.selected == variableId) {
      setSelected((Boolean) variable);
    } else if (BR.position == variableId) {
      setPosition((Integer) variable);
    } else if (BR.visible == variableId) {
      setVisible((Boolean) variable);
    } else {
      // Unknown ids are refused and nothing changes.
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
