/*
 * Shows a product's questions in a list and lets the user start writing one. onCreate first runs
 * the base setup, then configures the toolbar and a divider for the list, and finally subscribes
 * to two view-model streams with this activity as the lifecycle owner. The write-question event
 * delivers a product id, which openWriteQuestion packs into an Intent for the write screen. The
 * question count rewrites the toolbar title.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.view_setting.WriteProductQuestionActivity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.norlanor.norvovia.viewmodels.ProductQuestionsViewModel
import com.norvovia.model.enums.FirebaseScreenEnum

import com.norlanor.norvovia.R


import com.norlanor.norvovia.databinding.ActivityProductQuestionsBinding

class ProductQuestionsActivity : ViewModelActivity<ProductQuestionsViewModel, ActivityProductQuestionsBinding>(layoutId = R.layout.activity_product_questions) {

    override val viewModel by viewModels<ProductQuestionsViewModel>()

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.PRD_DETAIL_QNA_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewDataBinding = binding
        with(viewDataBinding) {
            setupToolbar(toolbar = toolbar, titleRes = R.string.product_questions_title)

            recyclerView.apply {
                // If the divider drawable cannot be loaded, the let block is skipped and no
                // decoration is added to the list.
                ResourcesCompat.getDrawable(resources, R.drawable.list_divider, null)
                    ?.let { itemDecoration ->
                        DividerItemDecoration(this@ProductQuestionsActivity, DividerItemDecoration.VERTICAL)
                            .apply {
                                setDrawable(itemDecoration)
                            }.also { addItemDecoration(it) }
                    }
            }
        }

        viewModel.writeQuestionEvent.observe(this) { openWriteQuestion(it) }
        // Shows the question count next to the title once there is at least one question
        viewModel.questionCount.observe(this) {
            // A count of zero leaves the title that setupToolbar set, while a count of 3 gives the
            // title text followed by " (3)".
            if (it > 0) (this.binding).toolbar
                .setCenteredTitle("${getString(R.string.product_questions_title)} (${it})")
        }
    }

    private fun openWriteQuestion(productId: Long) {
        Intent(this, WriteProductQuestionActivity::class.java).apply {
            // The id is put as a Long under this string key, so the receiving screen gets it only
            // by reading that same key as a Long.
            putExtra("com_norlanor_norvovia_intent_product_id", productId)
        }.also(::startActivity)
    }
}
