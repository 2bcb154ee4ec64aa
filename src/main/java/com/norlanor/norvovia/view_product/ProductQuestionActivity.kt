/*
 * Shows a product's full question list as its own screen, driven by a presenter bound through the
 * BindToBaseView annotation. The presenter calls back through the View contract to toggle loading,
 * append or clear question sections in one shared adapter, and launch the question-writing screen.
 * Taps on the checkbox and the count text are forwarded to the presenter rather than handled here.
 */
package com.norlanor.norvovia.view_product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ListToolbarBinding
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_product.contract.ProductQuestionContract
import com.norlanor.norvovia.view_product.presenter.ProductQuestionPresenter
import com.norlanor.norvovia.view_product.sections.ProductQuestionSection
import com.norlanor.norvovia.view_setting.WriteProductQuestionActivity

@BindToBaseView(ProductQuestionPresenter::class)
class ProductQuestionActivity : ToolbarActivity<ProductQuestionContract.Presenter>(),
    ProductQuestionContract.View {

    /**
     * The binding comes from a delegate built on the given layout, and all view access below goes
     * through it.
     */
    private val binding by ActivityBindingDelegate<ListToolbarBinding>(R.layout.activity_product_question)

    /**
     * One adapter instance lives as long as the activity, so sections appended by showQuestions
     * pile up until hideQuestions empties them.
     */
    private val questionAdapter = ProductQuestionSection()

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun getQuestionList(): RecyclerView {
        return binding.list
    }

    override fun hideQuestions() {
        // Clearing and redrawing happen together, so stale questions do not stay on screen after
        // the sections are removed.
        questionAdapter.run {
            clearSections()
            notifyDataSetChanged()
        }
    }

    override fun showQuestions(questions: List<ProductQuestion>) {
        questionAdapter.appendSection(questions)
    }

    override fun setQuestionsVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden title takes no layout space.
        binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The cast makes the call resolve to the Context extension; an unqualified showToast(message)
     * would pick this member override and call itself forever.
     */
    override fun showToast(message: String) {
        (this as Context).showToast(message)
    }

    override fun getShowState(): ScreenName {
        return ScreenName.PRODUCT_QUESTION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set Toolbar
        binding.toolbar.also {
            setToolbar(it, R.string.product_qna_see_all)
        }

        binding.list.adapter = questionAdapter

        // isChecked is read inside the click handler, after the box has toggled, so the presenter
        // receives the new state.
        binding.checkBox.onClick {
            presenter.toggleIncludeSecretQuestions(
                binding.checkBox.isChecked
            )
        }

        binding.countText.onClick {
            presenter.onWriteProductQuestionClicked()
        }
    }

    override fun onDestroy() {
        // The adapter is detached before super.onDestroy so the RecyclerView no longer holds it
        // once the screen is torn down.
        binding.list.adapter = null
        super.onDestroy()
    }

    override fun openWriteQuestion(
        productId: Long,
        productName: String,
        productStoreName: String,
        productImageUrl: String
    ) {
        // The product id, name, store name and image URL go under string keys; the fragment uses
        // the same four keys when it launches screens.
        startActivity(Intent(this, WriteProductQuestionActivity::class.java).also {
            it.putExtra("partner_product_id", productId)
            it.putExtra("partner_product_name", productName)
            it.putExtra("store_name", productStoreName)
            it.putExtra("image_uri", productImageUrl)
        })
    }
}
