/*
 * Renders one question row of a product's question list and lets the user edit the question, open
 * its reply or change its privacy. Binding sets the item, a border in the member's level colour
 * and the reply label, and the click handlers read whichever item is bound when tapped. A
 * confirmed privacy change starts a repository request whose subscription is kept in
 * privateChangeDisposable. That subscription is disposed when the row detaches from the window or
 * its lifecycle owner reaches ON_STOP, so the holder registers itself as a lifecycle observer on
 * each attach.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.question

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvovia.model.body.WriteProductQuestionBody
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.EditProductQuestionActivity
import io.reactivex.disposables.Disposable
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import item.ProductQuestionItem
import org.joda.time.b_2
import org.joda.time.j_2
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.drawable as DrawableRes
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.toDateTime
import ef.SchedulerProvider
import com.norlanor.norvovia.databinding.ProductQuestionChildBinding

class ChildProductQuestionsViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_product_question),
    LifecycleEventObserver {

    /**
     * Resolved on first use, so entryPoint is read only when a privacy change is confirmed.
     */
    private val productQuestionsRepository by lazy { entryPoint.productQuestionsRepository }

    init {
        with(binding as ProductQuestionChildBinding) {
            // The lifecycle owner is looked up from the view, so an unattached row waits for its
            // first attach through a listener that removes itself.
            if (ViewCompat.isAttachedToWindow(itemView)) {
                itemView.getLifecycleOwner()?.lifecycle?.addObserver(this@ChildProductQuestionsViewHolder)
            } else {
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        itemView.removeOnAttachStateChangeListener(this)
                        view.getLifecycleOwner()?.lifecycle?.addObserver(this@ChildProductQuestionsViewHolder)
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                    }
                })
            }

            // A detached row drops the observer and disposes at once. Every later detach does the
            // same, and every later attach adds the observer again.
            if (!ViewCompat.isAttachedToWindow(itemView)) {
                itemView.getLifecycleOwner()?.lifecycle?.removeObserver(this@ChildProductQuestionsViewHolder)
                closeDisposable()
            }
            // This listener stays for the life of the view, so on the first attach it adds the
            // observer as well as the one-shot listener above.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.getLifecycleOwner()?.lifecycle?.addObserver(this@ChildProductQuestionsViewHolder)
                }

                override fun onViewDetachedFromWindow(view: View) {
                    view.getLifecycleOwner()?.lifecycle?.removeObserver(this@ChildProductQuestionsViewHolder)
                    closeDisposable()
                }
            })

            modify.onClick {
                item?.let { productQuestionItem ->
                    it.runCatching {
                        // Three cases: an unanswered question opens the editor with the question
                        // id, an answered hidden one only shows a toast, and an answered visible
                        // one asks for confirmation before calling onPrivateChange.
                        if (productQuestionItem.entity.answer == null) {
                            val intent = Intent(context, EditProductQuestionActivity::class.java)
                            intent.putExtra(
                                "com_norlanor_norvovia_intent_product_question_id",
                                productQuestionItem.entity.id
                            )
                            context.startActivity(intent)
                        } else if (productQuestionItem.entity.isHidden) {
                            this@ChildProductQuestionsViewHolder.showToast(StringRes.hidden_question_toast)
                        } else {
                            AlertDialog.Builder(context)
                                .setMessage(StringRes.change_privacy_message)
                                .setPositiveButton(StringRes.dialog_positive) { _, _ ->
                                    onPrivateChange(productQuestionItem.entity.id)
                                }
                                .setNegativeButton(StringRes.dialog_negative, null)
                                .show()
                        }
                    }
                }
            }

            replyTextView.onClick {
                item?.let { productQuestionItem ->
                    it.runCatching {
                        // Unanswered questions ignore the tap. Analytics is sent only when the
                        // reply is being opened, not when it is closed.
                        if (productQuestionItem.entity.answer != null) {
                            productQuestionItem.isReplyVisible = !productQuestionItem.isReplyVisible
                            if (productQuestionItem.isReplyVisible) {
                                analyticsManager.send(FAenums.PRODUCT_QUESTION_CLICK_REPLY) {
                                    put(
                                        FAenums.PARAM_PRODUCT_ID,
                                        productQuestionItem.entity.product.id
                                    )
                                    val createdAt = productQuestionItem.entity.createdAt.toDateTime()
                                    // The answer was checked non-null above, so the b_2() fallback
                                    // covers only a missing updatedAt.
                                    val answerUpdatedAt = productQuestionItem.entity.answer?.updatedAt?.toDateTime() ?: b_2()
                                    put(
                                        FAenums.PARAM_TIME_COST,
                                        j_2.A(answerUpdatedAt, createdAt)
                                    )
                                }
                            }
                            // Applies pending binding changes now, so the row updates within this
                            // click instead of on the next frame.
                            executePendingBindings()
                        }
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // Items of any other type leave the previous content in place.
        if (item !is ProductQuestionItem) {
            return
        }
        with(binding as ProductQuestionChildBinding) {
            // 28 is the binding variable id of the item
            setVariable(28, item)
            val productQuestionEntity = item.entity
            // parseColor throws IllegalArgumentException on an unknown colour string, which aborts
            // the rest of binding.
            val levelColor = Color.parseColor(productQuestionEntity.member.levelColor)
            (memberLayout.background.mutate() as GradientDrawable).setStroke(3, levelColor)
            replyTextView.apply {
                isSelected = productQuestionEntity.isHidden
                // Resource id 0 clears the left drawable, so only hidden questions show the icon.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (productQuestionEntity.isHidden) {
                        DrawableRes.ic_hidden_question
                    } else {
                        0
                    }, 0, 0,
                    0
                )
                // The count is 0 or 1 because the entity holds a single nullable answer. Hidden
                // rows show the bare digit, and visible rows show the formatted text; for example,
                // a present answer gives answer_count_format filled with 1.
                text = if (productQuestionEntity.isHidden) {
                    if (productQuestionEntity.answer == null) {
                        "0"
                    } else {
                        "1"
                    }
                } else {
                    itemView.context.getString(
                        StringRes.answer_count_format,
                        if (productQuestionEntity.answer == null) 0 else 1
                    )
                }
            }
        }
    }

    /**
     * Nulling the field after disposing means any later call finds null and does nothing.
     */
    fun closeDisposable() {
        privateChangeDisposable?.dispose()
        privateChangeDisposable = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_STOP is handled, and a later ON_START does not restart a disposed request.
        if (event == Lifecycle.Event.ON_STOP) {
            closeDisposable()
        }
    }

    /**
     * Holds the subscription of the latest privacy update so that a detach or stop can dispose it.
     */
    private var privateChangeDisposable: Disposable? = null
    private fun onPrivateChange(id: Int) {
        with(binding as ProductQuestionChildBinding) {
            // The request body is built from the entity bound now, while the id comes from the
            // item captured when the dialog was built. With no item bound, nothing is sent.
            item?.entity?.let {
                productQuestionsRepository.updatePrivate(id, WriteProductQuestionBody(it))
                    .c(SchedulerProvider.Schedulers.io())
                    .subscribe({}, { })
                    .apply { privateChangeDisposable = this }
            }
        }
    }

}
