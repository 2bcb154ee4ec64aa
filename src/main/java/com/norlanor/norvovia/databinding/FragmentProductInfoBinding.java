/*
 * Gives typed access to the views of the fragment_product_info layout and inflates that layout.
 * The abstract class holds one final reference per view, grouped by name into first, extra, second
 * and bottom sections plus a detail area with a thumbnail, a name text and a TouchWebView. A
 * concrete subclass passes the views to the protected constructor, which stores each one once.
 * Callers start from the three-argument inflate, which supplies the default binding component and
 * forwards to the four-argument form, where the data binding runtime inflates the layout and
 * creates the matching binding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.norlanor.norvovia.customview.TouchWebView;

/**
 * Being abstract, it is only instantiated through a subclass, and every field is public final, so
 * the set of views cannot change after construction.
 */
public abstract class FragmentProductInfoBinding extends ViewDataBinding {
  /**
   * First section: a LinearLayout container, a divider View, a title text, an open image, a
   * ProductRecyclerView, a more text and a ConstraintLayout. The second and bottom sections repeat
   * this same set of types.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final AppCompatTextView firstTitleText;

  @NonNull
  public final AppCompatImageView firstOpenImage;

  @NonNull
  public final ProductRecyclerView firstProductList;

  @NonNull
  public final AppCompatTextView firstMoreText;

  @NonNull
  public final ConstraintLayout firstLayout;

  /**
   * The extra section has only a container, a divider, a title and an open image, with no product
   * list, more text or ConstraintLayout.
   */
  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final View extraLayoutDivider;

  @NonNull
  public final AppCompatTextView extraLayoutTitleText;

  @NonNull
  public final AppCompatImageView extraLayoutOpenImage;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatTextView secondTitleText;

  @NonNull
  public final AppCompatImageView secondOpenImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ProductRecyclerView secondProductList;

  @NonNull
  public final AppCompatTextView secondMoreText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView bottomTitleText;

  @NonNull
  public final AppCompatImageView bottomOpenImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProductRecyclerView bottomProductList;

  @NonNull
  public final AppCompatTextView bottomMoreText;

  /**
   * Detail area: its ConstraintLayout, the thumbnail image, the name text and the web view, which
   * is typed as the project's TouchWebView.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final TouchWebView webView;

  @NonNull
  public final LinearLayout productInfoContainer;

  protected FragmentProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstContainer, View firstDivider, AppCompatTextView firstTitleText,
      AppCompatImageView firstOpenImage, ProductRecyclerView firstProductList,
      AppCompatTextView firstMoreText, ConstraintLayout firstLayout, LinearLayout extraContainer,
      View extraLayoutDivider, AppCompatTextView extraLayoutTitleText,
      AppCompatImageView extraLayoutOpenImage, LinearLayout secondContainer, View secondDivider,
      AppCompatTextView secondTitleText, AppCompatImageView secondOpenImage,
      ConstraintLayout secondLayout, ProductRecyclerView secondProductList,
      AppCompatTextView secondMoreText, LinearLayout bottomContainer, View bottomDivider,
      AppCompatTextView bottomTitleText, AppCompatImageView bottomOpenImage,
      ConstraintLayout bottomLayout, ProductRecyclerView bottomProductList,
      AppCompatTextView bottomMoreText, ConstraintLayout detailLayout,
      AppCompatImageView thumbnailImage, AppCompatTextView nameText, TouchWebView webView,
      LinearLayout productInfoContainer) {
    // Java requires the superclass constructor to run first. It receives the component, the root
    // view and the local field count unchanged, and the assignments after it only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstContainer = firstContainer;
    this.firstDivider = firstDivider;
    this.firstTitleText = firstTitleText;
    this.firstOpenImage = firstOpenImage;
    this.firstProductList = firstProductList;
    this.firstMoreText = firstMoreText;
    this.firstLayout = firstLayout;
    this.extraContainer = extraContainer;
    this.extraLayoutDivider = extraLayoutDivider;
    this.extraLayoutTitleText = extraLayoutTitleText;
    this.extraLayoutOpenImage = extraLayoutOpenImage;
    this.secondContainer = secondContainer;
    this.secondDivider = secondDivider;
    this.secondTitleText = secondTitleText;
    this.secondOpenImage = secondOpenImage;
    this.secondLayout = secondLayout;
    this.secondProductList = secondProductList;
    this.secondMoreText = secondMoreText;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.bottomTitleText = bottomTitleText;
    this.bottomOpenImage = bottomOpenImage;
    this.bottomLayout = bottomLayout;
    this.bottomProductList = bottomProductList;
    this.bottomMoreText = bottomMoreText;
    this.detailLayout = detailLayout;
    this.thumbnailImage = thumbnailImage;
    this.nameText = nameText;
    this.webView = webView;
    this.productInfoContainer = productInfoContainer;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() as the component, so both overloads end in the
   * same inflation call.
   */
  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_product_info through the data binding runtime. With a null parent
   * nothing is attached; with a non-null parent and attachToParent true, the new root is added to
   * it. The cast throws ClassCastException if the runtime returns a binding of another type for
   * this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentProductInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_info, parent, attachToParent, component);
  }
}
