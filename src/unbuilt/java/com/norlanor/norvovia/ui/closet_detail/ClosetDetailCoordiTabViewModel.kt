/*
 * Drives a closet detail screen's coordination tab. Selecting a closet fills a shared query,
 * fetches a body model through the use case, turns it into row items and loads them into the
 * adapter. setSelectedCloset stores the closet and calls start, which copies its fields into the
 * query and requests data; setColors2 then changes only the colors and requests again, so it
 * relies on start having filled the rest. buildItems chooses a builder by body type, and each
 * builder checks the concrete model subclass before reading its list. Clicks either raise
 * navigateEvent or open the add-closet screen, whose OK result raises refreshEvent.
 */
package com.norlanor.norvovia.ui.closet_detail

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.ClosetBodyType
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ClosetCoordiQueryMap
import com.norvovia.model.ui.ClosetColorModel
import com.norvovia.model.ui.ClosetModel
import com.norvovia.model.ui.MyClosetBodyModel
import com.norvovia.model.ui.MyClosetDefaultBodyModel
import com.norvovia.model.ui.MyClosetRecommendAndNoSelectColorBodyModel
import com.norvovia.model.ui.MyClosetRecommendBodyModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.closet.SelectClosetModel
import com.norlanor.norvovia.ui.closet_my.add.MyClosetAddActivity
import bs.Logger
import ef.SchedulerProvider
import usecase.GetClosetBodyUseCase
import com.norlanor.norvovia.utils.ViewUtils
import tracking.AmplitudeEventMapper
import com.norlanor.norvovia.events.ActivityResult
import pe.ActionEvent
import pe.ProductListAdapter
import closet.ClosetEmptyItem
import closet.ClosetSpaceItem
import closet.ClosetTitleItem
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import item.ClosetCoordiItem
import coordi.ClosetSpacerItem
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo

class ClosetDetailCoordiTabViewModel(
        private val resManager: ResourceManager,
        private val getClosetBodyUseCase: GetClosetBodyUseCase
) : FragmentViewModel() {
    // 화면 이동 단일 이벤트
    val navigateEvent by lazy { ActionEvent<Unit>() }

    // 새로운 데이터 얻기 단일 이벤트
    val refreshEvent by lazy { ActionEvent<Unit>() }

    // 코디 목록 아이템을 가지고 있는 어댑터
    private val coordiState by lazy {
        ProductListAdapter()
    }

    // 코디 목록을 새로 받을 때마다 0 으로 설정됨
    private val _coordiLiveData by lazy {
        MutableLiveData<Int>()
    }

    // 선택된 옷장 정보
    private val selectedClosetLiveData by lazy {
        MutableLiveData<SelectClosetModel>()
    }

    /**
     * Exposes the adapter instance itself, so the view binds the same object that
     * requestCoordiBody clears and refills.
     */
    val coordiStateValue get() = coordiState
    val tabs = listOf(LayoutIds.closet_coordi_tab)

    // 코디 조회 조건
    private val queryMap by lazy { ClosetCoordiQueryMap() }

    /**
     * The request code 4112 must match the one on completeMyClosetAdd, or adding a closet will not
     * raise refreshEvent.
     */
    private fun openAddCloset() {
        postEventWrapper(
                ActivityIntents.ActivityIntentBuilder(MyClosetAddActivity::class).requestCode(4112)
        )
        trackRegisterClick()
    }

    /**
     * Loading is shown on subscribe and hidden in doFinally, so it disappears on both success and
     * error. Only success touches the LiveData and adapter; an error is just logged and the
     * previous rows stay. The subscription is added to compositeDisposable.
     */
    private fun requestCoordiBody() {
        getClosetBodyUseCase.execute(queryMap)
                .doOnSubscribe { showLoading() }
                .map { buildItems(it) }
                .compose(SchedulerProvider.applySingleSchedulers())
                .doFinally { runAfterLoad() }
                .doOnSuccess { myClosetItems ->
                    _coordiLiveData.value = 0
                    coordiState.clear()
                    coordiState.setItems(myClosetItems)
                }
                .subscribe({ }, { Logger.log("Closet coordi request error $it") }).addTo(compositeDisposable)
    }

    /**
     * Declared as an extension on its own class, so inside the class it is called like a plain
     * member.
     */
    private fun ClosetDetailCoordiTabViewModel.runAfterLoad() {
        hideLoading()
    }

    private fun trackRegisterClick(){
        // The login status parameter is always sent as "login", and the point is always the
        // coordination "more" value.
        amplitudeEventBuilder().send(FAenums.CLOSET_REGISTER_BUTTON_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.CLOSET_COORDI_MORE)
            putString(FAenums.PARAM_LOGIN_STATUS, "login")
        }
    }

    /**
     * Any type not handled by a dedicated builder gets one title row. EMPTY also gets a 100dp
     * background spacer above that title. The title text switches to the manual variant when the
     * selected closet is TYPE_MANUAL. The title's typeString falls back to an empty string when no
     * closet is selected.
     */
    private fun buildItems(myClosetBodyModel: MyClosetBodyModel): MutableList<Any> {
        return ArrayList<Any>().apply {
            when (myClosetBodyModel.type) {
                ClosetBodyType.DEFAULT ->
                    addAll(buildDefaultItems(myClosetBodyModel))
                ClosetBodyType.RECOMMEND ->
                    addAll(buildRecommendItems(myClosetBodyModel))
                ClosetBodyType.NO_SELECT_COLOR ->
                    addAll(buildNoSelectColorItems(myClosetBodyModel))
                else -> {
                    val title = resManager.getString(if (this@ClosetDetailCoordiTabViewModel.selectedClosetLiveData.value?.closetType == ClosetModel.TYPE_MANUAL) StringRes.manualClosetCoordiTitle else StringRes.closetCoordiTitle)
                    if (myClosetBodyModel.type == ClosetBodyType.EMPTY) {
                        add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(100))))
                    }
                    this.add(ClosetTitleItem(dataString = title, typeString = this@ClosetDetailCoordiTabViewModel.selectedClosetLiveData.value?.closetType ?: ""))
                }
            }
        }
    }

    /**
     * Returns nothing unless the body is a MyClosetDefaultBodyModel. Manual closets use
     * PRODUCT_MATCH and other closets use COLOR_MATCH. Example: a non-manual closet with 3
     * entities yields 4 rows, a 20dp spacer plus 3 COLOR_MATCH coordination items. All items share
     * one tracking object, which carries the closetId from the body model.
     */
    private fun buildDefaultItems(myClosetBodyModel: MyClosetBodyModel): List<Any> {
        if (myClosetBodyModel !is MyClosetDefaultBodyModel) return emptyList()
        return ArrayList<Any>().apply {
            this.add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(20))))
            val categoryType = if(this@ClosetDetailCoordiTabViewModel.selectedClosetLiveData.value?.closetType == ClosetModel.TYPE_MANUAL) CategoryTabType.COORDI_CLOSET_MORE_PRODUCT_MATCH else CategoryTabType.COORDI_CLOSET_MORE_COLOR_MATCH
            val context = AmplitudeEventMapper.toFAenum(categoryType)
            val tracking = UserContextTracking(
                amplitudeDetailPoint = HashMap<String, String>().apply{
                    // The category is mapped to its analytics enum, and that value is stored under
                    // the product-context key.
                    put(FAenums.PARAM_PRODUCT_CONTEXT.value, context.value)
                },
                closetId = myClosetBodyModel.closetId
            )
            addAll(myClosetBodyModel.list.map {
                ClosetCoordiItem(
                        remoteId = "",
                        tabType = categoryType,
                        entity = it,
                        false
                ).apply {
                    setTracking(tracking)
                }
            })
        }
    }

    /**
     * If the body has the wrong subclass, only the title row is returned. Otherwise the rows are:
     * title, 50dp spacer, space item, one TAB_RECOMMEND item per entity, 30dp spacer. Example: 2
     * entities give 6 rows.
     */
    private fun buildNoSelectColorItems(myClosetBodyModel: MyClosetBodyModel): List<Any> {
        if (myClosetBodyModel !is MyClosetRecommendAndNoSelectColorBodyModel) {
            return listOf(
                    ClosetTitleItem(
                            dataString = resManager.getString(StringRes.noSelectColorTitle),
                            typeString = ClosetModel.TYPE_ORDER
                    )
            )
        }
        return ArrayList<Any>().apply {
            this.add(
                    ClosetTitleItem(
                            dataString = resManager.getString(StringRes.noSelectColorTitle),
                            typeString = ClosetModel.TYPE_ORDER
                    )
            )
            this.add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(50))))
            this.add(ClosetSpaceItem())
            val categoryType = CategoryTabType.COORDI_CLOSET_TAB_RECOMMEND
            val context = AmplitudeEventMapper.toFAenum(categoryType)
            val tracking = UserContextTracking(
                amplitudeDetailPoint = HashMap<String, String>().apply{
                    put(FAenums.PARAM_PRODUCT_CONTEXT.value, context.value)
                },
                closetId = this@ClosetDetailCoordiTabViewModel.selectedClosetLiveData.value?.closetId
            )
            addAll(myClosetBodyModel.list.map { ClosetCoordiItem(
                remoteId = "",
                tabType = categoryType,
                entity = it,
                false
            ).apply {
                setTracking(tracking)
            }})
            this.add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(30))))
        }
    }

    /**
     * Returns nothing unless the body is a MyClosetRecommendBodyModel. The layout is: empty-state
     * row, 50dp spacer, space item, the MORE_RECOMMEND items, 30dp spacer. This tracking object
     * carries no closetId.
     */
    private fun buildRecommendItems(myClosetBodyModel: MyClosetBodyModel): List<Any> {
        if (myClosetBodyModel !is MyClosetRecommendBodyModel) return emptyList()
        return ArrayList<Any>().apply {
            this.add(ClosetEmptyItem())
            this.add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(50))))
            this.add(ClosetSpaceItem())
            val categoryType = CategoryTabType.COORDI_CLOSET_MORE_RECOMMEND
            val context = AmplitudeEventMapper.toFAenum(categoryType)
            val tracking = UserContextTracking(
                amplitudeDetailPoint = HashMap<String, String>().apply{
                    put(FAenums.PARAM_PRODUCT_CONTEXT.value, context.value)
                }
            )
            addAll(myClosetBodyModel.list.map {
                ClosetCoordiItem(remoteId = "", tabType = categoryType, entity = it, false).apply {
                    setTracking(tracking)
                }
            })
            this.add(ClosetSpacerItem(resManager.getColor(ColorResIds.background), (ViewUtils.dpToPx(30))))
        }
    }

    /**
     * Read-only view of the counter; it is set to 0 after each successful load.
     */
    fun getCoordiLiveData(): LiveData<Int> = _coordiLiveData

    fun onAddClick() {
        navigateEvent.value = Unit
    }

    /**
     * Addable titles open the add-closet screen and send the click event; any other title just
     * raises navigateEvent.
     */
    fun onItemClick(model: ClosetTitleItem) {
        if (model.isAddable)
            openAddCloset()
        else
            navigateEvent.value = Unit
    }

    /**
     * Replacing the closet reloads immediately, because start runs right after the value is
     * stored.
     */
    fun setSelectedCloset(model: SelectClosetModel) {
        this.selectedClosetLiveData.value = model
        Logger.log("Child Model $model")
        start()
    }

    /**
     * Matches request code 4112 from openAddCloset with RESULT_OK. The returned bundle is ignored;
     * refreshEvent only signals that new data should be fetched.
     */
    @ActivityResult(requestCode = 4112, resCode = Activity.RESULT_OK)
    fun completeMyClosetAdd(data: Bundle?) {
        refreshEvent.value = Unit
    }

    /**
     * Does nothing until a closet has been selected. Each call overwrites closetId, productId,
     * colors and a page size of 20 in the shared queryMap, so any colors set earlier by setColors2
     * are replaced by the closet's own colors.
     */
    fun start() {
        selectedClosetLiveData.value?.run {
            // setValue is called with the value already held, which makes LiveData dispatch it
            // again to any observers.
            this@ClosetDetailCoordiTabViewModel.selectedClosetLiveData.value = this
            if (this.closetType == ClosetModel.TYPE_ORDER) {
                queryMap.closetId = this.closetId
                queryMap.productId = this.productId
                queryMap.colors = this.colors
                queryMap.pageSize = 20
            } else {
                queryMap.closetId = this.closetId
                queryMap.productId = this.productId
                queryMap.colors = this.colors
                queryMap.pageSize = 20
            }
            requestCoordiBody()
        }
    }

    /**
     * Only the colors change; closetId, productId and pageSize are kept from the last start. An
     * empty list sends an empty colors list rather than keeping the previous one.
     */
    fun setColors2(colors: List<ClosetColorModel>) {
        queryMap.colors = colors.map { it.code }
        requestCoordiBody()
    }
}
