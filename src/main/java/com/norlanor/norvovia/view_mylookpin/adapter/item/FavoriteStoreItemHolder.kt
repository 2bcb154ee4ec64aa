/*
 * Shows one favorite store in a list row. bindData draws the store through showStore and makes
 * only the info area clickable. In edit mode a tap goes to the optional deletable-item listener,
 * otherwise to the presenter. bindStore opens the store detail screen with the store as an extra.
 */
package com.norlanor.norvovia.view_mylookpin.adapter.item

import com.norlanor.norvovia.onClick
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.databinding.FavoriteStoreItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_mylookpin.contract.FavoriteStoreItemHolderContract
import com.norlanor.norvovia.view_mylookpin.presenter.FavoriteStoreItemHolderPresenter
import com.norlanor.norvovia.view_store.StoreDetailActivity

@BindToBaseView(FavoriteStoreItemHolderPresenter::class)
class FavoriteStoreItemHolder(
    itemView: View,
    private val deletableItemClickListener: DeletableItemClickListener<Store>?
) : BaseViewHolder<FavoriteStoreItemHolderContract.Presenter>(itemView),
    FavoriteStoreItemHolderContract.View {

    private val binding = FavoriteStoreItemBinding.bind(itemView)
    /**
     * showStore reads this at bind time and the click handler reads it at tap time. After toggling
     * it, the row must be rebound to update the new-item label and the action button.
     */
    var editMode = false

    override fun bindData(data: Any?) {
        val store = data as Store
        binding.showStore(store)
        binding.infoLayout.onClick {
            if (editMode) {
                deletableItemClickListener?.onDeletableItemClick(store)
            } else {
                presenter.onStoreClicked(store)
            }
        }
    }

    private fun FavoriteStoreItemBinding.showStore(store: Store) {
        brandText.text = store.name
        Glide.with(favoriteIcon)
            .load(store.representativeImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.getCenterCropOptions())
            .into(favoriteIcon)
        priceText.text = store.message
        countText.text = store.serializedTags
        // The new-item label is hidden in edit mode even when the count is positive.
        nameText.visibility =
            if (store.newProductsCnt > 0 && !editMode) View.VISIBLE else View.GONE
        // With newProductsCnt 3 the text is the store_favorites_new_item_count string formatted
        // with 3. With 0 it is cleared, so a recycled row keeps no stale count.
        nameText.text = if (store.newProductsCnt > 0) itemView.context.getString(
            R.string.store_favorites_new_item_count
        )
            .format(store.newProductsCnt) else ""
        actionButton.apply {
            visibility = if (editMode) View.VISIBLE else View.GONE
            isSelected = store.isSelected
        }
    }

    override fun bindStore(store: Store) {
        startActivity(
            Intent(itemView.context, StoreDetailActivity::class.java).apply {
                // Passing the whole Store requires it to be Parcelable or Serializable for
                // putExtra to accept it.
                putExtra("store", store)
            }
        )
    }
}
