/*
 * Shows a content block of coordination items. The first bind of a ContentCoordiItemModel fetches
 * that model's child coordinations through a use case and stores them on the model. If the model
 * is still bound when the response arrives, the row refreshes. The holder registers itself as an
 * observer of the lifecycle owner reached through itemView, and on ON_DESTROY it releases the
 * pending request. A tap on the all-view label sends a tracking event and then routes the item's
 * redirectUrl. App-scheme URLs containing "list-additions" open ContentAllViewCoordiActivity,
 * other app-scheme URLs go to DeepLinkHandler, and anything else opens as an event banner. The
 * state shared across these paths is apiDisposable plus the model's isRequested and coordinations
 * fields.
 */
package com.norlanor.norvovia.ui.viewholders.home.contents

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.presentation.models.contents.ContentMoreIntentModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.contents.ContentAllViewCoordiActivity
import ef.SchedulerProvider
import io.reactivex.disposables.Disposable as b_2
import usecase.ChildCoordinationUseCase
import navigation.DeepLinkHandler
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as doSingleOnClickListener
import util.ActivityLauncher
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.string as StringRes
import contentmodel.ContentCoordiItemModel
import com.norlanor.norvovia.databinding.ContentCoordiTypeBinding

class ContentCoordiTypeViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ContentCoordiTypeBinding>(parent, LayoutIds.content_coordi_type),
    LifecycleEventObserver {

    /**
     * Holds the latest request so the ON_DESTROY handler can release it, and reqApi overwrites it
     * on each call.
     */
    private var apiDisposable: b_2? = null

    /**
     * Resolved lazily, so the entry point is looked up only once a bound item actually needs its
     * coordinations.
     */
    private val getContentChildCoordinationsUseCase:ChildCoordinationUseCase by lazy {
        getEntryPoint().contentChildCoordinationsUseCase()
    }

    init {
        // If the view is already attached, the owner is looked up now. Otherwise a one-shot attach
        // listener registers the observer on the first attach and then removes itself.
        if (itemView.isAttachedToWindow) {
            itemView.getLifecycleOwner()?.lifecycle?.addObserver(this)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    v.getLifecycleOwner()?.lifecycle?.addObserver(this@ContentCoordiTypeViewHolder)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
        // On a detached view, this removes the observer right away. On an attached one, it waits
        // for the next detach, then removes both the listener and the observer.
        if(!itemView.isAttachedToWindow) {
            itemView.getLifecycleOwner()?.lifecycle?.removeObserver(this)
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    v.getLifecycleOwner()?.lifecycle?.removeObserver(this@ContentCoordiTypeViewHolder)
                }
            })
        }
        binding.tvAllView.doSingleOnClickListener {
            // Clicks before binding are ignored. The tracking event goes out before navigation,
            // and runCatching swallows failures from either step.
            val item = binding.item ?: return@doSingleOnClickListener
            runCatching {
                sendMoreClickEvent()

                val redirectUrl = item.redirectUrl
                // A null pointValue is passed on as an empty string.
                handleRedirectUrl(redirectUrl, item.content.pointValue ?: "")
            }
        }
    }

    private fun closeApiDisposable() {
        apiDisposable?.a()
        apiDisposable = null
    }

    private fun handleRedirectUrl(redirectUrl: String, point:String) {
        val schema = itemView.context.getString(StringRes.deeplink_scheme)
        // Only URLs beginning with the app's own deep-link scheme stay in-app, and of those only
        // ones containing "list-additions" open the all-view screen.
        if (redirectUrl.startsWith(schema)) {
            if (redirectUrl.contains("list-additions")) {
                showListAdditionAllView(point)
            } else {
                val context = itemView.context
                DeepLinkHandler.handle(context, redirectUrl)
            }
        } else {
            // Not an app deep link: open it as an event banner page
            ProductNavigator.openEventBanner(
                itemView.context, EventBannerEntity(
                    redirectUrl = redirectUrl
                )
            )
        }
    }

    private fun reqApi(item: ContentCoordiItemModel) {
        // The flag is set before the request starts. Rebinding the same model while the request is
        // in flight, or after it has failed, therefore never requests again.
        item.isRequested = true
        // The result is stored on the model itself, so any holder that later binds this model
        // shows it without a new request.
        apiDisposable = getContentChildCoordinationsUseCase.execute(item.id)
            .r { coordinationEntity ->
                item.coordinations = coordinationEntity
            }
            .c(SchedulerProvider.applySchedulers())
            .k {
                //성공 했거나 실패했거나 업데이트 해준다.
                updateUi(item)
            }
            .i {
                updateUi(item)
            }
            .A()
    }

    private fun sendMoreClickEvent() {
        val item = binding.item ?: return
        runCatching {
            // The point is the content's pointValue with "_coordi" appended. For example, "main"
            // becomes "main_coordi", and a null pointValue becomes "_coordi".
            amplitudeManager.send(FAenums.HOME_CURATION_MORE) {
                set(FAenums.PARAM_POINT, "${item.content.pointValue ?: ""}_coordi")
                set(FAenums.PARAM_TITLE, item.content.title)
            }
        }
    }

    private fun showListAdditionAllView(pointValue: String) {
        val item = binding.item ?: return
        runCatching {
            // The content id is sent as text, and a null title as an empty string.
            val itemModel = ContentMoreIntentModel(
                item.content.contentId.toString(),
                item.content.title ?: "",
                pointValue
            )
            itemView.context.apply {
                val intent = Intent(this, ContentAllViewCoordiActivity::class.java)
                intent.putExtra("com_norlanor_norvovia_content_all_view_data", itemModel)
                ActivityLauncher.startActivity(this@ContentCoordiTypeViewHolder, intent)
            }
        }
    }

    override fun onBindView(item: Any) {
        // Items of any other type are ignored, and the previous binding stays in place.
        if (item !is ContentCoordiItemModel) {
            return
        }
        binding.setVariable(28, item)

        if (item.isRequested.not()) {
            reqApi(item)
        }
    }


    /**
     * References are compared because the holder may have been recycled to another model before
     * the response arrives. A stale callback then leaves the new row untouched.
     */
    private fun updateUi(item: ContentCoordiItemModel) {
        // Hides the loading view whether the request succeeded or failed, if the item is still bound.
        if (binding.item !== item) return
        binding.layoutLoading.loadingView.j()
        binding.layoutLoading.loadingView.visibility = View.GONE
        // Forces every binding expression to re-evaluate, so coordinations stored after the
        // initial bind appear.
        binding.invalidateAll()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_DESTROY is handled, and every other event is ignored.
            Lifecycle.Event.ON_DESTROY -> {
                closeApiDisposable()
            }
            else -> {

            }
        }
    }
}
