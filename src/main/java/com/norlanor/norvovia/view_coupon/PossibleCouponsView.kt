/*
 * Builds one store's block of coupon choices, one CouponSelectView per selected product option
 * that has coupons. The constructor splits the given products into single-option entries and
 * builds a query path, then starts the request at once. The response is written into the shared
 * CouponCacheManager, and the views are created from that cache. The disposables and requestDone
 * decide whether reattaching to a window repeats the request.
 */
package com.norlanor.norvovia.view_coupon

import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.CouponSelectInfoItemBinding
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PossibleCouponsView constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	storeName: String,
	partnerProductWithSelectedOptionList: MutableList<PartnerProductWithSelectedOption>
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding = CouponSelectInfoItemBinding.inflate(
		LayoutInflater.from(context),
		this, true
	)
	private val disposables = CompositeDisposable()
	/**
	 * Both callbacks set this flag. A request that finished, whether it succeeded or failed, is
	 * therefore never repeated on reattach.
	 */
	private var requestDone = false

	private var selectedOptions = ArrayList<PartnerProductWithSelectedOption>()
	/**
	 * One parameter is added per selected unit, ending with a trailing "&". For example, option 7
	 * with selectedCount 2 gives
	 * "...possible_coupons?product_option_ids[]=7&product_option_ids[]=7&".
	 */
	private var requestUrl = StringBuilder()

	init {
		selectedOptions = ArrayList()
		requestUrl = StringBuilder()
		requestUrl.append("members/issued_discount_coupons/possible_coupons?")
		orientation = VERTICAL

		binding.label.text = storeName
		// one entry per selected option; the option id is repeated once per selected unit
		for (fromSearchedPos in partnerProductWithSelectedOptionList) {
			for (option in fromSearchedPos.selectedOptions) {
				// Each entry holds exactly one option, which lets the response handler match on
				// selectedOptions[0].
				val options: MutableList<PartnerProductWithSelectedOption.SelectedOption> =
					mutableListOf()
				options.add(option)
				selectedOptions.add(
					PartnerProductWithSelectedOption(
						fromSearchedPos.partnerProduct,
						options
					)
				)

				// An option with selectedCount 0 adds no parameter, but its entry is still kept in
				// selectedOptions.
				for (i in 0 until option.selectedCount) {
					requestUrl.append("product_option_ids[]=").append(option.id).append("&")
				}
			}
		}

		getPossibleCoupon()
	}

	private fun addCouponViews() {
		for (selectedOption in selectedOptions) {
			// Only options that the cache can resolve get a view. All others are skipped without
			// notice.
			val productWithCoupons: ProductWithCoupons? =
				CouponCacheManager.findProductByOption(selectedOption)
			if (productWithCoupons != null) {
				val selectView = CouponSelectView(
					context, productWithCoupons = productWithCoupons
				)
				binding.container.addView(selectView)
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// A request still in flight when the view was detached was disposed by clear(), which
		// leaves the size at 0, so it runs again here. A finished request stays in the set and
		// blocks a repeat.
		if (!requestDone && disposables.size() == 0) {
			getPossibleCoupon()
		}
	}

	override fun onDetachedFromWindow() {
		disposables.clear()
		super.onDetachedFromWindow()
	}

	private fun getEnvironment(): Environment {
		return (context.applicationContext as NorvoviaApplication).appComponent.environment
	}

	private fun getPossibleCoupon() {
		disposables.add(
			getEnvironment()
				.apiManager
				.getService(MemberApi::class.java)
				.getPossibleCoupons(requestUrl.toString())
				.lift(getEnvironment().apiManager.createResponseTransformer())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe({
					requestDone = true
					val data = it.data
					if (data != null) {
						for (payload in data.payload) {
							val cacheManager = CouponCacheManager
							// The check runs for each payload. Once the cache reports an applied
							// coupon, later payloads are not cached, but addCouponViews still
							// runs.
							if (!cacheManager.hasAppliedCoupon()) {
								var fromSearchedPos: PartnerProductWithSelectedOption? = null
								for (option in selectedOptions) {
									// The first entry whose single option id matches is used. If
									// none matches, the product is cached with a null entry.
									if (option.selectedOptions[0].id == payload.productOptionId) {
										fromSearchedPos = option
										break
									}
								}
								cacheManager.addProduct(
									ProductWithCoupons(
										fromSearchedPos,
										ArrayList(CouponCacheManager
											.getCouponsByIds(payload.issuedDiscountCouponIds).filterNotNull()),
										null
									)
								)
							}
						}
						// This runs once after all payloads. It can also show products that were
						// cached earlier for the same options.
						addCouponViews()
					}
				}, {
					requestDone = true
					Timber.e(it, "getPossibleCoupon: ")
					context.showToast(
						getEnvironment().apiManager.getErrorMessage(it)
					)
				})
		)
	}

}
