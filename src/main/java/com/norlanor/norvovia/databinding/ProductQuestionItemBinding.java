/*
 * Gives typed access to a product question list item. It holds title, question, answer, date,
 * writer name, count, status, writer, reply and update text views, plus an image and a question
 * layout. The bind methods attach it to a view already inflated from item_product_question, with
 * the default or a supplied component.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductQuestionItemBinding extends ViewDataBinding {
  public final AppCompatTextView titleTextView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView questionTextView;

  public final AppCompatTextView answerTextView;

  public final AppCompatTextView dateTextView;

  public final AppCompatTextView writerNameTextView;

  public final AppCompatTextView countTextView;

  public final ConstraintLayout questionLayout;

  public final AppCompatTextView statusTextView;

  public final AppCompatTextView writerTextView;

  public final AppCompatTextView replyTextView;

  public final AppCompatTextView updateTextView;

  /**
   * Ten of the twelve arguments are AppCompatTextView, so the compiler accepts any reordering
   * among them. Callers must keep this exact order, which matches the field declarations.
   */
  protected ProductQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTextView, AppCompatImageView imageView,
      AppCompatTextView questionTextView, AppCompatTextView answerTextView,
      AppCompatTextView dateTextView, AppCompatTextView writerNameTextView,
      AppCompatTextView countTextView, ConstraintLayout questionLayout,
      AppCompatTextView statusTextView, AppCompatTextView writerTextView,
      AppCompatTextView replyTextView, AppCompatTextView updateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.imageView = imageView;
    this.questionTextView = questionTextView;
    this.answerTextView = answerTextView;
    this.dateTextView = dateTextView;
    this.writerNameTextView = writerNameTextView;
    this.countTextView = countTextView;
    this.questionLayout = questionLayout;
    this.statusTextView = statusTextView;
    this.writerTextView = writerTextView;
    this.replyTextView = replyTextView;
    this.updateTextView = updateTextView;
  }

  /**
   * Passes DataBindingUtil's default component, which stays null until one is set.
   */
  public static ProductQuestionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductQuestionItemBinding bind(View view, Object component) {
    // Looks up the binding for R.layout.item_product_question and casts it to this type.
    return (ProductQuestionItemBinding)bind(component, view, R.layout.item_product_question);
  }
}
