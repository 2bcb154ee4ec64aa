/*
 * Shows a product's store block on the detail screen and lets the user open the store, like or
 * unlike it, and see a tag tooltip. Attach and detach listeners hand off to each other, so while
 * the view is attached the holder observes a lifecycle owner: on resume it re-reads the liked flag
 * from CacheHelper, and on stop it cancels any pending like request. A like tap sends a request
 * through UserRepository. On success, LikeResponseConsumer adjusts the count, shows a toast, sends
 * tracking events and calls refreshStoreLike to redraw. At most one like request is held at a
 * time, in disposable.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewTreeLifecycleOwner
import cache.CacheHelper
import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import com.norlanor.norvovia.base.BaseViewHolder
import com.skydoves.balloon.Balloon
import util.ActivityLauncher
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ItemProductDetailStoreInfoBinding
import extension.findFragmentActivity
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.showToast
import io.reactivex.disposables.Disposable as b_2
import io.reactivex.functions.Consumer as e_2
import core.PrefManager
import navigation.ProductNavigator
import repository.UserRepository
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import tooltip.ToolTipFactory
import usercontext.CoordiUserContextMapper
import usercontext.StoreClickContext
import usercontext.StoreLikeContext

class ProductDetailStoreInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder<ItemProductDetailStoreInfoBinding>(parent, LayoutIds.item_product_detail_store_info), LifecycleObserver {

    /**
     * Resolved from entryPoint on first use, which is the first like or unlike tap.
     */
    private val userRepository: UserRepository by lazy {
        entryPoint.userRepository()
    }

    /**
     * The pending like request; each reqStoreLike replaces it and closeDisposable clears it.
     */
    private var disposable: b_2? = null

    /**
     * The owner this holder is registered with; it is set on attach and nulled on detach, so a
     * detached holder gets no resume or stop callbacks.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Built once per holder on the first tooltip tap and reused for later taps.
     */
    private val toolTip: Balloon.Builder by lazy {
        ToolTipFactory.createBuilder(itemView.context)
    }

    init {
        bindingRequestManager()

        // life-cycle helper
        if (ViewCompat.isAttachedToWindow(itemView)) {
            // The view tree owner is preferred, with the hosting activity as fallback; if neither
            // is found, lifecycleOwner stays null and no lifecycle callbacks arrive.
            this.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)?.also { it.lifecycle.addObserver(this) }
                ?: itemView.findFragmentActivity()?.also { it.lifecycle.addObserver(this) }
        } else {
            itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView, this))
        }

        // A holder attached at construction gets a detach listener here; others get one at first
        // attach. It drops the lifecycle observer and the pending like request when the view leaves
        // the window.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        } else {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            this.lifecycleOwner = null
            closeDisposable()
        }

        binding.clStoreLogo.setOnClick { goStoreDetail() }
        binding.tvStoreName.setOnClick { goStoreDetail() }
        binding.clStoreLike.setOnClick {
            binding.item?.let { state ->
                try {
                    // isStoreLiked is passed as z, so true sends an unlike request and false a
                    // like request.
                    reqStoreLike(state.product, state.isStoreLiked)
                    if (!state.isStoreLiked) {
                        ActivityLauncher.onStoreLike(it.context)
                    }
                } catch (e: Throwable) {

                }
            }
        }

        binding.vStoreTagTouchArea.setOnClick { showTagToolTip() }
    }

    // 스토어 좋아요 요청 (좋아요 / 좋아요 취소)
    internal class LikeResponseConsumer(
        private val entity: ProductDetailEntity,
        private val z: Boolean,
        private val holder: ProductDetailStoreInfoViewHolder
    ) : e_2<EmptyResponse> {

        /**
         * Runs only when the request succeeds; z is the liked state from before the tap.
         */
        override fun accept(it: EmptyResponse) {
            val currentLikeCount = entity.likeCount ?: 0
            if (z) {
                // An unlike lowers the count but never below zero: 5 becomes 4, and 0 stays 0.
                entity.likeCount = (currentLikeCount - 1).coerceAtLeast(0)
                holder.showToast(StringRes.store_like_cancel_message)
            } else {
                // A null count counts as 0, so a first like shows 1.
                entity.likeCount = currentLikeCount + 1
                holder.showToast(StringRes.store_like_message)
                holder.sendStoreLikeEvent(entity.store)
            }

            // A null count becomes -1, which refreshStoreLike ignores.
            holder.refreshStoreLike(entity.likeCount ?: -1)
        }
    }

    // Errors of the like request are ignored.
    private object ErrorIgnoringConsumer : e_2<Throwable> {

        /**
         * A failed request leaves both the count and the liked flag as they were.
         */
        override fun accept(it: Throwable) {
        }
    }

    /**
     * Can be called repeatedly; the field ends up null either way, so a later reqStoreLike starts
     * fresh.
     */
    fun closeDisposable() {
        disposable?.let {
            if (!it.d()) it.a()
        }
        disposable = null
    }

    /**
     * runCatching drops any exception from navigation or tracking, and a null storeId does
     * nothing.
     */
    private fun goStoreDetail() {
        binding.item?.runCatching {
            storeId?.let { id ->
                val currentContext = itemView.context
                ProductNavigator.startStoreDetail(currentContext, id, FAenums.POINT_VALUE_AT_ITEM_DETAIL.value)
                sendStoreClickEvent(this@runCatching)
            }
        }
    }

    /**
     * Calls refreshStoreLike with its default -1, so only the liked flag is re-read and the count
     * is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (itemView.isAttachedToWindow) {
            refreshStoreLike()
        }
    }

    /**
     * Cancelling here means a response arriving after stop no longer changes the count or shows a
     * toast.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        closeDisposable()
    }

    /**
     * The liked flag comes from CacheHelper, not from the response. invalidateAll runs only when
     * that flag flips, so refreshStoreLike(7) with an unchanged flag sets storeLikeCount to 7
     * without a rebind.
     */
    fun refreshStoreLike(likeCount: Int = -1) {
        binding.item?.runCatching {
            val storeId = product.store.id
            // Only non-negative counts overwrite the shown value; the default -1 keeps the
            // current count.
            if (likeCount >= 0) {
                storeLikeCount = likeCount
            }
            if (CacheHelper.isLikedStore(storeId)) {
                if (!isStoreLiked) {
                    isStoreLiked = true
                    binding.invalidateAll()
                }
            } else {
                if (isStoreLiked) {
                    isStoreLiked = false
                    binding.invalidateAll()
                }
            }
        }
    }

    /**
     * Closing first means that, after two quick taps, only the latest request's consumer can
     * update the count.
     */
    private fun reqStoreLike(entity: ProductDetailEntity, z: Boolean) {
        closeDisposable()
        val storeId = entity.store.id
        disposable =
            if (z) {
                userRepository.unlikeStore(storeId)
            } else {
                userRepository.likeStore(storeId)
            }.k(SchedulerProvider.mainThread()).f0(
                LikeResponseConsumer(entity, z, this),
                ErrorIgnoringConsumer
            )
    }

    /**
     * 스토어 클릭 사용자 이벤트
     */
    private fun sendStoreClickEvent(productState: PrefManager) {
        // Sent for every click; its parameters are filled by StoreClickEventBuilder.
        getAmplitudeManager().send(FAenums.STORE_CLICK, StoreClickEventBuilder())

        // The user context is sent only when the product has a store, and errors from mapping or
        // sending are dropped.
        productState.product.store?.let {
            runCatching {
                val ucEntity = with(CoordiUserContextMapper) {
                    StoreClickContext(it, productState.from, null)
                }
                getUserContextV2Manager().send(ucEntity)
            }
        }
    }

    /**
     * Reads binding.item when the event is built; the virtual brand name is added only when the
     * product's isVirtualBrand is true.
     */
    private inner class StoreClickEventBuilder : (AmplitudeEventBuilder) -> Unit {
        override fun invoke(send: AmplitudeEventBuilder) {
            send.putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_AT_ITEM_DETAIL.value)
            send.putParam(FAenums.PARAM_STORE_NAME, binding.item?.storeName)

            binding.item?.takeIf {
                it.product?.isVirtualBrand == true
            }?.let {
                send.putParam(FAenums.PARAM_VIRTUAL_BRAND_NAME, binding.item?.product?.virtualStoreEntity?.name)
            }
        }
    }

    /**
     * Holds the store itself, because the like event is sent from the response consumer and not
     * from the bound item.
     */
    private class StoreLikeEventParams(private val store: StoreV3Entity) :
        (AmplitudeEventBuilder) -> Unit {
        override fun invoke(send: AmplitudeEventBuilder) {
            send.putEnumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_AT_ITEM_DETAIL)
            send.putParam(FAenums.PARAM_STORE_NAME, store.name)
        }
    }

    /**
     * A null store sends nothing. The same map goes to AirBridge and ChannelTalk, with type
     * "brand" only for the BRAND group and "store" for every other group.
     */
    fun sendStoreLikeEvent(entity: StoreV3Entity?) {
        entity ?: return

        val params = hashMapOf<String, Any?>(
            "id" to entity.id,
            "type" to if (entity.groupEnum == StoreGroupEnum.BRAND) "brand" else "store",
            "name" to entity.name
        )
        getAirBridgeManager().trackEvent(AirBridgeEnums.CATEGORY_LIKE, AirBridgeEnums.ACTION_LIKE_STORE, params)
        getChannelTalkManager().track(ChannelTalkEnums.STORE_TO_WISH.value, params)
        getAmplitudeManager().send(FAenums.STORE_LIKE, StoreLikeEventParams(entity))

        // 찜한 스토어 사용자 컨텍스트
        binding.item?.runCatching {
            val ucEntity = with(CoordiUserContextMapper) {
                StoreLikeContext(entity, this@runCatching.from, null)
            }
            getUserContextV2Manager().send(ucEntity)
        }
    }

    /**
     * The tooltip is built only when the message string is non-empty, is anchored to
     * vStoreTagAnchor, and is given the view tree owner.
     */
    private fun showTagToolTip() {
        val message = itemView.context.getString(StringRes.detail_store_tooltip_message)
        if (message.isNotEmpty()) {
            val builder = toolTip.U0(0.17f)

            builder.setLifecycleOwner(ViewTreeLifecycleOwner.get(itemView)).setText(message).build()
                .D0(binding.vStoreTagAnchor)
        }
    }

    class DetachLifecycleListener(
        private val view: View,
        private val holder: ProductDetailStoreInfoViewHolder
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {}

        /**
         * Each detach removes this listener, drops the observer and the pending request, and
         * installs a new attach listener for the next attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)

            holder.lifecycleOwner?.lifecycle?.removeObserver(holder)
            holder.lifecycleOwner = null
            holder.closeDisposable()
            view.addOnAttachStateChangeListener(AttachLifecycleListener(view, holder))
        }

    }

    class AttachLifecycleListener(
        private val view: View,
        private val holder: ProductDetailStoreInfoViewHolder
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Each registration is one-shot: the owner is resolved at this attach, and the detach
            // listener registers a new one for the next attach.
            view.removeOnAttachStateChangeListener(this)
            view.addOnAttachStateChangeListener(DetachLifecycleListener(view, holder))

            holder.lifecycleOwner = ViewTreeLifecycleOwner.get(v)?.also { it.lifecycle.addObserver(holder) }
                ?: v.findFragmentActivity()?.also { it.lifecycle.addObserver(holder) }

        }

        /**
         * Detach handling belongs to DetachLifecycleListener, which this listener registers on
         * attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
        }

    }

    /**
     * Hands the item to the layout's data binding variable, which the click handlers later read
     * back as binding.item.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
