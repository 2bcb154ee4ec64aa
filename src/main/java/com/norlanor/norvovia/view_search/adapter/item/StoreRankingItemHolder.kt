/*
 * Binds one row of a store ranking: rank, rank change, name, notice, tags and product images all
 * come from a Store, and two badges are toggled. The AnalyticsEvent given to the constructor stays
 * fixed for the holder and goes with every tap to the presenter, while showStore opens
 * StoreDetailActivity with the Store.
 */
package com.norlanor.norvovia.view_search.adapter.item

import android.content.Intent
import android.view.View
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ItemStoreRankingBinding
import com.norlanor.norvovia.manager.SelectedIdCache
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_search.contract.StoreRankingItemHolderContract
import com.norlanor.norvovia.view_search.presenter.StoreRankingItemHolderPresenter
import com.norlanor.norvovia.view_store.StoreDetailActivity

@BindToBaseView(StoreRankingItemHolderPresenter::class)
class StoreRankingItemHolder(itemView: View, private val itemClickPoint: AnalyticsEvent)
    : BaseViewHolder<StoreRankingItemHolderContract.Presenter>(itemView),StoreRankingItemHolderContract.View {

    private val binding = ItemStoreRankingBinding.bind(itemView)

    override fun bindData(data: Any?) {
        val store = data as Store

        binding.nameText.text = store.rank.toString()
        // The change is previous minus current rank: prevRank 5 and rank 2 give 3, while rank 7
        // after 4 gives -3.
        binding.fluctuationView.setRanking(store.prevRank - store.rank)
        binding.rankText.text = store.name
        // Both badges are set to VISIBLE or GONE on every bind so a recycled row never keeps a
        // badge from the store it showed before; changeImage follows whether SelectedIdCache holds
        // this store's id.
        binding.changeImage.visibility = if (SelectedIdCache.contains(store.id)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rankImage.visibility = if (store.isNew) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.countText.text = store.message
        // A store without a message shows no notice line.
        binding.countText.visibility = if (store.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.priceText.text = store.serializedTags

        binding.representativeProductsView.loadProductImages(store.images)

        // Each tap sends both the bound Store and this holder's itemClickPoint, so the same row
        // type can report different click points.
        itemView.onClick { presenter.onStoreClicked(store, itemClickPoint) }
    }

    override fun showStore(store: Store) {
        startActivity(Intent(itemView.context, StoreDetailActivity::class.java).apply {
            putExtra("store", store)
        })
    }

}
