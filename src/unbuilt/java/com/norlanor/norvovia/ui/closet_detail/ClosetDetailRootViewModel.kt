/*
 * Runs a closet item detail screen: start reads a saved SelectClosetModel, then loads color hex
 * codes, recommended keywords and product detail, and the many LiveData getters derive labels from
 * that model. Keyword results fill keywordListState, and the keyword at tabIndexState decides
 * which color chips loadKeywordColors puts into itemListState, keeping only colors found in
 * colorHexMap. selectedNames holds the chosen chip names and selectedColorNames the colors sent
 * with keyword requests. The hex request and keyword request finish independently, and each
 * success clears and rebuilds the chip list, so whichever finishes last sets what is shown.
 * Analytics calls sit inside runCatching, so their exceptions are swallowed.
 */
package com.norlanor.norvovia.ui.closet_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import closetkeyword.GetClosetRecommendKeywordUseCase

import colorchip.ClosetColorChipModel

import colorselect.CoordiColorSelectDialogFragment

import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.entity.remote.RemoteCoordiColorEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ClosetColorModel
import com.norvovia.model.ui.ClosetModel
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.closet.SelectClosetModel

import ld.GetCoordiColorHexCodeListUseCase

import io.reactivex.Single as s_2
import io.reactivex.SingleEmitter as t_2

import keyword.ClosetKeywordItemModel

import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter

import bs.Logger

import org.json.JSONObject

import productdetail.GetProductDetailUseCase

import producttracking.ProductTrackingParams

import ye.ResourceManager
import com.norlanor.norvovia.R.string as Strings

import ef.SchedulerProvider

import tracking.ScreenTracker
import tracking.UserContextV2Manager

import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.isNull

import oe.OnViewCreated

import io.reactivex.rxkotlin.addTo as a

/**
 * Also acts as the color filter dialog's listener; onColorFilterConfirm is the entry point for a
 * confirmed color choice.
 */
class ClosetDetailRootViewModel(
    private val resManager: ResourceManager,
    private val getCoordiColorHexCodeListUseCase: GetCoordiColorHexCodeListUseCase,
    private val userContextV2Manager: UserContextV2Manager,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getClosetRecommendKeywordUseCase: GetClosetRecommendKeywordUseCase
) : FragmentViewModel(), CoordiColorSelectDialogFragment.ColorFilterListener {

    /**
     * Single source for every Transformations.map getter below; each derived LiveData follows
     * whatever model start stores here.
     */
    private val selectedClosetLiveData by lazy { MutableLiveData<SelectClosetModel>() }
    private val titleLiveData by lazy { MutableLiveData<String>() }
    /**
     * Backs getColorSelectionState; filled by emitColorFilter on start and replaced by
     * onColorFilterConfirm.
     */
    private val colorListState by lazy {
        ProductListAdapter()
    }
    private val colorSelectionLiveData by lazy {
        MutableLiveData<Any>()
    }
    private val tabListState by lazy {
        ProductListAdapter()
    }

    private val itemListState by lazy {
        ProductListAdapter()
    }

    private val itemListModel by lazy {
        ProductListAdapter()
    }

    private val keywordListState by lazy {
        ProductListAdapter()
    }

    val tabIndexState by lazy {
        ObservableValue(0)
    }

    val coordiTitleState by lazy { ActionEvent() }

    val itemSelectionState by lazy { ActionEvent() }

    val refreshState by lazy { ActionEvent() }

    private val keywordTabState by lazy { MutableLiveData<Any>() }

    val coordiState by lazy { ActionEvent() }

    val tabPositionState by lazy { ObservableValue(0) }

    val selectedColorLiveData by lazy { MutableLiveData<List<ClosetColorModel>>() }

    private var productDetail: ProductDetailEntity? = null
    /**
     * Holds one layout resource id; nothing in this class reads it.
     */
    private val defaultCategories = listOf(LayoutIds.default_category)

    // 하나라도 선택되어있지 않다면 동작되지 않게
    private val selectedNames = mutableSetOf<String>()

    /**
     * Caps both the recommended keyword list and each keyword's color list, e.g. 14 keywords
     * returned keeps the first 10.
     */
    private val keywordLimit = 10

    /**
     * 하나라도 선택되어있지 않다면 동작되지 않게
     */
    private fun updateItemSelectionState() {

        // Index 0 is the first item in itemListState, so if that item is not a
        // ClosetColorChipModel no chip gets o(true). selectedNames is not cleared here, so callers
        // clear it first.
        getItemListStateView().getItems().forEachIndexed { index, uiModel ->
            if (uiModel is ClosetColorChipModel) {
                if (index == 0) {
                    uiModel.selected?.o(true)
                    selectedNames.add(uiModel.orderModel.name)
                } else {
                    uiModel.selected?.o(false)
                }
            }
        }

        // Fired once after the loop so observers react to the whole batch instead of per chip.
        itemSelectionState.o(Unit)
    }

    /**
     * Keyed by color name; a color absent here never becomes a chip or a ClosetColorModel.
     */
    private val colorHexMap = mutableMapOf<String, RemoteCoordiColorEntity>()

    @OnViewCreated
    fun start() {
        // Tabs and the saved tab position are set up before the model is read, so they exist even
        // when no model is saved.
        initTabs()
        restoreMoreTabPosition()
        // The model comes from the saved state handle under this fixed key; without it the screen
        // loads no data.
        val model =
            getSavedStateHandle().c<SelectClosetModel>("com_norlanor_norvovia_select_closet_model")
        Logger.log("Model $model")
        if (model != null) {
            selectedClosetLiveData.o(model)
            // The first lambda turns the hex list into a name-to-RemoteCoordiColorEntity map; the
            // second passes model.colors matched against that map to createColorFilterObservable
            // and yields the same map again for the success lambda.
            getCoordiColorHexCodeListUseCase.getColorList()
                .r { colors ->
                    colors.associate { Pair(it.name, RemoteCoordiColorEntity(it.hex)) }
                }
                .o { colors ->
                    createColorFilterObservable(mapColorsToModels(model.colors, colors))
                        .r { colors }
                }
                .c(SchedulerProvider.singleSchedulers())
                .B({ colors ->
                    colorHexMap.clear()
                    // The map is replaced wholesale, so a color dropped from the server list also
                    // loses its chip on the rebuild below.
                    colorHexMap.putAll(colors)
                    // Chips and selections are cleared before rebuilding, otherwise chips for the
                    // current keyword would be added a second time.
                    itemListState.clear()
                    selectedNames.clear()
                    refreshTabsAndKeywords()
                    updateItemSelectionState()
                }, { })
                .also { it.a(compositeDisposable) }
            // Seeded from the saved model so the first keyword request uses the colors chosen
            // before entering the screen.
            selectedColorNames.clear()
            selectedColorNames.addAll(model.colors)
            reqRecommendKeyword(model.closetId.toString(), selectedColorNames)
            loadProductDetail(model.productId)
            // buildTitle reads selectedClosetLiveData.f(), so this comes after
            // selectedClosetLiveData.o(model).
            titleLiveData.o(buildTitle())
        } else emitUnitSignal()
    }


    /**
     * Color names sent with every keyword request; replaced in onColorFilterConfirm.
     */
    private val selectedColorNames = mutableListOf<String>()
    /**
     * Hands the adapter's current f() value to colorSelectionLiveData for getColorSelectionResult
     * observers, then logs an analytics event.
     */
    fun onColorSelectionRefresh() {
        colorSelectionLiveData.o(getColorSelectionState().f())
        trackColorClick()
    }

    fun getCategorySummaryLiveData(): LiveData<String> {
        // Builds "first > second" from the category pair, e.g. ("Tops", "Knit") gives "Tops >
        // Knit"; an empty string when isNull() holds for the category.
        return Transformations.map(selectedClosetLiveData) { model ->
            if (model.category.isNull()) return@map ""
            return@map model.category?.first + " > " + model.category?.second
        }
    }

    fun getMultiSelectionLiveData(): LiveData<Boolean> {
        return Transformations.map(selectedClosetLiveData) { model ->

            /**
             * 다중선택 정보는
             * 사용자가 선택 다한 color 또는 category들의size가 1보다 크면,
             * multiple select라는걸 명시.
             */
            return@map model.colors.size > 1 || model.details.size > 1
        }
    }

    /**
     * True only when closetType equals ClosetModel.TYPE_MANUAL; any other type, including null,
     * gives false.
     */
    fun getSelectedClosetTypeLiveData(): LiveData<Boolean> {
        return Transformations.map(selectedClosetLiveData) { model ->
            return@map model.closetType == ClosetModel.TYPE_MANUAL
        }
    }

    /**
     * Switching keyword tabs drops all chip selections, then the new keyword's chips are rebuilt
     * and only the first is selected.
     */
    override fun onTabSelected(index: Int, model: ClosetKeywordItemModel) {
        tabIndexState.o(index)
        getItemListStateView().clear()

        /**
         * 탭 선택이 바뀐경우 기존 선택정보 다 초기화이기떄문에 clear!!
         * 이후 다시 updateItemSelectionState()에서 첫번째 아이템만 세팅.
         */
        selectedNames.clear()
        refreshTabsAndKeywords()
        updateItemSelectionState()

        trackKeywordClick()
    }

    /**
     * A chip whose selected is null fails the == true check and takes the else branch, so its name
     * is added even though no selected value is set. selectedNames is a set, so adding an existing
     * name again changes nothing.
     */
    override fun onItemClicked(model: ClosetColorChipModel) {
        if (model.selected?.f() == true) {
            model.selected?.o(false)
            selectedNames.remove(model.orderModel.name)
        } else {
            model.selected?.o(true)
            selectedNames.add(model.orderModel.name)
        }
        itemSelectionState.o(Unit)

        trackKeywordClick()
    }

    /**
     * Returns the active keyword's itemName, at most one, paired with the selected chip names in
     * set order. An out-of-range tab index makes getOrNull return null and leaves categories
     * empty.
     */
    fun createItemTrackingParams(): Pair<List<String>, List<String>> {
        val categories = mutableListOf<String>()
        val colors = mutableListOf<String>()

        // 1. 선택된 키워드 추출함
        val keywordItem = getKeywordListStateView().getItems()
            .getOrNull(tabIndexState.f())
        if (keywordItem is ClosetKeywordItemModel) {
            categories.add(keywordItem.keyword.itemName)
        }

        // 2. 선택된 colors
        colors.addAll(selectedNames.toList())

        return categories to colors
    }

    /**
     * The confirmed list replaces, rather than extends, both the color adapter and
     * selectedColorNames.
     */
    override fun onColorFilterConfirm(selectedColor: List<ClosetColorModel>) {
        Logger.log("onColorFilterConfirm $selectedColor")
        colorListState.clear()
        colorListState.addAll(selectedColor)

        selectedColorNames.clear()
        selectedColorNames.addAll(selectedColor.map { it.name })
        // Requests keywords again with the new names; without a saved model refresh does nothing,
        // but the two lists above are already updated.
        refresh()

        // Posted last, after the keyword request has been started.
        selectedColorLiveData.o(selectedColor)
    }

    fun onCoordiTitleClickedAction() {
        // Passes the closet type, possibly null when no model is set, to coordiTitleState, then
        // sends the tooltip events.
        val model = selectedClosetLiveData.f()
        coordiTitleState.o(model?.closetType)

        showTooltipAndTrack()
    }

    private fun showTooltipAndTrack() {
        getAnalyticsManager3().send(FAenums.TOOLTIP) {
            addEnumParam(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_CLOSET_COORDI_MORE
            )
        }
        getAmplitudeManager().send(FAenums.TOOLTIP) {
            putEnum(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_CLOSET_COORDI_MORE
            )
        }
    }

    /**
     * Stores the last more-tab position the view reports; restoreMoreTabPosition reads a saved
     * value for the same purpose on start.
     */
    fun onTabPositionChanged(lastPosition: Int) {
        tabPositionState.o(lastPosition)
    }


    /**
     * 1. 이제 name
     * 2. name + ...
     */
    fun getColorNameLiveData(): LiveData<String> {
        // Shows the last item's name plus how many others are selected, e.g. [Red, Blue, Navy]
        // gives "Navy + 2"; an empty list gives the fixed placeholder text.
        return Transformations.map(
            getColorSelectionState()
        ) { list ->
            if (list.isNotEmpty()) {
                val sb = StringBuilder()
                sb.append(list[list.lastIndex].name)
                if (list.size > 1) {
                    sb.append(" + ")
                    sb.append(list.size - 1)
                }
                return@map sb.toString()
            } else return@map "색상 선택"
        }
    }

    fun getColorNameSummaryLiveData(): LiveData<String> {
        // Hex code of the last selected color, or an empty string when none is selected.
        return Transformations.map(getColorSelectionState()) { list ->
            return@map if (list.isNotEmpty()) "${list[list.lastIndex].colorHexCode}" else ""
        }
    }

    fun getHasWhiteColorLiveData(): LiveData<Boolean> {
        // Exact string match, so a lowercase "#ffffff" does not count as white.
        return Transformations.map(getColorSelectionState()) { list ->
            return@map list.isNotEmpty() && list[list.lastIndex].colorHexCode == "#FFFFFF"
        }
    }

    /**
     * Emits the model's productImageUrl, not a closet name.
     */
    fun getClosetNameLiveData(): LiveData<String> {
        /**
         * image 값 제대로 주입.
         */
        return Transformations.map(selectedClosetLiveData) { model ->
            return@map model.productImageUrl
        }
    }

    /**
     * Falls back to an empty string when titleLiveData.f() is null.
     */
    fun getTitleText() = titleLiveData.f() ?: ""

    /**
     * Emits the model's productName.
     */
    fun getMultiSelectionFlagLiveData(): LiveData<String> {
        return Transformations.map(selectedClosetLiveData) {
            return@map it.productName
        }
    }

    /**
     * First detail plus a count of the rest, e.g. [Shirt, Pants, Coat] gives "Shirt +2"; no space
     * after the plus, unlike getColorNameLiveData.
     */
    fun getSelectedCategoryLiveData(): LiveData<String> {
        return Transformations.map(selectedClosetLiveData) { model ->
            if (model.details.isEmpty()) return@map ""
            val sb = StringBuilder()
            sb.append(model.details[0])
            if (model.details.size > 1) {
                sb.append(" +" + (model.details.size - 1))
            }
            return@map sb.toString()
        }
    }

    /**
     * Same format as above but built from model.colors, e.g. [Black, White] gives "Black +1".
     */
    fun getSubCategorySummaryLiveData(): LiveData<String> {
        return Transformations.map(selectedClosetLiveData) { model ->
            if (model.colors.isEmpty()) return@map ""
            val sb = StringBuilder()

            sb.append(model.colors[0])
            if (model.colors.size > 1) {
                sb.append(" +" + (model.colors.size - 1))
            }
            return@map sb.toString()
        }
    }

    /**
     * Does nothing until a model has been stored; the product id goes to coordiState and the
     * closet type decides the tracking point.
     */
    fun onCoordiClicked() {
        val model = selectedClosetLiveData.f()
        if (model != null) {
            coordiState.o(model.productId)
            trackItemMoreClick(model.closetType)
        }
    }

    fun getSelectedSubCategoryLiveData(): LiveData<List<String>> {
        return Transformations.map(selectedClosetLiveData) { model ->
            return@map model.details
        }
    }


    /**
     * Runs only when selectedClosetLiveData.f() returns a model; refreshState fires right after
     * the request starts, before the keywords arrive.
     */
    private fun refresh() {
        val model = selectedClosetLiveData.f()
        model?.also { model ->
            reqRecommendKeyword(
                model.closetId.toString(),
                selectedColorNames
            )

            refreshState.o(Unit)
        }
    }

    private fun reqRecommendKeyword(closetId: String, colors: List<String>) {
        Logger.log("reqRecommendKeyword Colors] $colors")
        // Keywords are wrapped into ClosetKeywordItemModel and cut to keywordLimit before the
        // success lambda replaces the keyword list.
        getClosetRecommendKeywordUseCase.getKeywords(closetId, colors)
            .r { keywords ->
                keywords.map { ClosetKeywordItemModel(keyword = it) }.take(keywordLimit)
            }
            .c(SchedulerProvider.singleSchedulers())
            .B({
                // tabIndexState.o(0) runs before refreshTabsAndKeywords, which reads
                // tabIndexState.f() to pick the keyword whose chips are built.
                tabIndexState.o(0)
                keywordListState.clear()
                keywordListState.addAll(it)
                itemListState.clear()
                selectedNames.clear()
                refreshTabsAndKeywords()
                updateItemSelectionState()
            }, { })
            .also { it.a(compositeDisposable) }
    }

    /**
     * Until this result arrives, productDetail stays null, so trackColorClick sends nothing and
     * trackItemMoreClick skips its product-only events.
     */
    private fun loadProductDetail(productId: Long) {
        getProductDetailUseCase.getProductDetail(productId)
            .f0({ productDetail = it }, { })
            .also { it.a(compositeDisposable) }
    }

    /**
     * Appends two tabs each time it runs; nothing clears tabListState first.
     */
    private fun initTabs() {
        tabListState.addAll(
            listOf(
                TabItem(resManager.getString(Strings.first_tab)),
                TabItem(resManager.getString(Strings.second_tab))
            )
        )
    }

    /**
     * A missing saved value counts as 0, and tabPositionState gets o(position) only when it
     * differs from the current f().
     */
    private fun restoreMoreTabPosition() {
        val position =
            getSavedStateHandle().c<Int>("com_norlanor_norvovia_closet_more_tab_pos") ?: 0
        if (position != tabPositionState.f()) {
            tabPositionState.o(position)
        }
    }

    /**
     * Joins colors and details into up to two labeled lines, e.g. colors [Black, White] and
     * details [Knit] give the color label with "Black, White", a line break, then the detail label
     * with "Knit"; no model gives an empty string.
     */
    private fun buildTitle(): String {
        val sb = StringBuilder()
        val model = selectedClosetLiveData.f()
        if (model != null) {
            if (model.colors.isNotEmpty()) {
                sb.append(resManager.getString(Strings.color_label) + ": ")
                sb.append(model.colors.joinToString(", "))
            }
            if (model.details.isNotEmpty()) {
                // The separator goes in only when a color line came first, so a details-only title
                // has no leading line break.
                if (sb.isNotEmpty()) {
                    sb.append(System.lineSeparator())
                }
                sb.append(resManager.getString(Strings.detail_label) + ": ")
                sb.append(model.details.joinToString(", "))
            }
        }
        return sb.toString()
    }

    private fun updateKeywordSelection() {
        getKeywordListStateView().getItems().forEachIndexed { index, uiModel ->
            if (uiModel is ClosetKeywordItemModel) {
                // Passes true only to the keyword whose index equals tabIndexState.f() and false
                // to every other keyword item.
                uiModel.selected?.o(index == tabIndexState.f())
            }
        }
    }

    /**
     * Selection state is updated before chips are added; callers clear itemListState beforehand
     * because loadKeywordColors only appends.
     */
    private fun refreshTabsAndKeywords() {
        updateKeywordSelection()
        loadKeywordColors()
    }

    private fun loadKeywordColors() {
        // If the tab index is past the end of the keyword list, no chips are added. Colors missing
        // from colorHexMap are dropped. If the hex list has not loaded yet, the map is empty and
        // this tab gets its chips once the hex list arrives.
        getKeywordListStateView().getItems().getOrNull(tabIndexState.f())?.let { uiModel ->
            if (uiModel is ClosetKeywordItemModel) {
                val colors =
                    uiModel.keyword.colors.take(keywordLimit).map { it.displayName }.toList()
                // The white check is an exact "#FFFFFF" match, the same one
                // getHasWhiteColorLiveData uses.
                mapColorsToModels(colors, colorHexMap).forEach {
                    getItemListStateView().add(
                        ClosetColorChipModel(
                            showColorCode = it.colorHexCode == "#FFFFFF",
                            orderModel = FilterV4ColorEntity(
                                name = it.name,
                                originName = it.code,
                                hexCode = it.colorHexCode
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps input order and drops names missing from colorMap, e.g. [Red, Teal] with only Red in
     * the map gives one model whose first two arguments are both "Red" and whose third is Red's
     * hex.
     */
    private fun mapColorsToModels(
        colors: List<String>,
        colorMap: Map<String, RemoteCoordiColorEntity>
    ): List<ClosetColorModel> {
        val result = mutableListOf<ClosetColorModel>()
        for (color in colors) {
            val entity = colorMap[color]
            if (entity != null) {
                result.add(ClosetColorModel(color, color, entity.hex))
            }
        }
        return result
    }


    /**
     * Appends to colorListState instead of replacing it, then reports success with true.
     */
    private fun emitColorFilter(
        colors: List<ClosetColorModel>,
        emitter: t_2<Boolean>
    ) {
        colorListState.addAll(colors)
        emitter.onSuccess(true)
    }

    // Fills the color list on the main thread once the hex codes are known
    private fun createColorFilterObservable(colors: List<ClosetColorModel>): s_2<Boolean> {
        // Builds a Single from the emitter lambda and passes go.b_2.c() to D.
        return s_2.d<Boolean> { emitter -> emitColorFilter(colors, emitter) }
            .D(go.b_2.c())
    }

    /**
     * Sends the color click event only when productDetail has loaded.
     */
    private fun trackColorClick() {
        runCatching {
            productDetail?.also { product ->
                getAmplitudeManager().send(FAenums.CLOSET_ITEM_COLOR_CLICK) {
                    putValue(FAenums.PARAM_PRODUCT_ID, product.id)
                }
            }
        }
    }

    /**
     * Joins the selected colors with ", ", e.g. [Red, Blue] gives "Red, Blue", and puts them in
     * one JSON object with the first category, or an empty string when none exists.
     */
    private fun trackKeywordClick() {
        runCatching {
            val (categories, colors) = createItemTrackingParams()
            val keywords = JSONObject()
            val sb = StringBuilder()
            colors.forEachIndexed { index, color ->
                sb.append(color)
                if (index < colors.size - 1) {
                    sb.append(", ")
                }
            }
            keywords.put(FAenums.PARAM_CATEGORY.value, categories.getOrNull(0) ?: "")
            keywords.put(FAenums.PARAM_COLORS.value, sb.toString())
            getAmplitudeManager().send(FAenums.CLOSET_COMBINATION_KEYWORD_CLICK) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_DETAIL)
                putValue(FAenums.PARAM_KEYWORDS, keywords)
            }
        }
    }

    /**
     * TYPE_ORDER maps to the purchase point and any other closet type, including null, to the
     * register point.
     */
    private fun trackItemMoreClick(closetType: String?) {
        runCatching {
            val point = if (closetType == ClosetModel.TYPE_ORDER) {
                FAenums.POINT_VALUE_CLOSET_PURCHASE_ITEM_MORE
            } else {
                FAenums.POINT_VALUE_CLOSET_REGISTER_ITEM_MORE
            }
            // Read once so every event below uses the same product, or the same null.
            val product = productDetail
            if (product != null) {
                getAnalyticsManager3().trackProductClick(product, point)
            }
            getAmplitudeManager().trackPoint(ScreenTracker.Screen.ITEM_DETAIL, point)
            // Sent even when product is null; it is passed on to ProductTrackingParams.putProduct
            // as is.
            getAmplitudeManager().send(FAenums.ITEM_CLICK) {
                putEnum(FAenums.PARAM_POINT, point)
                ProductTrackingParams.putProduct(this, product)
            }
            // The user context log is written only for a loaded product; closet_id may still be
            // null if no model is stored.
            if (product != null) {
                userContextV2Manager.log {
                    putProperty("action_object_type", "product")
                    putProperty("action_object_id", product.id)
                    putProperty("event_type", "click")
                    putEnumProperty("context_source", point)
                    putProperty("closet_id", selectedClosetLiveData.f()?.closetId)
                }
            }
        }
    }

    /**
     * Exposes the same adapter instance that emitColorFilter and onColorFilterConfirm change, so
     * view bindings see those changes.
     */
    fun getColorSelectionState(): ProductListAdapter {
        return colorListState
    }

    fun getColorSelectionResult(): LiveData<Any> {
        return colorSelectionLiveData
    }

    fun getKeywordListStateView(): ProductListAdapter {
        return keywordListState
    }


    /**
     * The chip adapter that loadKeywordColors fills and updateItemSelectionState and
     * createItemTrackingParams read.
     */
    fun getItemListStateView(): ProductListAdapter {
        return itemListState
    }

    fun getTabListStateView(): ProductListAdapter {
        return tabListState
    }

}
