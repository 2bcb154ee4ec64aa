/*
 * Gives the rating row typed access to its nine named views: a header layout, a comment EditText,
 * three ImageViews, a rating RecyclerView, two TextViews and a header background View. They are
 * looked up once when the binding wraps an inflated root. The private constructor casts each
 * mapped slot, clears the root's tag, stores the binding on the root and requests a rebind; since
 * the layout binds no variables, executeBindings only resets the dirty flag.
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
 * Binding of write_review_simple_rating_animation_type, used by
 * ui/viewholders/write_review/WriteReviewSimpleRatingAnimationTypeViewHolder.
 */
public class WriteReviewSimpleRatingBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run 1 to 9 in this put order; index 0 stays the root, and the constructor's casts use
    // the same numbers.
    sViewsWithIds.put(R.id.clHeader, 1);
    sViewsWithIds.put(R.id.etComment, 2);
    sViewsWithIds.put(R.id.imGuide, 3);
    sViewsWithIds.put(R.id.imThumb, 4);
    sViewsWithIds.put(R.id.ivSizeSelectGuide, 5);
    sViewsWithIds.put(R.id.rvRate, 6);
    sViewsWithIds.put(R.id.tvOptionName, 7);
    sViewsWithIds.put(R.id.tvSizeSelectTitle, 8);
    sViewsWithIds.put(R.id.vHeaderBg, 9);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

  @NonNull
  public final android.widget.EditText etComment;

  @NonNull
  public final android.widget.ImageView imGuide;

  @NonNull
  public final android.widget.ImageView imThumb;

  @NonNull
  public final android.widget.ImageView ivSizeSelectGuide;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRate;

  @NonNull
  public final android.widget.TextView tvOptionName;

  @NonNull
  public final android.widget.TextView tvSizeSelectTitle;

  @NonNull
  public final android.view.View vHeaderBg;

  /**
   * All bits are set before construction ends, so the binding reads as pending until
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public WriteReviewSimpleRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private WriteReviewSimpleRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // etComment sits in slot 2 and is cast to EditText, so the view with that id must be an
    // EditText.
    this.etComment = (android.widget.EditText) bindings[2];
    this.imGuide = (android.widget.ImageView) bindings[3];
    this.imThumb = (android.widget.ImageView) bindings[4];
    this.ivSizeSelectGuide = (android.widget.ImageView) bindings[5];
    this.rvRate = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.tvOptionName = (android.widget.TextView) bindings[7];
    this.tvSizeSelectTitle = (android.widget.TextView) bindings[8];
    // vHeaderBg is cast only to View, so any view type with that id fits.
    this.vHeaderBg = (android.view.View) bindings[9];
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
  protected void executeBindings() {
    synchronized(this) {
      // Runs on rebind and only clears the flag; nothing is pushed to the views.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
