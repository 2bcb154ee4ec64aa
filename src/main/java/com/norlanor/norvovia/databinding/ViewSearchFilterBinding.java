/*
 * Abstract base for the search filter layout and its inflation. It holds references to two
 * category-keyword filter item views, an arrow image, a reset text, a horizontal scroll view and a
 * bottom separator. Callers use the three-argument inflate, which forwards to the four-argument
 * form with the default component, and subclasses provide the mapped views through the protected
 * constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CategoryKeywordFilterItemView;

public abstract class ViewSearchFilterBinding extends ViewDataBinding {
  @NonNull
  public final CategoryKeywordFilterItemView categoryFilter;

  @NonNull
  public final CategoryKeywordFilterItemView keywordFilter;

  @NonNull
  public final AppCompatImageView filterArrow;

  @NonNull
  public final AppCompatTextView filterReset;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final View searchFilterBottomSeparator;

  /**
   * The six views are assigned to the public final fields as given, in parameter order, after the
   * ViewDataBinding superclass is built with the given local field count.
   */
  protected ViewSearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CategoryKeywordFilterItemView categoryFilter, CategoryKeywordFilterItemView keywordFilter,
      AppCompatImageView filterArrow, AppCompatTextView filterReset,
      HorizontalScrollView filterScroll, View searchFilterBottomSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryFilter = categoryFilter;
    this.keywordFilter = keywordFilter;
    this.filterArrow = filterArrow;
    this.filterReset = filterReset;
    this.filterScroll = filterScroll;
    this.searchFilterBottomSeparator = searchFilterBottomSeparator;
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for R.layout.view_search_filter, typed as this class;
    // attachToRoot only applies when root is non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_search_filter, root, attachToRoot, component);
  }
}
