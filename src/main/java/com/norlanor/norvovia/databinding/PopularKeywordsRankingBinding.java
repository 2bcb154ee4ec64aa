/*
 * Binds a layout with two text views, rankingText and keywordText. The layout is created through
 * inflate, which uses the default component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PopularKeywordsRankingBinding extends ViewDataBinding {

  protected PopularKeywordsRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView rankingText, AppCompatTextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are final and set once here.
    this.rankingText = rankingText;
     this.keywordText = keywordText;
  }

  public final AppCompatTextView rankingText;

  public final AppCompatTextView keywordText;

  public static PopularKeywordsRankingBinding inflate(LayoutInflater inflater) {
    // Only a LayoutInflater is needed, because this layout is always inflated without a parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularKeywordsRankingBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the view is left unattached and gets no parent
    // LayoutParams. The caller must add it to a view group itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_popular_keywords_ranking, null, false, bindingComponent);
  }
}
