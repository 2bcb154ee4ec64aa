/*
 * Shows a filter bar with two delivery toggles and a reset and arrow pair that open a detail
 * filter dialog, and keeps the bar's icon, toggles and dialog state in step. The dialog is built
 * lazily on first access and holds the current delivery, group and price values, which this view
 * reads and writes directly. Callers seed that state with setFilters and setPriceRange. Toggle
 * changes arrive in onSelectChanged, and dialog results arrive as the DetailFilterListener
 * callbacks. Both routes end in the accept or init callback, which updates the icon and forwards
 * the values to the registered FilterChangedListener.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.DeliveryFilter
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.databinding.ViewSearchFilterBinding
import com.norlanor.norvovia.dialog.DetailFilterDialog
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.Environment

class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    DetailFilterDialog.DetailFilterListener,
    CategoryKeywordFilterItemView.OnSelectChangedListener {

    private val binding: ViewSearchFilterBinding
    /**
     * Holding the Lazy defers building the dialog until a getter reads it, so any call that
     * touches the dialog creates it, including setPriceRange.
     */
    private val detailFilterDialogLazy: Lazy<DetailFilterDialog>
    /**
     * Label passed to the dialog's start filters and to each analytics event; it stays null until
     * setFilters runs.
     */
    private var clickPoint: String? = null

    private val detailFilterDialog: DetailFilterDialog
        get() = detailFilterDialogLazy.value

    private var filterChangedListener: FilterChangedListener? = null

    /**
     * Resolved on every read by casting the application context, so the running Application must
     * be a NorvoviaApplication or the cast throws.
     */
    private val environment: Environment
        get() {
            return (context.applicationContext as NorvoviaApplication).appComponent.environment
        }

    init {
        binding = ViewSearchFilterBinding.inflate(LayoutInflater.from(context), this, true)
        // The dialog gets this view as its listener, so its accept and init actions come back into
        // onDetailFilterAcceptClick and onDetailFilterInitClick.
        detailFilterDialogLazy = lazy { DetailFilterDialog(context, this) }
        readStyledAttributes(attrs, defStyleAttr)
        // Reset and arrow both open the dialog, and the two toggles report their changes to
        // onSelectChanged.
        initListeners()
    }

    private fun initListeners() {
        binding.filterReset.onClick { showDetailFilterDialog() }
        binding.filterArrow.onClick { showDetailFilterDialog() }
        binding.keywordFilter.setOnSelectChangedListener(this)
        binding.categoryFilter.setOnSelectChangedListener(this)
    }

    private fun readStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The visibility flag defaults to true, so the bar shows when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterItemView, defStyleAttr, 0)
        setVisible(typedArray.getBoolean(R.styleable.FilterItemView_filterVisible, true))
        // The TypedArray is recycled as soon as the flag is read, since nothing else is taken from
        // it.
        typedArray.recycle()
    }

    private fun applyDialogFilters(
        initGroupFilterEnum: ListSource,
        initDeliveryFilterEnum: DeliveryFilter
    ) {
        detailFilterDialog.setStartFilters(clickPoint, initDeliveryFilterEnum, initGroupFilterEnum)
    }

    private fun showDetailFilterDialog() {
        // The isShowing check stops a second tap from calling show on a dialog that is already on
        // screen.
        if (!detailFilterDialog.isShowing) detailFilterDialog.show()
    }

    /**
     * true gives the checked icon and red reset text; false gives the unchecked icon and gray
     * reset text.
     */
    private fun setDetailFilterAdapted(isAdapted: Boolean) {
        if (isAdapted) {
            binding.filterArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_filter_checked_24
                )
            )
            binding.filterReset.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
        } else {
            binding.filterArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_filter_unchecked_24
                )
            )
            binding.filterReset.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_gray_10
                )
            )
        }
    }

    private fun setDeliveryFilterValue(deliveryKeyword: DeliveryFilter) {
        // The dialog's delivery value is written first, then the toggles are set to match it: one
        // toggle is selected for each listed value, and both are cleared for any other value, so
        // at most one toggle is on.
        detailFilterDialog.currentDeliveryFilter = deliveryKeyword
        when (deliveryKeyword) {
            DeliveryFilter.INCLUDE_DELIVERY_GOOD -> {
                binding.keywordFilter.isSelected = true
                binding.categoryFilter.isSelected = false
            }
            DeliveryFilter.EXCLUDE_DELIVERY_DELAYED -> {
                binding.keywordFilter.isSelected = false
                binding.categoryFilter.isSelected = true
            }
            else -> {
                binding.keywordFilter.isSelected = false
                binding.categoryFilter.isSelected = false
            }
        }
    }

    private fun setGroupFilterValue(mainSearchCategoryEnum: ListSource) {
        detailFilterDialog.currentGroupFilter = mainSearchCategoryEnum
    }

    private fun setVisible(isVisible: Boolean) {
        if (isVisible) visibility = View.VISIBLE else visibility = View.GONE
    }

    fun setFilters(clickPoint: String, startGroupFilter: String?, startDeliveryFilter: String?) {
        // clickPoint is stored before applyDialogFilters runs because setStartFilters reads it.
        this.clickPoint = clickPoint
        // The possibly null strings are mapped through fromLabel and fromValue before being
        // applied to the dialog and toggles.
        val initGroupFilter: ListSource = ListSource.fromLabel(startGroupFilter)
        val initDeliveryFilter: DeliveryFilter = DeliveryFilter.fromValue(startDeliveryFilter)
        applyDialogFilters(initGroupFilter, initDeliveryFilter)
        setGroupFilterValue(initGroupFilter)
        setDeliveryFilterValue(initDeliveryFilter)
        // Prices reset to zero, and a max of zero counts as the default price in the checks in
        // onSelectChanged and onDetailFilterAcceptClick.
        setPriceRange(0, 0, 0)
    }

    fun setPriceRange(currentLowPrice: Long, currentHighPrice: Long, categoryMaxPrice: Long) {
        // Long values are narrowed with toInt, which keeps only the low 32 bits, so values beyond
        // the Int range wrap.
        detailFilterDialog.minPrice = currentLowPrice.toInt()
        detailFilterDialog.maxPrice = currentHighPrice.toInt()
        detailFilterDialog.priceLimit = categoryMaxPrice.toInt()
    }

    /**
     * Selecting a toggle sets its delivery value and clears the other toggle, and deselecting
     * either one sets DEFAULT. An id that matches neither branch changes nothing, but the check
     * below still runs.
     */
    override fun onSelectChanged(viewId: Int, isSelected: Boolean) {
        if (isSelected) {
            when (viewId) {
                R.id.deliveryGoodIncludeFilterItemView -> {
                    detailFilterDialog.currentDeliveryFilter =
                        DeliveryFilter.INCLUDE_DELIVERY_GOOD
                    binding.categoryFilter.isSelected = false
                }
                R.id.deliveryBadExcludeFilterItemView -> {
                    detailFilterDialog.currentDeliveryFilter =
                        DeliveryFilter.EXCLUDE_DELIVERY_DELAYED
                    binding.keywordFilter.isSelected = false
                }
            }
        } else {
            // Example: after setFilters the group is ALL and minPrice, maxPrice and limit are all
            // 0, so turning a toggle off gives DEFAULT, the init path runs, and the toggles and
            // icon reset.
            detailFilterDialog.currentDeliveryFilter = DeliveryFilter.DEFAULT
        }

        //check if this is default bottom sheet filters
        if (detailFilterDialog.currentDeliveryFilter == DeliveryFilter.DEFAULT &&
            detailFilterDialog.currentGroupFilter == ListSource.ALL && detailFilterDialog.minPrice == 0
            && (detailFilterDialog.maxPrice == detailFilterDialog.priceLimit || detailFilterDialog.maxPrice == 0)
        ) {
            //this is default filters
            onDetailFilterInitClick(
                detailFilterDialog.minPrice,
                detailFilterDialog.maxPrice,
                detailFilterDialog.currentDeliveryFilter,
                detailFilterDialog.currentGroupFilter
            )
        } else {
            //this is adapted filters
            onDetailFilterAcceptClick(
                detailFilterDialog.minPrice,
                detailFilterDialog.maxPrice,
                detailFilterDialog.currentDeliveryFilter,
                detailFilterDialog.currentGroupFilter
            )
        }
    }

    override fun onDetailFilterAcceptClick(
        lowPrice: Int,
        highPrice: Int,
        deliveryFilterEnum: DeliveryFilter,
        groupFilterEnum: ListSource
    ) {
        // Analytics events fire only for values that differ from the dialog's start values;
        // SHOPPING_MALL is reported as "mall", and other groups by their defaultLabel.
        if (groupFilterEnum != detailFilterDialog.startGroupFilter)
            environment.analyticsManager.sendItemFilterEvent(
                clickPoint,
                if (groupFilterEnum == ListSource.SHOPPING_MALL) "mall" else groupFilterEnum.defaultLabel
            )
        // The delivery event reports the originalValue of the new delivery filter.
        if (deliveryFilterEnum != detailFilterDialog.startDeliveryFilter)
            environment.analyticsManager.sendItemFilterEvent(
                clickPoint,
                deliveryFilterEnum.originalValue
            )

        //if one of bottom sheet filter item was adapted
        if (detailFilterDialog.currentGroupFilter != ListSource.ALL
            || detailFilterDialog.minPrice != 0 || (detailFilterDialog.maxPrice != detailFilterDialog.priceLimit && detailFilterDialog.maxPrice != 0)
        ) {
            // Only the group and price set the adapted icon; delivery is shown by the toggles.
            // This path turns the icon on or off to match the group and price values.
            setDetailFilterAdapted(true)
        } else {
            setDetailFilterAdapted(false)
        }

        // The listener, if one is set, receives the parameters, while the icon check above reads
        // the dialog's own fields.
        filterChangedListener?.onFilterAccepted(
            lowPrice,
            highPrice,
            deliveryFilterEnum,
            groupFilterEnum
        )
    }

    override fun onDetailFilterInitClick(
        lowPrice: Int,
        highPrice: Int,
        deliveryFilterEnum: DeliveryFilter,
        groupFilterEnum: ListSource
    ) {
        //if default bottom sheet filters were applied
        setDetailFilterAdapted(false)
        // Writes the given delivery back into the dialog and resets the toggles to match it;
        // coming from onSelectChanged this is DEFAULT, which clears both toggles.
        setDeliveryFilterValue(deliveryFilterEnum)
        filterChangedListener?.onFilterInitialized(
            lowPrice,
            highPrice,
            deliveryFilterEnum,
            groupFilterEnum
        )
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnFilterChangedListener(listener: FilterChangedListener) {
        filterChangedListener = listener
    }

    interface FilterChangedListener {
        fun onFilterAccepted(
            lowPrice: Int,
            highPrice: Int,
            deliveryFilter: DeliveryFilter,
            groupFilter: ListSource
        )

        fun onFilterInitialized(
            lowPrice: Int,
            highPrice: Int,
            deliveryFilter: DeliveryFilter,
            groupFilter: ListSource
        )
    }
}
