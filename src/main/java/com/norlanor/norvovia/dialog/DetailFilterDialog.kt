/*
 * Shows a bottom sheet where the user picks a price range on a range seek bar, one delivery filter
 * and one group filter, then reports the choice to a DetailFilterListener. Callers must call
 * setStartFilters and setPriceRange before show(), because show() runs refreshFilters, which reads
 * the lateinit filters and the price fields. Prices live in whole units, while the seek bar moves
 * in steps of PRICE_UNIT. onValueChanged turns each thumb step back into a price. The toggle
 * labels change the current filters through setDeliveryFilter and setGroupFilter, which keep the
 * selected states of the labels in step with those filters.
 */
package com.norlanor.norvovia.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovattic.rangeseekbar.RangeSeekBar
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.databinding.DetailFilterBottomSheetBinding
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.Environment

class DetailFilterDialog(mContext: Context, private val detailFilterClickListener: DetailFilterListener) : BottomSheetDialog(mContext),
    RangeSeekBar.SeekBarChangeListener {

    companion object {
        /**
         * Price covered by one seek bar step; prices are divided by it for thumbs and multiplied
         * back in onValueChanged.
         */
        private const val PRICE_UNIT = 1000
    }

    private val binding = DetailFilterBottomSheetBinding.inflate(LayoutInflater.from(context))
    private val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    /**
     * Prices are in whole units, not steps; a maxPrice of 0 is treated as "no upper bound" and
     * shown as priceLimit.
     */
    var minPrice = 0

    var maxPrice = 0

    var priceLimit = 0

    /**
     * Number of seek bar steps, set from priceLimit in refreshFilters; for example, a priceLimit
     * of 45300 gives 45 steps.
     */
    private var maxSteps = 0

    /**
     * The part of priceLimit below one PRICE_UNIT (300 for 45300), added back when a thumb sits on
     * the last step so the full limit can be reached.
     */
    private var priceRemainder = 0

    /**
     * Baseline used by the reset label and by the check in the apply label for whether anything
     * changed; set only through setStartFilters.
     */
    lateinit var startDeliveryFilter: DeliveryFilter
        private set

    lateinit var currentDeliveryFilter: DeliveryFilter

    lateinit var startGroupFilter: ListSource
        private set

    lateinit var currentGroupFilter: ListSource

    /**
     * Passed with each analytics filter event in the apply handler.
     */
    private var keyword: String? = null

    init {
        setContentView(binding.root)
        setupSeekBar()
        setupListeners()
    }

    /**
     * Converts a price to a thumb step. Exact multiples divide evenly (12000 -> 12). Otherwise
     * round = true takes the ceiling (12500 -> 13). With round = false it takes the quotient minus
     * one (12500 -> 11), except when the quotient is 0 (500 -> 0).
     */
    private fun toThumbValue(priceInUnit: Int, round: Boolean): Int {
        return if (priceInUnit % PRICE_UNIT == 0) {
            priceInUnit / PRICE_UNIT
        } else {
            if (round) priceInUnit / PRICE_UNIT + 1
            else {
                if (priceInUnit / PRICE_UNIT == 0) priceInUnit / PRICE_UNIT else priceInUnit / PRICE_UNIT - 1
            }
        }
    }

    private fun refreshFilters() {
        setDeliveryFilter(currentDeliveryFilter)
        setGroupFilter(currentGroupFilter)
        
        // A maxPrice of 0 means unset, so the bar opens at the full limit.
        val currentMaxPrice = if (maxPrice == 0) priceLimit else maxPrice
        maxSteps = priceLimit / PRICE_UNIT
        priceRemainder = priceLimit % PRICE_UNIT

        // The maximum is set before the thumbs, so the thumb values are placed against the current
        // step count.
        binding.priceRangeBar.setMax(maxSteps)
        binding.priceRangeBar.setSeekBarChangeListener(this)
        binding.priceRangeBar.setMinThumbValue(toThumbValue(minPrice, round = false))
        // Rounding up can pass the last step (45300 -> 46), so the value is capped at maxSteps
        // (45).
        binding.priceRangeBar.setMaxThumbValue(toThumbValue(currentMaxPrice, round = true).coerceAtMost(maxSteps))
        binding.resetButton.text = context.getString(
            R.string.price_range_format,
            NumberFormatter.formatNumber(minPrice),
            NumberFormatter.formatNumber(currentMaxPrice)
        )
    }

    /**
     * Opens the sheet fully. A peek height of 0 means that dragging it down leaves no partly shown
     * state, and the callback in setupListeners then dismisses it.
     */
    private fun expandSheet(view: View) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
    }

    private fun setupListeners() {
        // Restores the start filters and reports 0/0 prices, which the apply check also treats as
        // an unbounded range, then closes.
        binding.sizeLabel.onClick {
            //reset
            setDeliveryFilter(startDeliveryFilter)
            setGroupFilter(startGroupFilter)
            selectDeliveryFilter(currentDeliveryFilter)
            detailFilterClickListener.onDetailFilterInitClick(
                0,
                0,
                currentDeliveryFilter,
                currentGroupFilter
            )

            dismiss()
        }
        binding.colorLabel.onClick {
            // Nothing changed from the start state: a min of 0 and a max of either the limit or
            // unset count as the full range. In that case the init callback is used instead of
            // accept, and no analytics events are sent.
            if (currentDeliveryFilter == startDeliveryFilter && currentGroupFilter == startGroupFilter && minPrice == 0 && (maxPrice == priceLimit || maxPrice == 0)) {
                selectDeliveryFilter(currentDeliveryFilter)
                detailFilterClickListener.onDetailFilterInitClick(
                    minPrice,
                    maxPrice,
                    currentDeliveryFilter,
                    currentGroupFilter
                )
            } else {
                // One event is sent for each changed filter; a shopping-mall group is reported as
                // "mall" rather than by its default label.
                if (currentGroupFilter != startGroupFilter) environment.analyticsManager.sendItemFilterEvent(
                    keyword,
                    if (currentGroupFilter == ListSource.SHOPPING_MALL) "mall" else currentGroupFilter.defaultLabel
                )
                if (currentDeliveryFilter != startDeliveryFilter) environment.analyticsManager.sendItemFilterEvent(
                    keyword,
                    currentDeliveryFilter.originalValue
                )
                detailFilterClickListener.onDetailFilterAcceptClick(
                    minPrice,
                    maxPrice,
                    currentDeliveryFilter,
                    currentGroupFilter
                )
            }
            dismiss()
        }
        // Each delivery label switches between its own filter and DEFAULT. Because
        // setDeliveryFilter clears the other label, at most one delivery label is selected at a
        // time.
        binding.sortLabel.onClick {
            if (binding.sortLabel.isSelected) {
                setDeliveryFilter(DeliveryFilter.DEFAULT)
            } else {
                setDeliveryFilter(DeliveryFilter.INCLUDE_DELIVERY_GOOD)
            }
        }
        binding.filterTitle2.onClick {
            if (binding.filterTitle2.isSelected) {
                setDeliveryFilter(DeliveryFilter.DEFAULT)
            } else {
                setDeliveryFilter(DeliveryFilter.EXCLUDE_DELIVERY_DELAYED)
            }
        }
        // The three group labels work the same way against ListSource.ALL. Deselecting a label
        // returns the group to ALL, and selecting one clears the other two.
        binding.filterTitle1.onClick {
            if (binding.filterTitle1.isSelected) {
                setGroupFilter(ListSource.ALL)
            } else {
                setGroupFilter(ListSource.SHOPPING_MALL)
            }
        }
        binding.minLabel.onClick {
            if (binding.minLabel.isSelected) {
                setGroupFilter(ListSource.ALL)
            } else {
                setGroupFilter(ListSource.BRAND)
            }
        }
        binding.maxLabel.onClick {
            if (binding.maxLabel.isSelected) {
                setGroupFilter(ListSource.ALL)
            } else {
                setGroupFilter(ListSource.FAVORITES)
            }
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A hidden or collapsed sheet is closed, so swiping it down dismisses the
                    // dialog.
                    BottomSheetBehavior.STATE_HIDDEN,
                    BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                    else -> {
                    }
                }
            }
        })
    }

    private fun setupSeekBar() {
        // A minimum range of 0 steps lets the min thumb reach the last step, which is why
        // onValueChanged also adds the remainder to minPrice.
        binding.priceRangeBar.setMinRange(0)
    }

    /**
     * Stores the filter and mirrors it onto the two delivery labels. Any other enum value is
     * stored but leaves the labels as they are.
     */
    private fun setDeliveryFilter(filter: DeliveryFilter) {
        currentDeliveryFilter = filter
        when (currentDeliveryFilter) {
            DeliveryFilter.DEFAULT -> {
                setDeliveryGoodSelected(false)
                setDeliveryExcludeSelected(false)
            }
            DeliveryFilter.INCLUDE_DELIVERY_GOOD -> {
                setDeliveryGoodSelected(true)
                setDeliveryExcludeSelected(false)
            }
            DeliveryFilter.EXCLUDE_DELIVERY_DELAYED -> {
                setDeliveryGoodSelected(false)
                setDeliveryExcludeSelected(true)
            }
            else -> {
            }
        }
    }

    /**
     * Stores the group and mirrors it onto the three group labels. ALL clears all of them, and any
     * value not listed is stored without touching the views.
     */
    private fun setGroupFilter(category: ListSource) {
        currentGroupFilter = category
        when (currentGroupFilter) {
            ListSource.BRAND -> {
                setShoppingMallSelected(false)
                setBrandMallSelected(true)
                setFavoriteOnlySelected(false)
            }
            ListSource.SHOPPING_MALL -> {
                setShoppingMallSelected(true)
                setBrandMallSelected(false)
                setFavoriteOnlySelected(false)
            }
            ListSource.ALL -> {
                setShoppingMallSelected(false)
                setBrandMallSelected(false)
                setFavoriteOnlySelected(false)
            }
            ListSource.FAVORITES -> {
                setShoppingMallSelected(false)
                setBrandMallSelected(false)
                setFavoriteOnlySelected(true)
            }
            else -> {
            }
        }
    }

    /**
     * Each helper ties one filter option to one bound view. The click listeners read the selected
     * state of those same views to decide which way to toggle.
     */
    private fun setBrandMallSelected(selected: Boolean) {
        binding.minLabel.isSelected = selected
    }

    private fun setDeliveryExcludeSelected(selected: Boolean) {
        binding.filterTitle2.isSelected = selected
    }

    private fun setDeliveryGoodSelected(selected: Boolean) {
        binding.sortLabel.isSelected = selected
    }

    private fun setFavoriteOnlySelected(selected: Boolean) {
        binding.maxLabel.isSelected = selected
    }

    private fun setShoppingMallSelected(selected: Boolean) {
        binding.filterTitle1.isSelected = selected
    }

    /**
     * Unlike setDeliveryFilter, this marks sortLabel for both DEFAULT and INCLUDE_DELIVERY_GOOD
     * and always clears filterTitle2. The reset and unchanged-apply paths call it just before
     * dismissing.
     */
    fun selectDeliveryFilter(deliveryKeyword: DeliveryFilter) {
        currentDeliveryFilter = deliveryKeyword
        when (deliveryKeyword) {
            DeliveryFilter.DEFAULT -> {
                binding.sortLabel.isSelected = true
                binding.filterTitle2.isSelected = false
            }
            DeliveryFilter.INCLUDE_DELIVERY_GOOD -> {
                binding.sortLabel.isSelected = true
                binding.filterTitle2.isSelected = false
            }
            else -> {
                binding.sortLabel.isSelected = false
                binding.filterTitle2.isSelected = false
            }
        }
    }

    /**
     * Sets both the baseline and the current filters, so a freshly shown sheet starts unchanged.
     * It must run before show() because these properties are lateinit.
     */
    fun setStartFilters(keyword: String?, startDeliveryFilter: DeliveryFilter, startGroupFilter: ListSource) {
        this.keyword = keyword
        this.startDeliveryFilter = startDeliveryFilter
        this.startGroupFilter = startGroupFilter
        currentDeliveryFilter = startDeliveryFilter
        currentGroupFilter = startGroupFilter
    }

    /**
     * toInt keeps only the low 32 bits, so prices above Int.MAX_VALUE would not survive the
     * conversion.
     */
    fun setPriceRange(minPrice: Long, maxPrice: Long, priceLimit: Long) {
        this.minPrice = minPrice.toInt()
        this.maxPrice = maxPrice.toInt()
        this.priceLimit = priceLimit.toInt()
    }

    override fun onValueChanged(minValue: Int, maxValue: Int) {
        // Steps map back to prices by multiplication, and the last step gets the remainder. With a
        // priceLimit of 45300, step 45 gives 45300 and step 30 gives 30000.
        this.minPrice = if (minValue == maxSteps) minValue * PRICE_UNIT + priceRemainder else minValue * PRICE_UNIT
        this.maxPrice = if (maxValue == maxSteps) maxValue * PRICE_UNIT + priceRemainder else maxValue * PRICE_UNIT
        binding.resetButton.text = context.getString(
            R.string.price_range_format,
            NumberFormatter.formatNumber(minPrice),
            NumberFormatter.formatNumber(maxPrice)
        )
    }

    override fun onStartedSeeking() {}

    override fun onStoppedSeeking() {}

    /**
     * The window must exist before the sheet behavior is changed, so super.show() runs first.
     * refreshFilters then loads the latest prices and filters into the views.
     */
    override fun show() {
        super.show()
        expandSheet(binding.root)
        refreshFilters()
    }

    /**
     * Accept is called when the user applies a changed selection. Init is called on reset, or when
     * applying with nothing changed.
     */
    interface DetailFilterListener {
        fun onDetailFilterAcceptClick(
            minPrice: Int,
            maxPrice: Int,
            deliveryFilter: DeliveryFilter,
            groupFilter: ListSource
        )

        fun onDetailFilterInitClick(
            minPrice: Int,
            maxPrice: Int,
            deliveryFilter: DeliveryFilter,
            groupFilter: ListSource
        )
    }
}
