/*
 * A list row that shows one product option and lets the user pick a discount coupon for it from a
 * spinner. A pick goes through selectionCallback: a multiple-type coupon opens
 * CouponSelectProductActivity, and a single coupon is published on CouponProductBus, after a
 * confirmation dialog if another product already holds it. Every row listens to that bus. Only the
 * row whose product matches resets its applied coupon, asks the server for the discount and
 * reprices the other cached products that share the coupon. Results are written into
 * CouponCacheManager, and the full product list is published on ProductCouponListBus, which every
 * row observes to move its spinner and redraw its prices.
 */
package com.norlanor.norvovia.view_coupon

import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.customview.SelectionSameItemSpinner
import com.norlanor.norvovia.databinding.CouponSelectInfoListItemBinding
import com.norlanor.norvovia.events.CouponProductBus
import com.norlanor.norvovia.events.ProductCouponListBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceErrorResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.section.CouponSpinnerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Built only from code with a ProductWithCoupons, so the lint check for the standard inflatable
 * view constructor is suppressed.
 */
@SuppressLint("ViewConstructor")
class CouponSelectView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val productWithCoupons: ProductWithCoupons
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent and attached, so the layout's views become children of
     * this row.
     */
    private val binding: CouponSelectInfoListItemBinding =
        CouponSelectInfoListItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds both bus subscriptions made in observeCoupons, and is cleared when the view is
     * detached.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled in bindProductViews with one or two placeholder strings at the front and the coupons
     * after them, so position 0 is always a placeholder and serves as the reset position.
     */
    private val couponAdapter =
        CouponSpinnerAdapter(context, R.layout.coupon_select_spinner_row)

    /**
     * Handles a spinner pick, and it must end in exactly one path: open the multi-product screen,
     * publish a single coupon, do nothing, or clear the selection.
     */
    private val selectionCallback = object : SelectionSameItemSpinner.SelectionCallback {
        override fun onSameItemSelected(view: SelectionSameItemSpinner, selectedItem: Any) {
            // Placeholder entries are strings rather than MyCoupon, so a placeholder pick leaves
            // coupon null and goes to the clearing code at the bottom.
            val coupon = selectedItem as? MyCoupon
            if (coupon != null) {
                // A multiple-type coupon is spread over several products on a separate screen,
                // which gets the coupon id and this row's option id; nothing is published from
                // here.
                if (coupon.oldDiscountCoupon!!.isTypeMultiple) {
                    context.startActivity(
                        Intent(
                            context,
                            CouponSelectProductActivity::class.java
                        ).apply {
                            putExtra("coupon_id", coupon.id)
                            putExtra("selected_option_id", productWithCoupons.productOptionId)
                        }
                    )
                    return
                } else {
                    // If this product is not in the cache, the block is skipped, and the clearing
                    // code below also finds nothing, so the pick has no effect.
                    CouponCacheManager.findProductByOption(productWithCoupons.partnerProductWithSelectedOption)
                        ?.also {
                            // True when the picked coupon is already the applied one; then nothing
                            // is published and the method returns.
                            val isSame = coupon.id == (it.appliedCoupon?.id ?: 0)
                            // Another cached product that currently has this coupon applied;
                            // taking the coupon from it needs the user's confirmation.
                            val changedProduct =
                                CouponCacheManager.findProductByAppliedCoupon(coupon)

                            if (!isSame) {
                                if (changedProduct != null) {
                                    // The message names the other product and the name of its
                                    // first selected option, with an empty string when it has
                                    // none.
                                    DialogManager.showDialog(
                                        context,
                                        context.getString(R.string.applied_coupon_change_title),
                                        context.getString(
                                            R.string.message_single_coupon_select_check,
                                            "${changedProduct.partnerProductWithSelectedOption?.partnerProduct?.name} ${changedProduct.partnerProductWithSelectedOption?.selectedOptions?.get(
                                                0
                                            )?.optionName ?: ""}"
                                        )
                                    ).apply {
                                        // Confirming records the pick on this row's product and
                                        // publishes it, and the matching row's CouponProductBus
                                        // observer then runs the discount request.
                                        setPositiveButton(context.getString(R.string.yes)) { dialog, _ ->
                                            productWithCoupons.selectedCoupon = coupon
                                            productWithCoupons.selectedDiscountPriceWithCoupon = null
                                            CouponProductBus.publish(coupon, productWithCoupons)
                                            dialog.dismiss()
                                        }
                                        // Declining drops the pending pick and puts the spinner
                                        // back on the applied coupon's position, or on 0 if there
                                        // is none, without firing this callback again.
                                        setNegativeButton(context.getString(R.string.no)) { dialog, _ ->
                                            productWithCoupons.selectedCoupon = null
                                            productWithCoupons.selectedDiscountPriceWithCoupon = null
                                            view.setSelectionWithoutCallback(
                                                it.appliedCoupon?.let { applied -> couponAdapter.getPosition(applied) } ?: 0
                                            )
                                            dialog.dismiss()
                                        }

                                        // When show() returns null, the cached product is
                                        // published straight away with the picked coupon.
                                        if (show() == null) {
                                            CouponProductBus.publish(coupon, it)
                                        }
                                    }
                                } else {
                                    // No other product holds the coupon, so it is published at
                                    // once with the cached product.
                                    CouponProductBus.publish(coupon, it)
                                }

                            }
                            return
                        }
                }
            }
            // Reached for placeholder picks; the cached product loses its pending pick and a null
            // coupon is published, which makes the matching row remove the applied coupon.
            CouponCacheManager.findProductByOption(productWithCoupons.partnerProductWithSelectedOption)
                ?.also {
                    it.selectedCoupon = null
                    it.selectedDiscountPriceWithCoupon = null
                    CouponProductBus.publish(null, it)
                }
        }
    }

    /**
     * bindProductViews fills the adapter before the bus subscriptions and the callback exist, so
     * positions looked up later refer to the filled list.
     */
    init {
        bindProductViews()

        observeCoupons()
        setupSpinner()
    }

    /**
     * Looked up from the application component on every call; the request chains below take both
     * the API service and the response transformer from it.
     */
    private fun environment(): Environment =
        (context.applicationContext as NorvoviaApplication).appComponent.environment

    /**
     * Returns the row to full price: applied state is cleared, the spinner goes to position 0
     * without a callback, and the prices are redrawn.
     */
    private fun resetAppliedCoupon() {
        productWithCoupons.appliedCoupon = null
        productWithCoupons.appliedDiscountPriceWithCoupon = null
        binding.spinner.setSelectionWithoutCallback(0)
        setPriceData(productWithCoupons)
    }

    /**
     * The query repeats product_option_ids[] once per selected unit. For example, option 7 with a
     * count of 3 gives
     * "…calculate_discount_price?product_option_ids[]=7&product_option_ids[]=7&product_option_ids[]=7&".
     * Success and failure both go on to calculateDiscountFor, so on failure the target keeps a
     * null selected discount.
     */
    private fun requestSingleDiscount(
        oldSelectedCoupon: MyCoupon?,
        newSelectedCoupon: MyCoupon?,
        targetProduct: ProductWithCoupons
    ) {
        // A null new coupon means removal, so no request is made and the code goes straight to
        // repricing.
        if (newSelectedCoupon != null) {
            var params = "members/issued_discount_coupons/" + newSelectedCoupon.id + "/calculate_discount_price?"
            targetProduct.partnerProductWithSelectedOption?.also { selected ->
                // one product_option_ids[] entry per selected unit
                selected.selectedOptions?.firstOrNull()?.also { option ->
                    repeat(option.selectedCount) {
                        params += "product_option_ids[]=" + selected.selectedOptions?.firstOrNull()?.id + "&"
                    }
                }
            }
            // The request runs on the io scheduler and the result is handled on the main thread,
            // which is needed because the handlers touch views and dialogs.
            environment()
                .apiManager
                .getService(MemberApi::class.java)
                .getCalculatedDiscountPrice(params)
                .lift(environment().apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    it.data?.also {
                        for (item in it.payload) {
                            // Only the payload row for the target's own option id sets the
                            // discount and confirms the selected coupon.
                            if (targetProduct.isSame(item.productOptionId)) {
                                targetProduct.selectedDiscountPriceWithCoupon = item.discountValue
                                targetProduct.selectedCoupon = newSelectedCoupon
                            }
                        }
                    }
                    calculateDiscountFor(oldSelectedCoupon, newSelectedCoupon, targetProduct)
                }, {
                    Timber.e(it, "reqCalculateSingleCoupon: ")
                    calculateDiscountFor(oldSelectedCoupon, newSelectedCoupon, targetProduct)
                })
            return
        }
        calculateDiscountFor(oldSelectedCoupon, newSelectedCoupon, targetProduct)
    }

    /**
     * When the previously applied coupon was multiple-type, repricing follows the old coupon so
     * that the other products sharing it are recalculated without this one; otherwise it follows
     * the new coupon.
     */
    private fun calculateDiscountFor(old: MyCoupon?, new: MyCoupon?, targetProduct: ProductWithCoupons) {
        if (old != null && old.oldDiscountCoupon?.isTypeMultiple == true) {
            calculateOtherProducts(old, targetProduct)
        } else {
            calculateOtherProducts(new, targetProduct)
        }
    }

    /**
     * A multiple-type coupon has its remaining holders repriced together on the server. Any other
     * coupon, or none, is stripped from every other product holding it. Both paths end in
     * saveAppliedCoupon(appliedProduct).
     */
    private fun calculateOtherProducts(selectedCoupon: MyCoupon?, appliedProduct: ProductWithCoupons) {
        val list = mutableListOf<ProductWithCoupons>()
        // Other holders are products in the cache that carry the coupon but differ from
        // appliedProduct's option id.
        if (selectedCoupon?.oldDiscountCoupon?.isTypeMultiple == true) {
            CouponCacheManager.getProductsWithCoupon(selectedCoupon)?.forEach {
                if (!it.isSame(
                        appliedProduct.productOptionId
                    )
                ) {
                    list.add(it)
                }
            }
            // With no other holders there is nothing to reprice, so only the target is saved.
            if (list.isNotEmpty()) {
                // Uses the same query shape as requestSingleDiscount, but spans every other
                // holder. For example, option 3 with a count of 1 and option 5 with a count of 2
                // give "product_option_ids[]=3&product_option_ids[]=5&product_option_ids[]=5&".
                val params = StringBuilder().apply {
                    append("members/issued_discount_coupons/${selectedCoupon.id}/calculate_discount_price?")
                    list.forEach { item ->
                        item.partnerProductWithSelectedOption?.also { selected ->
                            selected.selectedOptions?.firstOrNull()?.also { option ->
                                repeat(option.selectedCount) {
                                    append("product_option_ids[]=")
                                    append(selected.selectedOptions?.firstOrNull()?.id)
                                    append("&")
                                }
                            }
                        }
                    }
                }.toString()
                environment()
                    .apiManager
                    .getService(MemberApi::class.java)
                    .getCalculatedDiscountPrice(params)
                    .lift(environment().apiManager.createResponseTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        it.data?.also {
                            for (item in it.payload) {
                                CouponCacheManager
                                    .findProductById(item.productOptionId)
                                    ?.also {
                                        // A coupon id of -1 is treated as no coupon, so the
                                        // applied coupon and discount become null; otherwise the
                                        // coupon is looked up again in the cache and the server's
                                        // discount is stored.
                                        it.appliedCoupon =
                                            if (selectedCoupon.id != -1) CouponCacheManager
                                                .findCouponById(selectedCoupon.id) else null
                                        it.appliedDiscountPriceWithCoupon =
                                            if (selectedCoupon.id != -1) item.discountValue else null
                                        it.selectedCoupon = null
                                        it.selectedDiscountPriceWithCoupon = null
                                        CouponCacheManager.addProductIfOptionMatches(it)
                                    }
                                // Runs once for each payload row, each time storing the target and
                                // publishing the whole list again.
                                saveAppliedCoupon(appliedProduct)
                            }
                        }
                    }, {
                        Timber.e(it, "calculateOtherProducts: ")
                        val error = it as RetrofitException
                        // A dialog is shown only when the error body parses as a JSend response
                        // that carries data.
                        error.parseBodyType<JSendResponse<CalculateDiscountPriceErrorResponse>>(
                            object :
                                TypeToken<JSendResponse<CalculateDiscountPriceErrorResponse>>() {}.type
                        )?.also {
                            if (it.data != null) {
                                // The info text is formatted with the first two other holders.
                                DialogManager.showDialog(
                                    context,
                                    context.getString(R.string.message_previous_coupon_mismatch),
                                    context.getString(
                                        R.string.message_previous_coupon_mismatch_info,
                                        list.take(2)
                                    )
                                ).apply {
                                    // Apply removes every coupon field from each listed product
                                    // whose applied coupon is this one, writes every listed
                                    // product back to the cache, and then saves the target.
                                    setPositiveButton(context.getString(R.string.button_apply)) { dialog, _ ->
                                        dialog.dismiss()

                                        for (item in list) {
                                            if (selectedCoupon.id == (item.appliedCoupon?.id
                                                    ?: -2)
                                            ) {
                                                item.appliedCoupon = null
                                                item.appliedDiscountPriceWithCoupon = null
                                                item.selectedCoupon = null
                                                item.selectedDiscountPriceWithCoupon = null
                                            }
                                            CouponCacheManager
                                                .addProductIfOptionMatches(item)
                                        }
                                        saveAppliedCoupon(appliedProduct)
                                    }
                                    // Cancel drops the target's pending pick and publishes the
                                    // list again, so every row moves its spinner back to its
                                    // applied coupon.
                                    setNegativeButton(context.getString(R.string.button_cancel)) { _, _ ->
                                        clearSelectedCoupon(appliedProduct)
                                    }
                                }.show()
                            }
                        }
                    })
            } else {
                saveAppliedCoupon(appliedProduct)
            }
        } else {
            // Here selectedCoupon may be null or single-type; every other product returned for it
            // is collected.
            CouponCacheManager.getProductsWithCoupon(selectedCoupon)?.forEach {
                if (!it.isSame(
                        appliedProduct.productOptionId
                    )
                ) {
                    list.add(it)
                }
            }
            // A single coupon can rest on only one product, so every other holder loses both its
            // applied and its selected coupon state before the target is saved.
            list.forEach {
                it.appliedCoupon = null
                it.appliedDiscountPriceWithCoupon = null
                it.selectedCoupon = null
                it.selectedDiscountPriceWithCoupon = null
                CouponCacheManager.addProductIfOptionMatches(it)
            }
            saveAppliedCoupon(appliedProduct)
        }
    }

    private fun observeCoupons() {
        disposables.add(ProductCouponListBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Rows are matched on the id of the first selected option, not on productOptionId.
                it.find { item: ProductWithCoupons -> item.partnerProductWithSelectedOption?.selectedOptions?.firstOrNull()?.id == productWithCoupons.partnerProductWithSelectedOption?.selectedOptions?.firstOrNull()?.id }
                    ?.also { coupons ->
                        coupons.appliedCoupon?.also {
                            // With an applied coupon, the spinner moves to that coupon's adapter
                            // position and the discounted price is shown.
                            binding.spinner.setSelectionWithoutCallback(couponAdapter.getPosition(it))
                            setPriceData(coupons)
                        } ?: binding.spinner.setSelectionWithoutCallback(0).also {
                            coupons.appliedDiscountPriceWithCoupon = null
                            setPriceData(coupons)
                        }
                    }
            }, { Timber.e(it) }))

        // Every row receives each event, and only the row whose product isSame reacts.
        disposables.add(CouponProductBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val (clickedCoupon, product) = it
                // Read before resetAppliedCoupon, because the event's product may be this same
                // object, and calculateDiscountFor needs the old coupon's type.
                val oldSelectedCoupon = product.appliedCoupon

                if (this.productWithCoupons.isSame(product)) {
                    resetAppliedCoupon()
                    this.productWithCoupons.selectedCoupon = clickedCoupon
                    this.productWithCoupons.selectedDiscountPriceWithCoupon = null
                    requestSingleDiscount(oldSelectedCoupon, clickedCoupon, this.productWithCoupons)
                }
            }, { Timber.e(it) }))

    }

    /**
     * The touch listener puts the callback back if it has been removed before a user interaction.
     * Returning false lets the spinner handle the touch as usual.
     */
    private fun setupSpinner() {
        binding.spinner.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (binding.spinner.hasNoCallback()) {
                    binding.spinner.setSelectionCallback(selectionCallback)
                }
                return false
            }
        })
        binding.spinner.setSelectionCallback(selectionCallback)
    }

    /**
     * Name, image and option come from the cached copy when there is one, but prices come from the
     * constructor's product. The spinner is set from the cached applied coupon.
     */
    private fun bindProductViews() {
        val internalProduct =
            CouponCacheManager.findProductByOption(productWithCoupons.partnerProductWithSelectedOption)

        (internalProduct ?: productWithCoupons).partnerProductWithSelectedOption?.let { targetProduct ->
            Glide.with(binding.iconImage.context)
                .load(targetProduct.partnerProduct?.info?.images?.main?.firstOrNull())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.color.text_color_gray_4)
                .apply(GlideOptions.roundedCorners1dp(context))
                .into(binding.iconImage)

            binding.dateText.text = targetProduct.partnerProduct?.name
            binding.nameText.text = targetProduct.selectedOptions?.firstOrNull()?.optionName
            binding.titleText.text =
                context.getString(R.string.message_option_count, targetProduct.selectedOptions?.firstOrNull()?.selectedCount)

            binding.spinner.adapter = couponAdapter

            setPriceData(productWithCoupons)

            couponAdapter.apply {
                val coupons = productWithCoupons.applicableCoupons
                // With no coupons there is one placeholder; otherwise there are two and the
                // coupons follow, so the coupon at list index i sits at adapter position i + 2.
                // Null coupons are skipped.
                if (coupons.isNullOrEmpty()) {
                    add(context.getString(R.string.message_coupon_empty))
                } else {
                    add(context.getString(R.string.message_coupon_select_please))
                    add(context.getString(R.string.message_coupon_select_init))
                }
                coupons?.forEach {
                    if (it != null) add(it)
                }
            }
        }
        internalProduct?.also {
            binding.spinner.setSelectionWithoutCallback(couponAdapter.getPosition(it.appliedCoupon))
        }

        // priceText holds the full price struck through above the discounted total in countText.
        binding.priceText.paintFlags = binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Drops only the pending pick and leaves the applied coupon alone, then publishes the list so
     * all rows resync.
     */
    private fun clearSelectedCoupon(coupons: ProductWithCoupons) {
        coupons.selectedCoupon = null
        coupons.selectedDiscountPriceWithCoupon = null
        CouponCacheManager.addProductIfOptionMatches(coupons)
        ProductCouponListBus.publish(CouponCacheManager.getProductList())
    }

    /**
     * Stores the product returned by setSelectedToApplied in the cache, then publishes the full
     * list so every row redraws.
     */
    private fun saveAppliedCoupon(coupons: ProductWithCoupons) {
        CouponCacheManager
            .addProductIfOptionMatches(coupons.setSelectedToApplied())
        ProductCouponListBus.publish(CouponCacheManager.getProductList())
    }

    /**
     * For an orderable product with a discount, the struck-through full price and the total minus
     * the discount are shown; for example, 12000 with 3000 off shows 12000 struck and 9000. With
     * no discount only the total is shown. A product that is not orderable, or has no partner
     * product, shows "-  " in the price format. With no selected option, nothing changes.
     */
    private fun setPriceData(coupons: ProductWithCoupons) {
        coupons.partnerProductWithSelectedOption?.also {
            it.partnerProduct?.also { partnerProduct ->
                if (with(ProductPricing) { partnerProduct.isOrderable() }) {
                    val price = ProductPricing.calculateTotalPrice(it)

                    coupons.appliedDiscountPriceWithCoupon?.apply {
                        // The discount is converted with toInt before it is subtracted from the
                        // total.
                        val count = toInt()
                        binding.priceText.visibility = View.VISIBLE
                        binding.priceText.text = NumberFormatter.formatWithPattern(
                            price, context.getString(
                                R.string.price_format
                            )
                        )
                        binding.countText.text = NumberFormatter.formatWithPattern(
                            price - count,
                            context.getString(R.string.price_format)
                        )
                    } ?: run {
                        binding.priceText.visibility = View.GONE
                        binding.countText.text = NumberFormatter.formatWithPattern(
                            price,
                            context.getString(R.string.price_format)
                        )
                    }
                } else {
                    binding.priceText.visibility = View.GONE
                    binding.countText.text =
                        String.format(context.getString(R.string.price_format), "-  ")
                }
            } ?: let {
                binding.priceText.visibility = View.GONE
                binding.countText.text =
                    String.format(context.getString(R.string.price_format), "-  ")
            }
        }
    }

    /**
     * Clearing the subscriptions stops a detached row from reacting to either bus; they are made
     * only in init, so a row attached again no longer listens.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
