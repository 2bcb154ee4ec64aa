/*
 * Fills one row of the sale ranking list from a SaleRankingProduct and opens the product detail
 * screen when the row is tapped. bindProduct writes rank, rank change, product fields, review
 * summary, price and previous price into the views, then sets the tap listener. On a tap,
 * openProductDetail records analytics and then starts ProductDetailsActivity.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.databinding.SaleRankingItemBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.SaleRankingProduct
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.ProductViewBinder
import com.norlanor.norvovia.view_product.ProductDetailsActivity

class SaleRankingViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = SaleRankingItemBinding.bind(itemView)

    /**
     * Read from appComponent on every access, not kept from construction.
     */
    private val environment: Environment get() = appComponent.environment

    fun bindProduct(saleRankingProduct: SaleRankingProduct) {
        val product = saleRankingProduct.product

        binding.brandText.text = saleRankingProduct.rank.toString()
        binding.fluctuationView.setRanking(saleRankingProduct.changeRank)
        binding.salesText.visibility = if (saleRankingProduct.isSaleUntilToday) View.VISIBLE else View.GONE
        ProductViewBinder.loadProductImage(binding.thumbnail, product)
        ProductViewBinder.setStoreName(binding.reviewText, product)
        ProductViewBinder.setProductName(binding.priceText, product)

        // The review block shows only when summaries exist and totalCount is above zero, so both a
        // null summary and a zero count hide infoLayout. Each branch sets the visibility because a
        // recycled row may still show the previous product's reviews.
        product.reviewSummaries?.let {
            if (it.totalCount > 0) {
                binding.infoLayout.visibility = View.VISIBLE
                binding.ratingBar.rating = it.avgSatisfaction.toFloat()
                // countText shows the average rating as a number, next to the stars.
                binding.countText.text = it.avgSatisfaction.toString()

                ProductViewBinder.setReviewCount(binding.nameText, it.totalCount)
            } else {
                binding.infoLayout.visibility = View.GONE
            }
        } ?: run { binding.infoLayout.visibility = View.GONE }

        binding.titleText.text = NumberFormatter.formatNumber(product.price)

        binding.rankLayout.visibility = View.VISIBLE

        ProductViewBinder.setDiscountText(binding.label, product.discountRate)

        binding.rankText.let {
            // The strike-through flag is ORed into the existing flags, so other paint flags stay
            // set and repeated binds do not toggle it.
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            it.text = NumberFormatter.formatWithPattern(
                product.prevPrice,
                getString(R.string.price_format)
            )
            it.visibility = View.VISIBLE
        }

        // Set again on every bind, so a recycled row opens the product it now shows.
        itemView.onClick { openProductDetail(product.id, product.store.name) }
    }

    /**
     * All three analytics calls share one event id, and they run before the activity starts. Only
     * the product id goes to the next screen, under the "product_id" extra.
     */
    private fun openProductDetail(id: Long, storeName: String) {
        val eventId = AnalyticsEvent.POINT_VALUE_SALE_RANKING.value
        environment.analyticsManager.sendProductDetailEvent(storeName, eventId, id)
        environment.analyticsManager.cartTracker.saveCartPoint(eventId)
        environment.analyticsManager.setEntrancePoint(eventId)

        val intent = Intent(itemView.context, ProductDetailsActivity::class.java)
        intent.putExtra("product_id", id)
        itemView.context.startActivity(intent)
    }
}
