/*
 * Lists the user's product questions in a RecyclerView driven by a presenter bound through
 * BindToBaseView. The presenter feeds the list through the View methods: showProductQuestions
 * appends a section, showEmptyView clears all sections, and setEmptyViewVisible shows or hides the
 * title text. hideRefreshLayout opens the login screen for a result. Unlike the order-question
 * list, no item decoration is added, so spacing comes only from the layout and the row views.
 */
package com.norlanor.norvovia.view_setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ToolbarListBinding
import com.norlanor.norvovia.models.ProductQuestion
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_setting.adapters.ProductQuestionSectionAdapter
import com.norlanor.norvovia.view_setting.contract.MyProductQuestionContract
import com.norlanor.norvovia.view_setting.presenter.MyProductQuestionPresenter

@BindToBaseView(MyProductQuestionPresenter::class)
class MyProductQuestionActivity : ToolbarActivity<MyProductQuestionContract.Presenter>(),
  MyProductQuestionContract.View {

  private val bindingHolder = ActivityBindingDelegate<ToolbarListBinding>(R.layout.activity_my_product_question)
  private val binding: ToolbarListBinding by bindingHolder
  /**
   * Created on first access and then reused, so the instance attached in onCreate is the same one
   * that the presenter callbacks fill.
   */
  private val adapterLazy = lazy { ProductQuestionSectionAdapter() }
  private val adapter: ProductQuestionSectionAdapter by adapterLazy

  override fun setLoading(isLoading: Boolean) {
    loadingDialog.setLoading(isLoading)
  }

  override fun getRecyclerView(): RecyclerView = binding.recyclerView

  override fun showEmptyView() {
    adapter.clearSections()
  }

  override fun showProductQuestions(questions: List<ProductQuestion>) {
    // Sections accumulate across calls; only showEmptyView removes the earlier ones.
    adapter.appendSection(questions)
  }

  override fun setEmptyViewVisible(isVisible: Boolean) {
    binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  /**
   * Starts LoginActivity for a result with the request code below; no result handling exists in
   * this class.
   */
  override fun hideRefreshLayout() {
    // request code for the login screen
    startActivityForResult(Intent(this, LoginActivity::class.java), 12308)
  }

  override fun showErrorMessage(message: String) {
    showToast(message)
  }

  override fun getShowState(): ScreenName = ScreenName.PRODUCT_QUESTION

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setToolbar(binding.toolbar, R.string.product_question_title)

    fun setupRecyclerView() {
      binding.recyclerView.let {
        it.adapter = adapter
      }
    }

    setupRecyclerView()
  }

  override fun onDestroy() {
    // The adapter is detached before super.onDestroy runs, so the list stops holding it as the
    // activity goes away.
    binding.recyclerView.adapter = null

    super.onDestroy()
  }
}
