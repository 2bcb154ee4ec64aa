/*
 * Shows a product's questions inline within a host screen, backed by a presenter bound through
 * BindToView. newInstance stores only the product id in the arguments. The binding is inflated in
 * onCreateView and wired in onViewCreated, so presenter callbacks that touch it need that order.
 * Taps on the progress container, the list container and the secret checkbox go to the presenter.
 * It answers by switching visibility, appending or clearing question sections, or starting another
 * activity with the product's extras.
 */
package com.norlanor.norvovia.view_product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.ProductQuestionFragmentBinding
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view_product.contract.ProductQuestionFragmentContract
import com.norlanor.norvovia.view_product.presenter.ProductQuestionFragmentPresenter
import com.norlanor.norvovia.view_product.sections.ProductQuestionSection
import com.norlanor.norvovia.view_setting.WriteProductQuestionActivity

@BindToView(ProductQuestionFragmentPresenter::class)
class ProductQuestionFragment : BaseFragment<ProductQuestionFragmentContract.Presenter>(),
    ProductQuestionFragmentContract.View {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, and
     * onDestroyView does not reset it.
     */
    private lateinit var binding: ProductQuestionFragmentBinding

    /**
     * The adapter outlives each view: it is created with the fragment, attached in onViewCreated
     * and detached in onDestroyView.
     */
    private val questionAdapter = ProductQuestionSection()

    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW

    override fun openQuestionWrite(
        productId: Long,
        productName: String,
        productStoreName: String,
        productImageUrl: String
    ) {
        // Opens ProductQuestionActivity, the full-list screen, with the same four extras the write
        // screen receives.
        startActivity(Intent(context, ProductQuestionActivity::class.java).also {
            it.putExtra("partner_product_id", productId)
            it.putExtra("partner_product_name", productName)
            it.putExtra("store_name", productStoreName)
            it.putExtra("image_uri", productImageUrl)
        })
    }

    override fun setQuestionsVisible(isVisible: Boolean) {
        // listContainer is also the tap target for more questions, so hiding it removes that entry
        // point as well.
        binding.listContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setEmptyQuestionVisible(isProductQuestionEmpty: Boolean) {
        // Both branches set all three views, so nothing is left over from an earlier call; true
        // hides questionList and listContainer and shows emptyText, and false reverses all three.
        when {
            isProductQuestionEmpty -> {
                binding.questionList.visibility = View.GONE
                binding.listContainer.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            }
            !isProductQuestionEmpty -> {
                binding.questionList.visibility = View.VISIBLE
                binding.listContainer.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
            }
        }
    }

    override fun showQuestions(productQuestions: List<ProductQuestion>) {
        // Appends rather than replaces, so repeated calls stack sections until hideMoreButton
        // clears them.
        questionAdapter.appendSection(productQuestions)
    }

    override fun hideMoreButton() {
        // Removes every question section from the adapter and leaves the surrounding views'
        // visibility unchanged.
        questionAdapter.clearSections()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is ignored and the fragment's own binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProductQuestionFragmentBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter so the discarded RecyclerView is not still linked to an adapter
        // that lives on with the fragment.
        binding.questionList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set list adapter
        binding.questionList.adapter = questionAdapter

        // Tapping the progress container starts the write flow through the presenter.
        binding.progressContainer.onClick {
            presenter.onWriteProductQuestionClicked()
        }

        binding.listContainer.onClick {
            presenter.onMoreProductQuestionsClicked()
        }

        // isChecked is read after the click has toggled the box, so the presenter gets the new
        // value.
        binding.secretCheckBox.onClick {
            presenter.toggleIncludeSecretQuestions(
                binding.secretCheckBox.isChecked
            )
        }
    }

    override fun openWriteQuestion(
        productId: Long,
        productName: String,
        productStoreName: String,
        productImageUrl: String
    ) {
        startActivity(Intent(context, WriteProductQuestionActivity::class.java).also {
            it.putExtra("partner_product_id", productId)
            it.putExtra("partner_product_name", productName)
            it.putExtra("store_name", productStoreName)
            it.putExtra("image_uri", productImageUrl)
        })
    }

    companion object {
        /**
         * Only the product id goes into the arguments; name, store and image come later through
         * presenter calls to the open methods.
         */
        fun newInstance(productId: Long): ProductQuestionFragment {
            return ProductQuestionFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putLong("partner_product_id", productId)
                }
            }
        }
    }
}
