/*
 * Exposes the views of a favorite store list item and attaches the binding to a view that is
 * already inflated. bind(View) forwards to the two-argument form with the default
 * DataBindingComponent. That form has ViewDataBinding.bind build the binding for layout
 * item_favorite_store and casts the result. Subclasses fill the eight view fields through the
 * protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FavoriteStoreItemBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final ImageView favoriteIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView brandText;
    public final TextView countText;
    protected FavoriteStoreItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton actionButton
        , ImageView favoriteIcon
        , LinearLayout contentLayout
        , LinearLayout infoLayout
        , TextView nameText
        , TextView priceText
        , TextView brandText
        , TextView countText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.favoriteIcon = favoriteIcon;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.brandText = brandText;
        this.countText = countText;
    }

    public static FavoriteStoreItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteStoreItemBinding bind(View root, Object bindingComponent) {
        // The cast assumes root was inflated from item_favorite_store, since the binding class
        // that is built follows that layout id.
        return (FavoriteStoreItemBinding)bind(bindingComponent, root, R.layout.item_favorite_store);
    }

}
