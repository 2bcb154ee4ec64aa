/*
 * Shows a curated product section whose child products are fetched once per item and stored on the
 * ContentProductItem. Binding starts the request only while the item's requested flag is false. A
 * success or an error both end by hiding the loading shimmer and flushing the binding. The host
 * lifecycle is observed while the view is attached, and ON_DESTROY disposes the pending request.
 * The all-view button logs an analytics event and then routes the item link.
 */
package com.norlanor.norvovia.ui.viewholders.home.contents

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.contents.ContentMoreIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.contents.ContentAllViewProductActivity
import util.ActivityLauncher
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ContentProductBinding
import com.norlanor.norvovia.onClick as setOnClick
import io.reactivex.disposables.Disposable
import items.ContentProductItem
import navigation.DeepLinkHandler
import navigation.openProductUrl
import ef.SchedulerProvider
import usecase.GetContentChildProductsUseCase

class ContentProductTypeViewHolder(
    parent: ViewGroup,
) : BaseViewHolder2<ContentProductBinding>(parent, R.layout.content_product),
    LifecycleEventObserver {

    private var apiDisposable: Disposable? = null

    private val getContentChildProductsUseCase: GetContentChildProductsUseCase by lazy { entryPoint.getContentChildProductsUseCase() }

    init {
        // Observes the host lifecycle so the pending request is disposed on destroy
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.getLifecycleOwner()?.run {
                    lifecycle.addObserver(this@ContentProductTypeViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.getLifecycleOwner()?.run {
                    lifecycle.removeObserver(this@ContentProductTypeViewHolder)
                }
            }
        })
        binding.tvAllView.setOnClick {
            binding.item?.let {
                // Exceptions thrown while logging or navigating are caught and dropped here.
                runCatching {
                    sendMoreClickEvent()
                    handleRedirectUrl(it.link, it.entity.pointValue.orEmpty())
                }
            }
        }
    }

    private fun closeApiDisposable() {
        apiDisposable?.dispose()
        apiDisposable = null
    }

    // In-app deep links are handled internally, any other URL is opened as a banner link
    private fun handleRedirectUrl(url: String, pointValue: String) {
        // Links that use the app's deep link scheme stay in the app: a list-additions link opens
        // the full product list for this item, and other links go to the deep link handler. Any
        // other URL is wrapped in an EventBannerEntity and opened as a product URL.
        if (url.startsWith(itemView.context.getString(R.string.deeplink_scheme))) {
            if (url.contains("list-additions")) {
                showListAdditionAllView(pointValue)
            } else {
                DeepLinkHandler.openDeepLink(itemView.context, url)
            }
        } else {
            itemView.context.openProductUrl(EventBannerEntity(url = url))
        }
    }

    private fun reqApi(item: ContentProductItem) {
        // The item is marked before subscribing, so rebinding the same item does not request
        // again.
        item.requested = true
        closeApiDisposable()
        // Products are stored on the item off the main thread, and the UI is updated on the main
        // thread whether the call succeeds or fails. The empty error handler keeps RxJava from
        // treating an error as unhandled.
        apiDisposable = getContentChildProductsUseCase(item.contentId)
            .map { item.products = it }
            .compose(SchedulerProvider.ioToMain())
            .doOnSuccess { updateUi(item) }
            .doOnError { updateUi(item) }
            .doOnDispose { item.requested = false }
            .subscribe({ }, { })
    }

    private fun sendMoreClickEvent() {
        binding.item?.let {
            runCatching {
                amplitudeManager.send(FAenums.HOME_CURATION_MORE) {
                    // For a point value of main, the point parameter becomes main_item; a null
                    // point value gives just _item.
                    put(FAenums.PARAM_POINT, it.entity.pointValue.orEmpty() + "_item")
                    put(FAenums.PARAM_TITLE, it.entity.title)
                }
            }
        }
    }

    private fun showListAdditionAllView(pointValue: String) {
        binding.item?.let {
            runCatching {
                val contentMoreIntentModel = ContentMoreIntentModel(
                    contentId = it.entity.contentId.toString(),
                    contentTitle = it.entity.title.orEmpty(),
                    pointValue = pointValue,
                )
                val intent = Intent(itemView.context, ContentAllViewProductActivity::class.java)
                intent.putExtra("com_norlanor_norvovia_content_all_view_data", contentMoreIntentModel)
                ActivityLauncher.launch(this, intent)
            }
        }
    }

    private fun updateUi(item: ContentProductItem) {
        binding.loadingLayout.loadingView.run {
            stopShimmer()
            visibility = View.GONE
        }
        // Flushes pending binding changes right away, so the layout shows the products now stored
        // on the item.
        binding.executePendingBindings()
    }

    override fun onBindView(item: Any) {
        if (item !is ContentProductItem) return
        binding.setVariable(BR.item, item)
        if (item.requested.not()) {
            reqApi(item)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // A request that is still running is disposed here, and doOnDispose resets the item's
            // requested flag so a later bind fetches it again.
            Lifecycle.Event.ON_DESTROY -> closeApiDisposable()
            else -> Unit
        }
    }
}
