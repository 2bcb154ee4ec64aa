/*
 * Holds the views of a search screen layout. These are back and close images, a submit button, two
 * title texts, three container-and-Flow pairs, a scroll view, two lazily inflated sections, a
 * search input and a toolbar. There is no inflate or bind method here, so instances come only
 * through a subclass constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * A Flow is a virtual layout inside its ConstraintLayout. It places only the views whose ids it
   * references and draws nothing itself, so a view added at runtime must also be added to its
   * referenced ids.
   */
  @NonNull
  public final Flow topFlow;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final Flow middleFlow;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Flow bottomFlow;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * A NestedScrollView accepts only one direct child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A ViewStubProxy, not a view: the section's views exist only after its ViewStub is inflated.
   * Check isInflated before reading getRoot, which is null until then.
   */
  @NonNull
  public final ViewStubProxy firstSection;

  @NonNull
  public final ViewStubProxy secondSection;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Sixteen views are passed by position. The ConstraintLayout and Flow parameters alternate three
   * times, so a shifted argument can still compile.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, AppCompatButton submitButton, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ConstraintLayout topContainer, Flow topFlow,
      ConstraintLayout middleContainer, Flow middleFlow, ConstraintLayout bottomContainer,
      Flow bottomFlow, AppCompatImageView closeImage, NestedScrollView scrollView,
      ViewStubProxy firstSection, ViewStubProxy secondSection, AppCompatEditText searchInput,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topContainer = topContainer;
    this.topFlow = topFlow;
    this.middleContainer = middleContainer;
    this.middleFlow = middleFlow;
    this.bottomContainer = bottomContainer;
    this.bottomFlow = bottomFlow;
    this.closeImage = closeImage;
    this.scrollView = scrollView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }
}
