/*
 * Base for list items that carry a pin toggle. A click flips the pin view's selection and sends an
 * add or remove request, with a tracking path chosen by tab; subclasses call
 * performSnackOrBottomSheetDialog for a tab-specific follow-up such as a toast, a snackbar, or a
 * similar-products or recommended-coordi sheet. The holder observes the host lifecycle, found
 * through the view-tree owner or else the activity. On resume it refreshes pins when attached and
 * listens to ProductRepository.pinChanges(); on pause it clears all held work. Each kind of work
 * keeps one disposable slot, and new work of that kind first closes the old one. Subclasses supply
 * onRefreshPin.
 */
package com.norlanor.norvovia.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.common.collect.ImmutableMap
import com.google.gson.JsonObject
import com.norvovia.model.entity.ProductEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.recommend_coordi.RecommendCoordiModel
import com.norvovia.model.ui.recommend_coordi.Type
import com.norvovia.usertracking.model.UserContextTracking
import be.AddPinProductUseCase
import be.GetSimilarProductsUseCase
import be.RemovePinProductUseCase
import bs.Logger
import cf.IdValidator
import repository.ProductRepository
import ef.SchedulerProvider
import com.norlanor.norvovia.utils.ToastHelper
import io.reactivex.Single as s_2
import io.reactivex.disposables.Disposable as b_2
import kg.DeepLinkHandler
import ld.GetRecommendCoordiBottomSheetUseCase
import mf.activity
import mf.launch
import mg.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import ng.DeepLinkTarget
import ng.MainTabType
import qe.PinManager
import re.CategoryTabType
import ri.RecommendCoordiDialogFragment
import ri.RecommendTracker
import sf.SnackBarBuilder
import uf.convert
import uf.requireLogin
import core.PrefManager
import com.norlanor.norvovia.R.string as StringRes

abstract class BasePinViewHolder<T : ViewDataBinding>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseViewHolder2<ViewDataBinding>(parent, layoutId), LifecycleEventObserver {

    /**
     * One slot per kind of work: pinChangeDisposable is set by initPinChange, pinRequestDisposable
     * by requestPin, and productsDisposable by the similar-products and recommend-coordi sheet
     * flows.
     */
    private var pinChangeDisposable: b_2? = null
    private var pinRequestDisposable: b_2? = null
    private var productsDisposable: b_2? = null

    /**
     * Resolved from entryPoint on first use, so a holder that is never clicked never looks these
     * up.
     */
    private val addPinProductUseCase: AddPinProductUseCase by lazy { entryPoint.addPinProductUseCase() }
    private val removePinProductUseCase: RemovePinProductUseCase by lazy { entryPoint.removePinProductUseCase() }
    private val getRecommendCoordiBottomSheetUseCase: GetRecommendCoordiBottomSheetUseCase by lazy { entryPoint.recommendCoordiUseCase() }

    private val prefManager: PrefManager by lazy {
        entryPoint.prefManager()
    }

    private val pinManager: PinManager by lazy {
        entryPoint.pinManager()
    }

    private val getSimilarProductsUseCase: GetSimilarProductsUseCase by lazy {
        entryPoint.similarProductsUseCase()
    }

    init {
        // Observe the host lifecycle once attached, stop pin work once detached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            // The view-tree lifecycle owner is preferred, with the activity's lifecycle as the
            // fallback; if neither is found, no observer is added and resume/pause events never
            // reach this holder.
            val lifecycle = itemView.findViewTreeLifecycleOwner()?.lifecycle ?: itemView.activity?.lifecycle
            lifecycle?.addObserver(this)
        } else {
            // Not attached yet, so observer registration waits for PinAttachLifecycleRegistrar,
            // which removes itself on the first attach.
            itemView.addOnAttachStateChangeListener(PinAttachLifecycleRegistrar(itemView, this))
        }
        // During construction all three disposable fields are still null, so in the not-attached
        // case the close calls here only reassign null.
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            itemView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
                ?: itemView.activity?.lifecycle?.removeObserver(this)
            closePinChangeDisposable()
            closePinRequestDisposable()
            closeProductsDisposable()
        } else {
            // Already attached, so teardown on detach is left to PinDetachLifecycleRegistrar.
            itemView.addOnAttachStateChangeListener(PinDetachLifecycleRegistrar(itemView, this))
        }
    }

    /**
     * runCatching keeps a failure in either tracking call from escaping into the request callback.
     * The AirBridge event is sent only for additions, while the ChannelTalk log is sent for both
     * additions and removals.
     */
    open fun onResponsePinUpdate(add: Boolean, item: ProductEntity) {
        runCatching {
            if(add) {
                airBridgeManager.sendEvent(AirBridgeEnums.CATEGORY_PRD_PIN, null, item)
            }
            sendPinEventLog(add, item.id, item.name)
        }
    }

    /**
     * This overload is the one requestPin reaches, because it always passes a ProductV3Entity.
     */
    open fun onResponsePinUpdate(add: Boolean, item: ProductV3Entity) {
        runCatching {
            if(add) {
                airBridgeManager.sendEvent(AirBridgeEnums.CATEGORY_PRD_PIN, null, item)
            }
            sendPinEventLog(add, item.id, item.name)
        }
    }

    /**
     * Nulling the field after calling a() makes a repeated call a no-op and lets the null checks
     * before resubscribing pass.
     */
    internal fun closePinChangeDisposable() {
        pinChangeDisposable?.a()
        pinChangeDisposable = null
    }

    internal fun closePinRequestDisposable() {
        pinRequestDisposable?.a()
        pinRequestDisposable = null
    }

    internal fun closeProductsDisposable() {
        productsDisposable?.a()
        productsDisposable = null
    }

    private fun getSimilarWithBottomSheetDialog(
        productId: Long,
        uiTag: CategoryTabType,
        activity: FragmentActivity?
    ): s_2<List<ProductV3Entity>> {
        // Nothing runs until the caller finishes the chain; each caller adds an i { } handler that
        // launches the converted error and then calls A(). SimilarProductsResultListener decides
        // between the sheet and the snackbar.
        return getSimilarProductsUseCase
            .execute(productId, 10)
            .c(SchedulerProvider.mainThread())
            .k(SimilarProductsResultListener(activity, this, uiTag = uiTag))
    }

    private fun initPinChange() {
        // Runs on every ON_RESUME, so the previous disposable goes through close before it is
        // replaced.
        if (pinChangeDisposable != null) {
            closePinChangeDisposable()
        }
        // The emitted value is ignored, and each emission only calls onRefreshPin; errors go to
        // PinChangeErrorIgnorer.
        pinChangeDisposable = ProductRepository.pinChanges()
            .U(go.b_2.c())
            .f0({ onRefreshPin() }, PinChangeErrorIgnorer)
    }

    //-------------------------------
    //Move Pin Tab
    //-------------------------------
    private fun moveToPinTab() {
        // Opens the main pin-product tab through a deep link, using the item view's context.
        val target = DeepLinkTarget(MainTabType.MAIN_PIN_PRODUCT)
        DeepLinkHandler.moveTo(itemView.context, target)
    }

    // -------------------------------
    //PIN UPDATE
    // -------------------------------

    //Pin API COMMUNICATOR
    private fun requestPin(add: Boolean, item: ProductV3Entity, uiTag: CategoryTabType, tracking: UserContextTracking? = null) {
        // At most one pin request is held; starting a new one closes the previous one first.
        if (pinRequestDisposable != null) {
            closePinRequestDisposable()
        }
        // The path is computed for removals too, even though removal ignores it, so the
        // home-content check below can throw on an unpin as well.
        val path =
            when (uiTag) {
                CategoryTabType.PRD_HOME_CONTENT,
                CategoryTabType.PRD_HOME_CONTENT_MORE -> {
                    val point = tracking?.getPointValueForFA()
                    // A null tracking or an empty point throws IllegalArgumentException before any
                    // request is made. The exception is not caught here, so it reaches
                    // simplePinClick after the view's selection has already been flipped.
                    require(!point.isNullOrEmpty()) {
                        "Invalid Click Point"
                    }
                    point
                }
                CategoryTabType.PRD_PIN_TAB_RECOMMEND,
                CategoryTabType.PRD_PIN_TAB_RECOMMEND_MORE,
                CategoryTabType.PRD_CLOSET_TAB_RECOMMEND -> {
                    // The path is a JSON object string with two properties: the product context
                    // mapped from the tab and the item's recommendModel.
                    JsonObject().apply {
                        val productContext = AmplitudeEventMapper.toFaEvent(uiTag)
                        addProperty(
                            FAenums.PARAM_PRODUCT_CONTEXT.value,
                            productContext.value
                        )
                        addProperty(
                            FAenums.PARAM_RECOMMEND_MODEL.value,
                            item.recommendModel
                        )
                    }.toString()
                }
                CategoryTabType.PRD_BRAND_EXHIBITION_ITEM,
                CategoryTabType.PRD_RANKING_TAB,
                CategoryTabType.PRD_STORE_TAB,
                CategoryTabType.PRD_COORDI_DETAIL,
                CategoryTabType.PRD_COORDI_DETAIL_SIMILAR,
                CategoryTabType.PRD_COORDI_DETAIL_BOTTOM_SHEET,
                CategoryTabType.PRD_STORE_DETAIL_RECOMMEND,
                CategoryTabType.PRD_STORE_DETAIL_PRD_TAB,
                CategoryTabType.PRD_STORE_DETAIL_SEARCH,
                CategoryTabType.COORDI_MY -> {
                    // Null tracking, a null amplitudePoint or a missing key all give ""; a
                    // non-String value under that key throws ClassCastException at the cast.
                    tracking?.amplitudePoint?.get(FAenums.PARAM_PRODUCT_CONTEXT.value) as String?
                        ?: ""
                }
                else -> {
                    // For every other tab, the path is just the mapped FA event value of the tab.
                    AmplitudeEventMapper.toFaEvent(uiTag).value
                }
            }

        // An addition sends the id and the path, while a removal sends only the id. On success the
        // result is logged and onResponsePinUpdate runs; failures go to PinRequestErrorIgnorer and
        // are not reported.
        pinRequestDisposable = if (add) {
            addPinProductUseCase.execute(item.id, path)
        } else {
            removePinProductUseCase.execute(item.id)
        }
            .c(SchedulerProvider.mainThread())
            .B({
                Logger.log("Add And Remove Pin $it")
                onResponsePinUpdate(add, item)
            }, PinRequestErrorIgnorer)
    }

    abstract fun onRefreshPin()

    private fun sendPinEventLog(add: Boolean, id: Long, name: String) {
        // ChannelTalk receives ADD_TO_WISH or DELETE_FROM_WISH with an id/name map, for example id
        // 12 and name "Coat".
        val event = if (add) {
            ChannelTalkEnums.ADD_TO_WISH
        } else {
            ChannelTalkEnums.DELETE_FROM_WISH
        }
        channelTalkManager.logEvent(
            event.value, ImmutableMap.of(
                "id", id,
                "name", name
            )
        )
    }

    private fun sendUserTrackingSnackBar(uiTag: CategoryTabType) {
        val event = CoordiFaEventMapper.toFaEnum(uiTag)
        // Tabs that map to NOT_SET send no shortcut event; the others send PIN_SHORT_CUT with the
        // mapped value as the point parameter.
        if (event != FAenums.NOT_SET) {
            analyticsManager.sendSimpleClickEvent(
                FAenums.PIN_SHORT_CUT,
                ShortCutEventParamSetter(event)
            )
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The refresh is skipped while detached, but the pin-change subscription is still
        // recreated.
        if (event == Lifecycle.Event.ON_RESUME) {
            if(itemView.isAttachedToWindow) onRefreshPin()
            initPinChange()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // Pausing clears all three slots, so pin changes, a pending pin request and a pending
            // sheet load are no longer held by this holder.
            closePinChangeDisposable()
            closePinRequestDisposable()
            closeProductsDisposable()
        }
    }

    //-------------------------------
    //PIN CHANGE MODE
    //-------------------------------
    protected fun simplePinChange(pin: View, item: ProductV3Entity?) {
        // A null item leaves the view untouched.
        item ?: return
        // binding.I() is called only when the view's selection disagrees with the id check: a
        // valid id with the view unselected, or an invalid id with the view selected. In any other
        // case nothing happens.
        if (IdValidator.isValid(item.id)) {
            if (!pin.isSelected) {
                binding.I()
            }
        } else {
            if (pin.isSelected) {
                binding.I()
            }
        }
    }

    //-------------------------------
    //PIN CLICK MODE
    //-------------------------------

    //TOOLTIP CHECKER
    protected fun performSnackOrBottomSheetDialog(
        uiTag: CategoryTabType,
        item: ProductV3Entity
    ) {
        // While the tutorial is shown, no follow-up runs and the app_review counter is not
        // incremented.
        if (pinManager.isActive()) {
            pinManager.showPinTutorial(itemView.context, analyticsManager)
        } else {
            // Branches are CategoryTabType ordinals
            when (uiTag.ordinal) {
                // These values depend on the declaration order of CategoryTabType, so reordering
                // or inserting enum constants changes which branch a tab takes.
                33, 40, 41, 42, 13 -> {
                    //NO-OP
                }
                // Recommended coordis are tried first, and similar products are the fallback.
                6, 22 -> {
                    showRecommendCoordisAndSimilarBottomSheet(uiTag, item, itemView.activity)
                }
                23, 84 -> {
                    // The previous product load is closed before it is replaced.
                    closeProductsDisposable()
                    productsDisposable = getSimilarWithBottomSheetDialog(
                        item.id, uiTag, itemView.activity
                    )
                        .i {
                            launch(it.convert())
                        }
                        .A()
                }
                // These tabs get a toast instead of a snackbar.
                26, 25, 27, 9 -> {
                    ToastHelper.show(itemView.context, StringRes.pinToastMessage)
                }
                else -> {
                    showSnackBar(uiTag)
                }
            }
            // The counter rises by one on every non-tutorial click, including the no-op branch;
            // for example, a stored 4 becomes 5.
            prefManager.putInt("app_review", prefManager.getInt("app_review") + 1)
        }
    }

    protected fun simplePinClick(
        view: View,
        item: ProductV3Entity?,
        uiTag: CategoryTabType,
        tracking: UserContextTracking? = null
    ) {
        // A null item means no toggle and no request.
        item ?: return
        // The click flips the selection: a selected view becomes unselected and leads to a
        // removal, while an unselected view calls requireLogin before it is selected and leads to
        // an addition.
        if (view.isSelected) {
            view.isSelected = false
        } else {
            view.context.requireLogin()
            view.isSelected = true
        }
        // The new selection state decides the request: true adds the pin and false removes it.
        requestPin(view.isSelected, item, uiTag, tracking = tracking)
    }

    private fun showRecommendCoordisAndSimilarBottomSheet(
        uiTag: CategoryTabType,
        item: ProductV3Entity,
        activity: FragmentActivity?
    ) {
        // Without an activity, no sheet is shown and no snackbar fallback runs either.
        if (activity == null) {
            return
        }

        if (productsDisposable != null) {
            closeProductsDisposable()
        }

        val productId = item.id
        // Products already recorded by RecommendTracker skip the coordi lookup and go straight to
        // similar products.
        val isTracked = RecommendTracker.isTracked(prefManager, productId.toString())
        // The threshold is strict: 3 coordis open the coordi sheet, while 2 or fewer fall back to
        // similar products. Errors are converted and launched.
        if (!isTracked) {
            productsDisposable = this.getRecommendCoordiBottomSheetUseCase
                .execute(productId)
                .c(SchedulerProvider.mainThread())
                .o { recommendCoordis: List<CoordiV3Entity> ->
                    if (recommendCoordis.size > 2) {
                        //추천 코디 가져오기 성공 시 바텀 시트로 추천 코디와, 바로 아래 하려던 유사 상품 추천을 대신한다.
                        showRecommendCoordisBottomSheet(item, recommendCoordis, activity, uiTag)
                        s_2.q(recommendCoordis)
                    } else {
                        //추천 코디가 없을 시 하려던 유사 상품 추천을 한다.
                        getSimilarWithBottomSheetDialog(productId, uiTag, activity)
                    }
                }
                .i { error ->
                    launch(error.convert())
                }
                .A()
        } else {
            // This is the same similar-products path as the fallback above, with the same error
            // handling.
            productsDisposable = getSimilarWithBottomSheetDialog(productId, uiTag, activity)
                .i {
                    launch(it.convert())
                }
                .A()
        }
    }

    private fun showRecommendCoordisBottomSheet(
        item: ProductV3Entity,
        recommendCoordis: List<CoordiV3Entity>,
        activity: FragmentActivity,
        uiTag: CategoryTabType
    ) {
        // A missing thumbnail becomes "", and the literal "BasePinViewHolder" is passed as the
        // last argument of the model.
        val model = RecommendCoordiModel(
            item.id,
            Type.PIN,
            AmplitudeEventMapper.toFaEvent(uiTag),
            item.imageThumb ?: "",
            recommendCoordis,
            "BasePinViewHolder"
        )

        // The sheet is shown on the activity's supportFragmentManager before the tracking call is
        // made.
        RecommendCoordiDialogFragment()
            .withModel(model)
            .show(activity.supportFragmentManager)

        RecommendTracker.trackAmplitude(amplitudeManager, AmplitudeEventMapper.toFaEvent(uiTag), FAenums.PIN.value, item)
    }

    internal fun showSnackBar(uiTag: CategoryTabType) {
        // Only the ranking tab anchors on the activity's content view; it falls back to itemView
        // when no activity or content view is found.
        val isPrdRankingTab = uiTag == CategoryTabType.PRD_RANKING_TAB
        val anchorView =
            if (isPrdRankingTab) {
                itemView.activity?.findViewById<View>(android.R.id.content) ?: itemView
            } else {
                itemView
            }

        // The flag is true only for the ranking tab when a separate content view was actually
        // found.
        fun isClickAble() = isPrdRankingTab && anchorView != itemView

        // The action opens the pin tab and then sends the shortcut tracking event.
        SnackBarBuilder(anchorView)
            .setDuration(0)
            .setAction {
                moveToPinTab()
                sendUserTrackingSnackBar(uiTag)
            }
            .show(isClickAble())
    }
}
