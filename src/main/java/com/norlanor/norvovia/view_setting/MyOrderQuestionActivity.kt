/*
 * Lists the user's order questions in a RecyclerView driven by a presenter bound through
 * BindToBaseView. The presenter pushes data in through the View methods: showOrderQuestions
 * appends a section to the adapter, showEmptyView clears every section, and setEmptyViewVisible
 * toggles the title text. getRecyclerView hands the list to the base class, and hideRefreshLayout
 * opens the login screen for a result. The adapter is attached to the list in onCreate, with edge
 * spacing, and detached again in onDestroy.
 */
package com.norlanor.norvovia.view_setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.databinding.RecyclerToolbarBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_pay.adapters.OrderQuestionAdapter
import com.norlanor.norvovia.view_setting.contract.MyOrderQuestionContract
import com.norlanor.norvovia.view_setting.presenter.MyOrderQuestionPresenter

@BindToBaseView(MyOrderQuestionPresenter::class)
class MyOrderQuestionActivity : ToolbarActivity<MyOrderQuestionContract.Presenter>(),
  MyOrderQuestionContract.View {

  private val bindingHolder = ActivityBindingDelegate<RecyclerToolbarBinding>(R.layout.activity_order_question)
  private val binding: RecyclerToolbarBinding by bindingHolder
  /**
   * The adapter is built on first use, whether that is setupRecyclerView or a presenter callback,
   * and every later use gets the same instance.
   */
  private val adapterLazy = lazy { OrderQuestionAdapter() }
  private val adapter: OrderQuestionAdapter by adapterLazy

  override fun setLoading(isLoading: Boolean) {
    loadingDialog.setLoading(isLoading)
  }

  override fun getRecyclerView(): RecyclerView = binding.list

  override fun showEmptyView() {
    adapter.clearSections()
  }

  override fun showOrderQuestions(inquiries: List<OrderQuestion>) {
    // Each call adds another section instead of replacing the list, so repeated calls accumulate
    // until showEmptyView clears them.
    adapter.appendSection(inquiries)
  }

  override fun setEmptyViewVisible(isVisible: Boolean) {
    binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  /**
   * Starts LoginActivity for a result with the request code below; nothing in this class handles
   * that result.
   */
  override fun hideRefreshLayout() {
    // request code for the login screen
    startActivityForResult(Intent(this, LoginActivity::class.java), 12294)
  }

  override fun showErrorMessage(message: String) {
    showToast(message)
  }

  override fun getShowState(): ScreenName = ScreenName.ORDER_QUESTION

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setToolbar(binding.toolbar, R.string.order_question_title)

    fun setupRecyclerView() {
      binding.list.let {
        it.adapter = adapter
        // The spacing is 16 dp converted to pixels for the current display, so the gap looks the
        // same size across screen densities.
        it.addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(this, 16f)))
      }
    }

    setupRecyclerView()
  }

  override fun onDestroy() {
    // The adapter is cleared before super.onDestroy, so the list no longer references it once the
    // activity is torn down.
    binding.list.adapter = null

    super.onDestroy()
  }
}
