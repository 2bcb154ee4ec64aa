/*
 * Gives typed access to the views of an item_coordi list item: an image, a badge image, name and
 * price text, a divider, a Flow of tags and two ConstraintLayouts. The static bind methods attach
 * this binding to a view already inflated from that layout, using either the default component or
 * one passed in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ItemCoordiBinding extends ViewDataBinding {
  public final AppCompatImageView badgeImageView;

  public final ConstraintLayout infoLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView nameTextView;

  public final View dividerView;

  public final AppCompatTextView priceTextView;

  public final Flow tagFlow;

  public final ConstraintLayout rootLayout;

  /**
   * The parameter order differs from the field order: it follows the layout ids (coordiImage,
   * coordiTags, count, divider, flow, iv_coordi_item_like, like, title). Positional callers must follow this list, not the field declarations.
   */
  protected ItemCoordiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout rootLayout,
      AppCompatTextView nameTextView, View dividerView, Flow tagFlow,
      AppCompatImageView badgeImageView, ConstraintLayout infoLayout, AppCompatTextView priceTextView) {
    // Each argument is stored in the field of the same name, so the order of the field
    // declarations has no effect on the wiring.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
    this.infoLayout = infoLayout;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.dividerView = dividerView;
    this.priceTextView = priceTextView;
    this.tagFlow = tagFlow;
    this.rootLayout = rootLayout;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  public static ItemCoordiBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoordiBinding bind(View view, Object component) {
    // Asks the library for the binding registered for R.layout.item_coordi and casts it. The view
    // must come from that layout for the cast to hold.
    return (ItemCoordiBinding)bind(component, view, R.layout.item_coordi);
  }
}
