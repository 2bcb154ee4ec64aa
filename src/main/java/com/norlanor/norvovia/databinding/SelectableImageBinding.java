/*
 * Holds four views: a left and a right image, each in its own FrameLayout. It also declares three
 * bindable properties: selected, position and visible. Each property has a protected backing field
 * and a public getter, while the setters are abstract and left to a subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableImageBinding extends ViewDataBinding {
  // bindable
  protected boolean selected;

  /**
   * Subclasses implement this to store the value and refresh whatever depends on it.
   */
  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return selected;
  }

  protected SelectableImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftImage, FrameLayout leftFrame, AppCompatImageView rightImage,
      FrameLayout rightFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
     this.leftFrame = leftFrame;
     this.rightImage = rightImage;
     this.rightFrame = rightFrame;
  }

  public final AppCompatImageView leftImage;

  public final FrameLayout leftFrame;

  public final AppCompatImageView rightImage;

  public final FrameLayout rightFrame;

  /**
   * An Integer, so it stays null until setPosition is called, and getPosition can return null.
   */
  protected Integer position;

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return position;
  }

  /**
   * Defaults to false, the same as selected.
   */
  protected boolean visible;

  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return visible;
  }
}
