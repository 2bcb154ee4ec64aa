/*
 * Holds a two-thumbnail banner page whose child bindings come from includes, and keeps their
 * rebinds in step with its own. Construction maps six slots, registers both included bindings as
 * contained, clears the two LinearLayout tags and invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag first and then on
 * rightSection and leftSection, so a refresh of the page reaches both children.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding for a page with two included view_norvovia_basic_thumbnail layouts, leftSection and
 * rightSection. Each include carries its own pending state.
 */
public class BannerThumbnailBinding extends ToolbarPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the six slots; setIncludes places both includes under the view at slot 1 and gives
    // them slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"view_norvovia_basic_thumbnail", "view_norvovia_basic_thumbnail"}, new int[] {2, 3}, new int[] {R.layout.view_norvovia_basic_thumbnail, R.layout.view_norvovia_basic_thumbnail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.bannerImage, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout firstThumbnailLayout;

  @NonNull
  private final android.widget.LinearLayout secondThumbnailLayout;

  private long mDirtyFlags = -1L;

  public BannerThumbnailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root LinearLayout at 0, the include host at 1, the includes at 2 and 3, the
    // toolbar at 4 and the banner image at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BannerThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.norlanor.norvovia.databinding.ImageContainerBinding) bindings[3]
        , (com.norlanor.norvovia.databinding.ImageContainerBinding) bindings[2]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[4]
        );
    // leftSection and rightSection are inherited fields assigned by super, so they can be
    // registered as children only after that call.
    setContainedBinding(this.leftSection);
    this.firstThumbnailLayout = (android.widget.LinearLayout) bindings[0];
    this.firstThumbnailLayout.setTag(null);
    this.secondThumbnailLayout = (android.widget.LinearLayout) bindings[1];
    this.secondThumbnailLayout.setTag(null);
    setContainedBinding(this.rightSection);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is one bit above the two local fields given to super (1 << 2).
        mDirtyFlags = 0x4L;
    }
    rightSection.invalidateAll();
    leftSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts as pending for the page, even when this binding's own
    // flags are clear.
    if (rightSection.hasPendingBindings()) {
        return true;
    }
    if (leftSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(rightSection);
    executeBindingsOn(leftSection);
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
