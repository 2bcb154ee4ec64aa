/*
 * Renders one order review row and keeps its like button in step with ReviewLikeManager. The
 * holder observes the lifecycle of whatever owns the item view, re-reads like state on each resume
 * and drops any in-flight like request when the view detaches. A like tap picks add or remove from
 * the manager's current state and runs it on the io scheduler behind a progress dialog. On
 * success, updateReviewLike refreshes the selection and count from the manager's cache.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailReviewsFragmentViewModel
import com.norlanor.norvovia.ui.product_review.OrderReviewsFragmentViewModel
import ef.SchedulerProvider
import usecase.AddReviewLikeUseCase
import usecase.RemoveReviewLikeUseCase
import io.reactivex.disposables.Disposable
import likes.ReviewLikeManager
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import dialog.ProgressDialog
import com.norlanor.norvovia.databinding.OrderReviewChildBinding
import photo.PhotoReviewSlideDialog

class OrderReviewChildViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.order_review_child), LifecycleEventObserver {

    /**
     * The cast holds only because LayoutIds.order_review_child inflates OrderReviewChildBinding; any
     * other layout fails here on first access.
     */
    private val childBinding
        get() = binding as OrderReviewChildBinding

    private var loadingDialog: ProgressDialog? = null
    private var apiDisposable: Disposable? = null

    private val addReviewLikeUseCase: AddReviewLikeUseCase by lazy {
        entryPoint.addReviewLikeUseCase()
    }
    private val removeReviewLikeUseCase: RemoveReviewLikeUseCase by lazy {
        entryPoint.removeReviewLikeUseCase()
    }

    init {
        bindingRequestManager()

        // Observe the host lifecycle as soon as the item view is attached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            getLifecycleOwner(itemView)?.lifecycle?.addObserver(this)
        } else {
            // Not attached yet, so there is no owner to look up; this listener stays registered,
            // adding the observer on each attach and removing it, with any pending request, on
            // each detach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Stays registered so the observer follows every attach and detach.
                    val newOwner = getLifecycleOwner(v)
                    newOwner?.lifecycle?.addObserver(this@OrderReviewChildViewHolder)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    getLifecycleOwner(v)?.lifecycle?.removeObserver(this@OrderReviewChildViewHolder)
                    closeApiDisposable()
                }
            })
        }

        // Stop observing and cancel the pending request once the item view is detached
        if (ViewCompat.isAttachedToWindow(itemView)) itemView.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    val newOwner = getLifecycleOwner(v)
                    newOwner?.lifecycle?.removeObserver(this@OrderReviewChildViewHolder)
                    closeApiDisposable()
                }
            }) else {
            // Runs at construction, before any like request can start, so apiDisposable is still
            // null here.
            getLifecycleOwner(itemView)?.lifecycle?.removeObserver(this)
            closeApiDisposable()
        }

        ViewUtils.setOnSingleClickListener(childBinding.tvReviewReport) {
            val reviewItem = childBinding.reviewItem ?: return@setOnSingleClickListener
            // A null or other view model type makes the report tap do nothing; a row with no bound
            // reviewItem returns before this.
            when (viewModel) {
                is OrderReviewsFragmentViewModel -> viewModel.openReportScreen(reviewItem)
                is ProductDetailReviewsFragmentViewModel -> viewModel.openCremaReview(reviewItem)
            }
        }

        ViewUtils.setOnSingleClickListener(childBinding.tvLike) {
            handleReviewLikeApi()
        }

        ViewUtils.setOnSingleClickListener(childBinding.clPhotoThumb1) {
            showPhotoSlideView(0)
        }
        ViewUtils.setOnSingleClickListener(childBinding.clPhotoThumb2) {
            showPhotoSlideView(1)
        }
        ViewUtils.setOnSingleClickListener(childBinding.clPhotoThumb3) {
            showPhotoSlideView(2)
        }
    }

    /**
     * Toggles the like for the bound review: a running request is disposed first so only one is
     * tracked, the current likeCount goes to whichever use case runs, and the dialog is shown
     * before subscribing so both outcomes can dismiss it.
     */
    private fun handleReviewLikeApi() {
        val item = childBinding.reviewItem?.orderReviewItem ?: return

        if (apiDisposable != null) {
            closeApiDisposable()
        }

        val apiSingle = if (ReviewLikeManager.isReviewLiked(item.reviewId)) {
            removeReviewLikeUseCase.execute(item.reviewId, item.likeCount)
        } else {
            addReviewLikeUseCase.execute(item.reviewId, item.likeCount)
        }

        showLoadingDialog()

        apiDisposable = apiSingle
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                updateReviewLike()
            }
            .doOnError {
                dismissLoadingDialog()
            }
            .subscribe({}, {})
    }

    /**
     * Reads state from ReviewLikeManager, not the API result: liked with a cached count of 5
     * selects tvLike and sets likeCount to 5; when unliked, the count is written only if the view
     * was selected; a null cached count leaves likeCount as is.
     */
    private fun updateReviewLike() {
        dismissLoadingDialog()

        val item = childBinding.reviewItem?.orderReviewItem ?: return
        val tvLike = childBinding.tvLike
        val likeCount = ReviewLikeManager.getCachedLikeCount(item.reviewId)

        if (ReviewLikeManager.isReviewLiked(item.reviewId)) {
            if (!tvLike.isSelected) tvLike.isSelected = true
            if (likeCount != null) item.likeCount = likeCount
        } else {
            if (tvLike.isSelected) {
                tvLike.isSelected = false
                if (likeCount != null) item.likeCount = likeCount
            }
        }

        // Pushes the new likeCount and selection to the layout now rather than on the next frame.
        childBinding.executePendingBindings()
    }

    private fun showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        loadingDialog = ProgressDialog(itemView.context)
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    private fun closeApiDisposable() {
        apiDisposable?.dispose()
        apiDisposable = null
    }

    /**
     * Sets the item before updateReviewLike, which reads it back through childBinding.reviewItem;
     * that call also closes any open loading dialog.
     */
    override fun onBindView(item: Any) {
        // 28: data-binding variable id of the bound item
        childBinding.setVariable(28, item)

        updateReviewLike()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Re-syncs on resume so like changes stored in ReviewLikeManager while the host was
            // paused show up.
            Lifecycle.Event.ON_RESUME -> updateReviewLike()
            else -> Unit
        }
    }

    /**
     * Does nothing when the review, its image list or the hosting activity is missing; otherwise
     * opens the dialog with all detail URLs, starting at position.
     */
    private fun showPhotoSlideView(position: Int) {
        val imageList = childBinding.reviewItem?.orderReviewItem?.imageList?.map {
            it.detailUrl
        } ?: return
        val slideImageList = ArrayList<String>().apply { addAll(imageList) }
        val activity = ViewUtils.getActivity(itemView) ?: return
        PhotoReviewSlideDialog.newInstance(slideImageList, position)
            .show(activity.supportFragmentManager, "PhotoReviewSlideFragment")
    }
}
