/*
 * Keeps one final field for each of the 73 views of the fragment_my_norvovia layout and inflates
 * that layout through two overloads. The three-argument inflate fills in the default component,
 * and the four-argument one passes the layout id to ViewDataBinding.inflateInternal. Within each
 * widget type the numeric suffix rises in constructor order, so textView, textView2 and on up to
 * textView37 arrive in that sequence, with other types interleaved between them.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Exposes every view of fragment_my_norvovia as a final field. The fields are declared in name
 * order, while the constructor takes them in a different order, so the field list is no guide to
 * argument position.
 */
public abstract class MyNorvoviaFragmentBinding extends ViewDataBinding {
  /**
   * imageButton is the first view argument and the only AppCompatImageButton, so it cannot be
   * confused with any other argument.
   */
  @NonNull
  public final AppCompatImageButton imageButton;

  /**
   * The eight image views, imageView to imageView8, arrive at view-argument positions 2, 3, 6, 12,
   * 15, 23, 26 and 30; since all share one type, only position tells them apart.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  /**
   * The sixteen ConstraintLayout fields take positions 4, 9, 13, 24, 34, 37, 39, 43, 45, 47, 49,
   * 56, 61, 65, 68 and 71 among the view arguments, with layout first and layout16 last.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * layout10 is declared before layout2 because the names sort as text, where the character 1
   * precedes 2; textView10 sits before textView2 for the same reason.
   */
  @NonNull
  public final ConstraintLayout layout10;

  @NonNull
  public final ConstraintLayout layout11;

  @NonNull
  public final ConstraintLayout layout12;

  @NonNull
  public final ConstraintLayout layout13;

  @NonNull
  public final ConstraintLayout layout14;

  @NonNull
  public final ConstraintLayout layout15;

  @NonNull
  public final ConstraintLayout layout16;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final ConstraintLayout layout8;

  @NonNull
  public final ConstraintLayout layout9;

  /**
   * linearLayout comes 20th and linearLayout2 32nd among the view arguments.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * productRecyclerView is the 51st view argument and productRecyclerView2 the 59th; both share
   * the ProductRecyclerView type.
   */
  @NonNull
  public final ProductRecyclerView productRecyclerView;

  @NonNull
  public final ProductRecyclerView productRecyclerView2;

  /**
   * refreshLayout (62nd) and scrollView (63rd) are adjacent arguments of different types, so
   * swapping them fails to compile.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The 37 text views run from textView to textView37: the first is the 5th view argument, the
   * last is the 72nd, and the rest fall in rising suffix order between them.
   */
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView12;

  @NonNull
  public final AppCompatTextView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView15;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final AppCompatTextView textView17;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView19;

  /**
   * textView2 is the 7th view argument, two places after textView, with imageView3 between them.
   */
  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView20;

  @NonNull
  public final AppCompatTextView textView21;

  @NonNull
  public final AppCompatTextView textView22;

  @NonNull
  public final AppCompatTextView textView23;

  @NonNull
  public final AppCompatTextView textView24;

  @NonNull
  public final AppCompatTextView textView25;

  @NonNull
  public final AppCompatTextView textView26;

  @NonNull
  public final AppCompatTextView textView27;

  @NonNull
  public final AppCompatTextView textView28;

  @NonNull
  public final AppCompatTextView textView29;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView30;

  @NonNull
  public final AppCompatTextView textView31;

  @NonNull
  public final AppCompatTextView textView32;

  @NonNull
  public final AppCompatTextView textView33;

  @NonNull
  public final AppCompatTextView textView34;

  @NonNull
  public final AppCompatTextView textView35;

  @NonNull
  public final AppCompatTextView textView36;

  @NonNull
  public final AppCompatTextView textView37;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * The five plain View fields arrive 17th, 54th, 57th, 58th and 73rd; view3 and view4 are
   * adjacent, so exchanging them compiles and goes unnoticed.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Takes 73 view arguments after the three binding values. Many neighbouring arguments share a
   * type, so a call with two of them exchanged still compiles, and each caller must match these
   * positions one by one.
   */
  protected MyNorvoviaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton imageButton, AppCompatImageView imageView, AppCompatImageView imageView2,
      ConstraintLayout layout, AppCompatTextView textView, AppCompatImageView imageView3,
      AppCompatTextView textView2, AppCompatTextView textView3, ConstraintLayout layout2,
      AppCompatTextView textView4, AppCompatTextView textView5, AppCompatImageView imageView4,
      ConstraintLayout layout3, AppCompatTextView textView6, AppCompatImageView imageView5,
      AppCompatTextView textView7, View view, AppCompatTextView textView8,
      AppCompatTextView textView9, LinearLayout linearLayout, AppCompatTextView textView10,
      AppCompatTextView textView11, AppCompatImageView imageView6, ConstraintLayout layout4,
      AppCompatTextView textView12, AppCompatImageView imageView7, AppCompatTextView textView13,
      AppCompatTextView textView14, AppCompatTextView textView15, AppCompatImageView imageView8,
      AppCompatTextView textView16, LinearLayout linearLayout2, AppCompatTextView textView17,
      ConstraintLayout layout5, AppCompatTextView textView18, AppCompatTextView textView19,
      ConstraintLayout layout6, AppCompatTextView textView20, ConstraintLayout layout7,
      AppCompatTextView textView21, AppCompatTextView textView22, AppCompatTextView textView23,
      ConstraintLayout layout8, AppCompatTextView textView24, ConstraintLayout layout9,
      AppCompatTextView textView25, ConstraintLayout layout10, AppCompatTextView textView26,
      ConstraintLayout layout11, AppCompatTextView textView27, ProductRecyclerView productRecyclerView,
      AppCompatTextView textView28, AppCompatTextView textView29, View view2,
      AppCompatTextView textView30, ConstraintLayout layout12, View view3, View view4,
      ProductRecyclerView productRecyclerView2, AppCompatTextView textView31,
      ConstraintLayout layout13, SmartRefreshLayout refreshLayout, NestedScrollView scrollView,
      AppCompatTextView textView32, ConstraintLayout layout14, AppCompatTextView textView33,
      AppCompatTextView textView34, ConstraintLayout layout15, AppCompatTextView textView35,
      AppCompatTextView textView36, ConstraintLayout layout16, AppCompatTextView textView37,
      View view5) {
    // The superclass keeps _root as the binding's root view, returned by getRoot(), and records
    // _localFieldCount as the number of observable fields it will watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each of the 73 final fields is assigned exactly once here, as Java requires of final
    // instance fields. The assignments follow the parameter list, not the declaration order.
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.textView = textView;
    this.imageView3 = imageView3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.layout2 = layout2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.imageView4 = imageView4;
    this.layout3 = layout3;
    this.textView6 = textView6;
    this.imageView5 = imageView5;
    this.textView7 = textView7;
    this.view = view;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.linearLayout = linearLayout;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.imageView6 = imageView6;
    this.layout4 = layout4;
    this.textView12 = textView12;
    this.imageView7 = imageView7;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.imageView8 = imageView8;
    this.textView16 = textView16;
    this.linearLayout2 = linearLayout2;
    this.textView17 = textView17;
    this.layout5 = layout5;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.layout6 = layout6;
    this.textView20 = textView20;
    this.layout7 = layout7;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.layout8 = layout8;
    this.textView24 = textView24;
    this.layout9 = layout9;
    this.textView25 = textView25;
    this.layout10 = layout10;
    this.textView26 = textView26;
    this.layout11 = layout11;
    this.textView27 = textView27;
    this.productRecyclerView = productRecyclerView;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.view2 = view2;
    this.textView30 = textView30;
    this.layout12 = layout12;
    this.view3 = view3;
    this.view4 = view4;
    this.productRecyclerView2 = productRecyclerView2;
    this.textView31 = textView31;
    this.layout13 = layout13;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.textView32 = textView32;
    this.layout14 = layout14;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.layout15 = layout15;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.layout16 = layout16;
    this.textView37 = textView37;
    // view5 is the last argument and the last field set; after this the binding holds every view,
    // and no field changes again.
    this.view5 = view5;
  }

  @NonNull
  public static MyNorvoviaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent yields the component registered on DataBindingUtil, or null when none
    // was set, and that value is forwarded untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MyNorvoviaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view tree is added to root. With false, or with a null root,
    // it is returned detached, and a non-null root still provides layout parameters for the top
    // view.
    return inflateInternal(inflater, R.layout.fragment_my_norvovia, root, attachToRoot, component);
  }
}
