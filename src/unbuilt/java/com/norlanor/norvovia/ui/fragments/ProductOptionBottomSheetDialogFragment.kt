/*
 * Shows a bottom sheet where the user picks product options and quantities, then adds them to the
 * cart or goes to purchase. Callers configure it through the chaining setters before it is shown,
 * and onViewCreated hands those values to the presenter. setOptionData builds one spinner row per
 * option level inside optionsContainer, and spinner selections are sent to the presenter. The
 * presenter then calls back into updateOptions, addResultView, showPrice and the other View
 * methods. Result and quantity views are appended to the same container, and getSelectedOptions
 * later reads them back in child order.
 */
package com.norlanor.norvovia.ui.fragments

import com.norlanor.norvovia.view_pay.adapters.OptionSpinnerAdapter
import analytics.AmplitudeManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import category.CategoryTabType
import com.norvovia.model.entity.PartnerProductOptionSpinnerResponse
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.ProductDetailEntity.OptionInfoEntity.OptionDataEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.model.ui.recommend_coordi.RecommendCoordiModel
import com.norvovia.model.ui.recommend_coordi.Type
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norlanor.norvovia.contracts.ProductOptionBottomSheetDialogFragmentContract
import com.norlanor.norvovia.databinding.FragmentProductOptionBottomSheetBinding
import com.norlanor.norvovia.presenters.ProductOptionBottomSheetDialogFragmentPresenter
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity
import com.norlanor.norvovia.ui.widgets.ResultsWithOnlyQuantityView
import com.norlanor.norvovia.ui.widgets.ResultsWithOptionInfoView
import dagger.hilt.android.AndroidEntryPoint
import display.DensityUtils
import mf.setOnClick
import com.norlanor.norvovia.showToast
import formatter.PriceFormatter
import mapper.AmplitudeEventMapper
import mvp.RequiresPresenter
import recommend.RecommendCoordiDialogFragment
import recommend.RecommendTracker
import core.PrefManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.fragmentViewBinding
import javax.inject.Inject

@AndroidEntryPoint
@RequiresPresenter(
    ProductOptionBottomSheetDialogFragmentPresenter::class
)
class ProductOptionBottomSheetDialogFragment : CoordiBottomSheetDialogFragment<ProductOptionBottomSheetDialogFragmentContract.Presenter>(),
    ProductOptionBottomSheetDialogFragmentContract.View {
    override val binding by fragmentViewBinding(
        FragmentProductOptionBottomSheetBinding::inflate
    )

    /**
     * Holds the most recently built result view; createResultsView assigns it and addResultView
     * attaches it to the container.
     */
    private var resultsView: ResultsWithOptionInfoView? = null
    /**
     * Holds one spinner per option level, indexed by level; setOptionData replaces the whole array
     * and every position-based method indexes into it.
     */
    private var optionSpinners = emptyArray<AppCompatSpinner>()
    private var product: ProductDetailEntity? = null
    private var point = FAenums.POINT_VALUE_PRODUCT_DETAIL.value
    private var trackingPoint: String? = null
    private var cartChangedListener: OnCartChangedListener? = null

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    @Inject
    lateinit var prefManager: PrefManager
    private var resultInfo: String? = null
    /**
     * Read only by addToCart, where more than two entries is one condition for showing the
     * recommendation dialog instead of a toast.
     */
    private var bottomSheetData = listOf<Any>()

    /**
     * Notified from onAddedToCart, before the sheet shows its confirmation and dismisses itself.
     */
    interface OnCartChangedListener {
        fun onChanged()
    }

    companion object

    /**
     * Each setter returns the fragment so calls can be chained; values only reach the presenter in
     * onViewCreated, so they must be set before the view is created.
     */
    fun setPoint(point: String) = this.apply {
        this.point = point
    }

    fun setTrackingPoint(trackingPoint: String?) = this.apply {
        this.trackingPoint = trackingPoint
    }

    fun setProduct(entity: ProductDetailEntity) = this.apply {
        this.product = entity
    }

    fun setResultInfo(info: String?) = this.apply {
        this.resultInfo = info
    }

    fun setCartChangedListener(onCartChangedListener: OnCartChangedListener?) = this.apply {
        this.cartChangedListener = onCartChangedListener
    }

    /**
     * Android calls onCancel for user cancellation such as back press or outside touch, not for
     * dismiss(), so purchase and cart flows that dismiss programmatically send no cancel event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.sendCancelEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching listeners keeps spinners that outlive the view from calling into the presenter
        // after the binding is gone.
        optionSpinners.forEach {
            it.onItemSelectedListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        // runCatching keeps a failing analytics call from breaking the resume.
        runCatching { amplitudeManager.track(ScreenTrackModel(FirebaseScreenEnum.PRD_DETAIL_OPTIONS_SELECT)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stored product, point, tracking point and result info are forwarded here, before the
        // base class's onViewCreated runs.
        presenter.setInitData(product, point, trackingPoint, resultInfo)
        super.onViewCreated(view, savedInstanceState)
        binding.cart.setOnClick {
            presenter.onCartClicked()
        }
        binding.purchase.setOnClick {
            presenter.onPurchaseClicked()
        }
    }

    override fun setOptionData(
        optionNames: List<String>,
        optionDataMap: Map<Int, MutableMap<String, List<String>>?>,
        optionAdditionalInfoHashMap: Map<String, OptionDataEntity>
    ) {
        // Assigned before any row is built, because createOptionValues reads optionSpinners.size
        // to decide whether stock and price are shown.
        optionSpinners =
            Array(optionNames.size) { AppCompatSpinner(requireActivity()) }
        optionSpinners.forEachIndexed { index, appCompatSpinner ->
            binding.optionsContainer.addView(
                createOptionRow(
                    optionNames[index],
                    appCompatSpinner,
                    index,
                    optionDataMap,
                    optionAdditionalInfoHashMap
                )
            )
        }
    }

    /**
     * The new item list is only applied when the adapter is an OptionSpinnerAdapter, but the
     * enable and disable pass runs regardless. For example, with three spinners, updateOptions(1)
     * enables spinner 1, disables spinner 2 and leaves spinner 0 alone.
     */
    override fun updateOptions(position: Int, options: List<Any>) {
        val adapter = optionSpinners[position].adapter
        if (adapter is OptionSpinnerAdapter) {
            adapter.items = options
        }
        // Spinners before the updated one keep their state; later ones are disabled.
        optionSpinners.forEachIndexed { index, appCompatSpinner ->
            if (index >= position) {
                appCompatSpinner.isEnabled = index == position
            }
        }
    }

    /**
     * Spinners with any other adapter type are left unchanged.
     */
    override fun clearSpinnerOptions(position: Int) {
        optionSpinners[position].adapter.let { adapter ->
            if (adapter is OptionSpinnerAdapter) {
                adapter.clearSelection()
            }
        }
    }

    /**
     * Every spinner goes back to index 0. The first spinner stays enabled and keeps its adapter
     * state, while every later one is disabled and has its adapter selection reset.
     */
    override fun resetSelections() {
        optionSpinners.forEachIndexed { index, appCompatSpinner ->
            appCompatSpinner.setSelection(0)
            if (index != 0) {
                appCompatSpinner.isEnabled = false
                appCompatSpinner.adapter.let { adapter ->
                    if (adapter is OptionSpinnerAdapter) {
                        adapter.resetSelection()
                    }
                }
            }
        }
    }

    override fun selectOption(position: Int, selected: Int) {
        // Changing the selection programmatically can fire the row's OnItemSelectedListener, which
        // reports to presenter.onOptionSelected.
        optionSpinners[position].setSelection(selected)
    }

    /**
     * A null product falls through to the plain toast. Otherwise the recommendation dialog
     * replaces the toast only when bottomSheetData has more than two entries, RecommendTracker
     * does not report this product id as shown, and an activity is attached. For example, 3
     * entries and not shown opens the dialog and tracks it, while 2 entries just toasts.
     */
    private fun addToCart() {
        product?.let {
            with(
                it
            ) {
                val productId = id
                val imageThumbUrl = imageMainThumb.orEmpty()
                val shownToday = RecommendTracker.isShown(prefManager, productId.toString())
                val showIfNeeded = bottomSheetData.size > 2 && !shownToday && activity != null
                if (!showIfNeeded) {
                    showToast(R.string.added_to_cart)
                } else {
                    val recommendModel = RecommendCoordiModel(
                        productId = productId,
                        type = Type.CART,
                        screen = AmplitudeEventMapper.toEvent(CategoryTabType.RPD_DETAIL),
                        productImageUrl = imageThumbUrl,
                        data = bottomSheetData,
                        from = "ProductOptionBottomSheetDialogFragment"
                    )
                    // Shown on the activity's fragment manager rather than this fragment's, so it
                    // is not tied to the sheet that dismisses right after.
                    RecommendCoordiDialogFragment()
                        .setModel(recommendModel)
                        .show(requireActivity().supportFragmentManager)
                    RecommendTracker.track(
                        amplitudeManager = amplitudeManager,
                        screenName = AmplitudeEventMapper.toEvent(CategoryTabType.RPD_DETAIL),
                        button = FAenums.CART.value,
                        productDetailEntity = it)
                }
            }
        } ?: showToast(R.string.added_to_cart)
    }

    /**
     * The listener runs first, then addToCart, which may call requireActivity, and only then is
     * the sheet dismissed.
     */
    override fun onAddedToCart() {
        cartChangedListener?.onChanged()
        addToCart()
        dismiss()
    }

    override fun showMessage(messageResId: Int) {
        showToast(messageResId)
    }

    override fun addOnlyQuantityView(
        entity: OptionDataEntity?,
        optionId: Int,
        newQuantity: Int
    ) {
        // The quantity view gets the presenter so its own controls can report back. It is appended
        // below the spinner rows in the same container.
        val quantityView = ResultsWithOnlyQuantityView.Builder(requireActivity())
            .setEntity(entity)
            .setPosition(optionId)
            .setPresenter(presenter)
            .setQuantity(newQuantity)
            .build()
        binding.optionsContainer.addView(quantityView)
    }

    override fun addResultView(
        key: String,
        resultName: String,
        optionPrice: Int,
        entireStock: Int,
        entity: OptionDataEntity?,
        optionId: Int,
        position: Int
    ) {
        // hasResultsWithKey shows the duplicate dialog itself; returning here means nothing is
        // added and the presenter's total is not changed.
        if (hasResultsWithKey(key)) {
            return
        }
        createResultsView(
            key,
            resultName,
            entireStock,
            entity,
            optionId,
            position
        )
        resultsView?.let {
            binding.optionsContainer.addView(it)
        }
        // The presenter's total is only updated when a new result view has actually been added.
        presenter.plus(position + optionPrice)
    }

    override fun navigateToLogin() {
        startActivity(Intent(context, LoginV2Activity::class.java))
    }

    private fun createOptionRow(
        optionStr: String,
        optionSpinner: AppCompatSpinner,
        position: Int,
        optionDataMap: Map<Int, MutableMap<String, List<String>>?>,
        optionAdditionalInfoHashMap: Map<String, OptionDataEntity>
    ): LinearLayout {

        // Only the first level starts enabled; updateOptions enables later levels one by one.
        optionSpinner.isEnabled = position == 0
        optionSpinner.adapter = createOptionAdapter(
            optionStr,
            position,
            optionDataMap,
            optionAdditionalInfoHashMap
        )
        // The callback passes the selected index, the adapter's selectedValue and the selected
        // item, but not the spinner's level.
        optionSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                selectedPosition: Int,
                id: Long
            ) {
                (parent?.adapter as? OptionSpinnerAdapter)?.let { adapter ->
                    presenter.onOptionSelected(
                        selectedPosition,
                        adapter.selectedValue,
                        adapter.getItem(selectedPosition)
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        optionSpinner.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val root = LinearLayout(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.option_background)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Converts 10dp to pixels for the gap between option rows.
                bottomMargin = DensityUtils.dp(
                    context,
                    10f
                )
            }
        }

        // Tapping anywhere on the row opens the spinner's dropdown, not just the spinner itself.
        root.setOnClick {
            optionSpinner.performClick()
        }
        root.addView(optionSpinner)
        return root
    }

    private fun createOptionAdapter(
        optionStr: String,
        position: Int,
        optionDataMap: Map<Int, MutableMap<String, List<String>>?>,
        optionAdditionalInfoHashMap: Map<String, OptionDataEntity>
    ): OptionSpinnerAdapter {
        val adapter = OptionSpinnerAdapter(requireActivity())
        // Each adapter gets a header entry carrying the option name, with zero stock and price and
        // the flag false.
        adapter.addHeader(
            PartnerProductOptionSpinnerResponse(
                optionStr,
                0,
                0,
                false
            )
        )
        adapter.setPosition(position)
        // Only the first level is filled now; later levels start with just the header until
        // updateOptions supplies items.
        if (position == 0) {
            adapter.items = createOptionValues(
                optionStr,
                position,
                optionDataMap,
                optionAdditionalInfoHashMap
            )
        }
        return adapter
    }

    private fun createOptionValues(
        optionStr: String,
        position: Int,
        optionDataMap: Map<Int, MutableMap<String, List<String>>?>,
        optionAdditionalInfoHashMap: Map<String, OptionDataEntity>
    ): List<PartnerProductOptionSpinnerResponse> {
        val spinners = mutableListOf<PartnerProductOptionSpinnerResponse>()
        // mutableSetOf keeps insertion order and drops repeats, so values S, M, S become S, M. A
        // missing level or option name gives an empty list.
        val valueStr = mutableSetOf<String>()
        valueStr.addAll(
            optionDataMap[position]?.get(optionStr).orEmpty()
        )
        // Stock and price are shown only when there is a single option level.
        valueStr.forEach {
            // With a single level, each value carries its stock and price from
            // optionAdditionalInfoHashMap, with 0 for missing entries. With more levels, values
            // carry zeros and false.
            spinners += if (optionSpinners.size == 1) {
                PartnerProductOptionSpinnerResponse(
                    it,
                    optionAdditionalInfoHashMap[it]?.stock ?: 0,
                    optionAdditionalInfoHashMap[it]?.optionPrice ?: 0,
                    true
                )
            } else {
                PartnerProductOptionSpinnerResponse(it, 0, 0, false)
            }
        }
        return spinners
    }

    private fun createResultsView(
        key: String,
        resultName: String,
        entireStock: Int,
        entity: OptionDataEntity?,
        optionId: Int,
        position: Int
    ) {
        // The stock note is added only below 10. For example, entireStock 3 produces the formatted
        // stock string, while 10 produces an empty string and leaves a trailing space after the
        // name.
        val stockStr = if (entireStock < 10) {
            String.format(
                getString(R.string.stock_count_with_info_view),
                PriceFormatter.formatStock(entireStock)
            )
        } else {
            ""
        }
        resultsView = ResultsWithOptionInfoView(
            requireActivity(),
            null,
            presenter = presenter,
            quantity = position,
            optionDataEntity = entity,
            layout = binding.optionsContainer,
            optionStr = key,
            optionId = optionId
        ).also {
            // The tag is set to the key, the same string compared against view keys during
            // duplicate checks.
            it.tag = key
            it.setResultsWithOptionInfoOptionName(
                "$resultName $stockStr"
            )
        }
    }

    /**
     * Only ResultsWithOptionInfoView children are compared by key; spinner rows and quantity views
     * are skipped.
     */
    private fun hasResultsWithKey(key: String): Boolean {
        binding.optionsContainer.childCount.let { childCount ->
            for (index in 0 until childCount) {
                if (binding.optionsContainer.getChildAt(index) is ResultsWithOptionInfoView) {
                    if ((binding.optionsContainer.getChildAt(index) as ResultsWithOptionInfoView).key ==
                        key
                    ) {
                        showErrorDialog()
                        return@hasResultsWithKey true
                    }
                }
            }
        }
        return false
    }

    private fun showErrorDialog() {
        // When the fragment is detached the duplicate dialog is skipped, but the caller still
        // treats the key as a duplicate.
        context?.also {
            AlertDialog.Builder(it)
                .setTitle(R.string.option_duplicate_title)
                .setMessage(R.string.option_duplicate_message)
                .setPositiveButton(R.string.confirm, null)
                .show()
        }
    }

    override fun setTotalText(stringRes: Int) {
        binding.totalLabel.setText(stringRes)
    }

    override fun showPrice(priceInt: Int) {
        binding.totalPrice.text = PriceFormatter.format(
            priceInt,
            getString(R.string.price_format)
        )
    }

    /**
     * Reads the value back from the displayed total price text and returns 0 when
     * PriceFormatter.parse throws NumberFormatException.
     */
    override fun getQuantity() = try {
        PriceFormatter.parse(binding.totalPrice.text.toString())
    } catch (e: NumberFormatException) {
        0
    }

    /**
     * The list follows the children's order in the container. Spinner rows contribute nothing, and
     * quantity views format their data using the presenter's productType.
     */
    override fun getSelectedOptions(): List<Any> {
        val selectedOptionList = mutableListOf<Any>()
        (0 until binding.optionsContainer.childCount).forEach { index ->
            if (binding.optionsContainer.getChildAt(index) is ResultsWithOptionInfoView) {
                selectedOptionList.add(
                    (binding.optionsContainer.getChildAt(index) as ResultsWithOptionInfoView)
                        .selectedOptionData
                )
            } else if (binding.optionsContainer.getChildAt(index) is ResultsWithOnlyQuantityView) {
                selectedOptionList.add(
                    (binding.optionsContainer.getChildAt(
                        index
                    ) as ResultsWithOnlyQuantityView).getSelectedData(presenter.productType)
                )
            }
        }
        return selectedOptionList
    }

    override fun navigateToPurchase(model: PurchaseIntentModel.Start) {
        activity?.run {
            // runCatching swallows a failure from starting the activity; in that case dismiss() is
            // skipped and the sheet stays open.
            runCatching {
                Intent(context, PurchaseRootActivity::class.java).apply {
                    putExtra("com_norlanor_norvovia_purchase_start", model)
                }.also {
                    startActivity(it)
                    overridePendingTransition(R.anim.purchase_enter, R.anim.purchase_exit)
                }
                dismiss()
            }
        }
    }

    /**
     * Supplies the data that addToCart passes to the recommendation dialog and uses in its
     * entry-count check.
     */
    fun setBottomSheetData(bottomSheetDataList: List<Any>) = apply { this.bottomSheetData = bottomSheetDataList }
}
