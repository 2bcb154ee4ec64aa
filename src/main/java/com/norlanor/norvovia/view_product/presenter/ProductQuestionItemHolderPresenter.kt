/*
 * Backs one question row. setData must run before any click, because the question is lateinit.
 * Each click flips the reply container and passes the question's id and flags to the view. The
 * view can then ask for the reply to be marked read, which is sent at most once at a time.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductQuestionItemHolderContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import timber.log.Timber

class ProductQuestionItemHolderPresenter(
        view: ProductQuestionItemHolderContract.View,
        environment: Environment
) : ProductQuestionItemHolderContract.Presenter(view, environment) {

    /**
     * Read by onOpenReplyContainerClicked without a check; calling it before setData throws.
     */
    private lateinit var productQuestion: ProductQuestion
    private var isReplyContainerOpen = false

    private var isReadApiCalled = false

    override fun onOpenReplyContainerClicked() {
        isReplyContainerOpen = !isReplyContainerOpen
        productQuestion.apply {
            // A null isUnread counts as read and a null isMine counts as mine.
            view.setReplyState(isReplyContainerOpen, id, isUnread ?: false, isMine ?: true)
        }
    }

    override fun requestReadReply(replyId: Int, isUnread: Boolean, isMine: Boolean) {
        // Every condition must hold. The flag blocks repeats while a request is in flight or after
        // it succeeded.
        if (replyId > 0 && isUnread && isMine && isReplyContainerOpen && !isReadApiCalled) {
            isReadApiCalled = true

            environment.apiManager
                    .getService(MemberApi::class.java)
                    .markProductQuestionRead(replyId)
                    .subscribeOn(Schedulers.io())
                    .map { it.string() }
                    .onErrorResumeNext(Function<Throwable, Publisher<out String>> { throwable ->
                        // Allow the read request to be sent again after a failure
                        isReadApiCalled = false
                        Timber.e(throwable, "requestReadReply ::")
                        // Flowable.never() swallows the error, so the empty subscribe() gets
                        // neither a value nor an error.
                        Flowable.never()
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe()
        }
    }

    override fun setData(productQuestion: ProductQuestion) {
        this.productQuestion = productQuestion
    }
}
