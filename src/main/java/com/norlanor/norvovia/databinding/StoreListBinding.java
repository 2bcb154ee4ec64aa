/*
 * Holds final references to the views of a list screen. These include a nested PriceInfoBinding
 * header, a thumbnail, titles, a count text, a RecyclerView inside a SmartRefreshLayout, an
 * empty-state text and a toolbar. The constructor only stores them. The class provides no inflate
 * or bind method.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class StoreListBinding extends ViewDataBinding {

  protected StoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriceInfoBinding headerLayout, AppCompatImageView thumbnailImage,
      AppCompatTextView titleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      AppCompatTextView countText, RecyclerView listView, SmartRefreshLayout refreshLayout,
      AppCompatTextView emptyText, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
     this.thumbnailImage = thumbnailImage;
     this.titleText = titleText;
     this.contentLayout = contentLayout;
     this.footerLayout = footerLayout;
     this.countText = countText;
     this.listView = listView;
     this.refreshLayout = refreshLayout;
     this.emptyText = emptyText;
     this.toolbar = toolbar;
  }

  /**
   * Typed as PriceInfoBinding, so callers work with that binding's fields rather than a plain
   * view.
   */
  public final PriceInfoBinding headerLayout;

  public final AppCompatImageView thumbnailImage;

  public final AppCompatTextView titleText;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final AppCompatTextView countText;

  /**
   * The listView field is the RecyclerView inside refreshLayout's content area.
   */
  public final RecyclerView listView;

  /**
   * Pull-to-refresh behavior comes from the SmartRefreshLayout library type.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * A separate view, which callers can show in place of the list.
   */
  public final AppCompatTextView emptyText;

  public final CenteredTitleToolbar toolbar;
}
