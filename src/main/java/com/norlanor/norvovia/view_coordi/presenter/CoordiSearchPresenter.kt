/*
 * Presenter for a keyword search over coordis. Keywords are held as chips, at most three of up to
 * five characters each, and a paged search runs whenever the keywords or the sort change. intent()
 * takes the first keyword and the sort from the launching Intent. onPostCreate() listens for like
 * changes and loads suggestion chips from remote-config JSON. search() sends analytics and saves
 * recent keywords, then replaces any earlier pager with a new one; its loader reads
 * selectedKeywords and selectedSort each time a page is requested.
 */
package com.norlanor.norvovia.view_coordi.presenter

import timber.log.Timber
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SearchTarget
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.hasText
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.CoordiSuggestions
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.CoordiSearchResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coordi.contract.CoordiSearchContract
import com.pchmn.materialchips.model.ChipInterface
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CoordiSearchPresenter(
  view: CoordiSearchContract.View, environment: Environment
)
  : CoordiSearchContract.Presenter(view, environment) {

  /**
   * Shared by the loader, which calls next() for each page request, and by the last-page check,
   * which reads count; it is reset at the start of each search.
   */
  private val norvoviaPaginationManager = PageCounter()
  /**
   * Subscription of the current pager; search() disposes it before building a replacement.
   */
  private var pagerDisposable: Disposable? = null
  /**
   * Keywords in effect, in the order they were chosen; onKeywordClick refuses to add one that is
   * already present.
   */
  private val selectedKeywords = ArrayList<String>()
  /**
   * SCORE is the default until the Intent or the user picks another sort.
   */
  private var selectedSort = Sort(SortType.SCORE, R.string.score_sort)

  /**
   * Returns true and shows a toast when the limit is already reached, e.g. size 3 blocks a fourth
   * chip while size 2 passes.
   */
  private fun ruleCheckMaxChipListSize(size: Int): Boolean {
    return if (size >= 3) {
      view.showToast(R.string.message_input_max_count_three)
      true
    } else false
  }

  /**
   * A six-character keyword such as "abcdef" is blocked, while "abcde" passes.
   */
  private fun ruleCheckInputTextLength(inputText: String): Boolean {
    return if (inputText.length > 5) {
      view.showToast(R.string.message_input_max_length_five)
      true
    } else false
  }

  /**
   * Labels must match exactly, so keywords that differ only in case are not treated as duplicates.
   */
  private fun ruleCheckDuplicateKeyword(chipList: List<ChipInterface>, keyword: String): Boolean {
    return if (chipList.any { it.label == keyword }) {
      view.showToast(R.string.message_input_duplicate_keyword)
      true
    } else false
  }

  /**
   * Each keyword is saved as a recent COORDI search for the user's gender, and the saves are bound
   * to the lifecycle.
   */
  private fun putRecentKeywords() {
    selectedKeywords.map {
      environment.dataRepository.keywordRepository.saveKeyword(
        it, SearchTarget.COORDI, environment.preferencesManager.gender
      )
    }.run {
      // waits for every insert; the individual results are not needed
      Flowable.zipIterable(this, Function<Array<Any>, Unit> { Unit }, true, Flowable.bufferSize())
    }.onErrorResumeNext { t: Throwable ->
      Timber.e(t, "putRecentKeywords: ")
      // Save errors are logged and swallowed here, because subscribe() below has no error
      // consumer.
      Flowable.empty<Unit>()
    }.compose(bindToLifecycle()).subscribe()
  }

  override fun intent(intent: Intent) {
    super.intent(intent)

    // A missing extra becomes an empty keyword, so no search is started.
    val keyword = (intent.getStringExtra("coordi_search_text") ?: "").trim()

    // An absent order falls back to SCORE. If no sort item matches the key, the previous
    // selectedSort is kept.
    val sort = intent.getStringExtra("order")?.let { SortType.fromLabel(it) } ?: SortType.SCORE
    val sortItems = listOf(
      Sort(SortType.SCORE, R.string.score_sort),
      Sort(SortType.TRENDING, R.string.popular_product_sort),
      Sort(SortType.NEWEST, R.string.new_order_sort)
    )
    selectedSort = sortItems.find { it.key == sort } ?: selectedSort

    view.run {
      showSortDialog(sortItems, selectedSort)
      showErrorMessage(selectedSort.resId)
    }

    // A keyword with text becomes the first selected keyword, is shown as a label and is searched
    // at once.
    if (keyword.hasText()) {
      selectedKeywords.add(keyword)
      view.showSearchLabel(keyword)
      search()
    }
  }

  override fun isAllRuleChecking(chipList: List<ChipInterface>, keyword: String): Boolean {
    // Short-circuiting means at most one toast is shown. An empty keyword fails without a toast,
    // and the length rule runs only after the duplicate and count checks pass.
    return !(ruleCheckDuplicateKeyword(chipList, keyword) || ruleCheckMaxChipListSize(chipList.size) || keyword.isEmpty()) && !ruleCheckInputTextLength(keyword)
  }

  override fun isChipConversionCondition(str: String): Boolean {
    // Typing a comma or a space is the signal to turn the current text into a chip.
    return str.contains(",") || str.contains(" ")
  }

  override fun modifySearchTermsToMatchRules(keyword: String): String {
    // For example "jeans, " becomes "jeans".
    return keyword.replace(",", "").replace(" ", "")
  }

  override fun onKeywordClearClick() {
    selectedKeywords.clear()
    view.clearKeywords()
  }

  /**
   * Applies the same limits, but counts the view's chips and checks duplicates against
   * selectedKeywords; it does not start a search.
   */
  override fun onKeywordClick(keyword: String) {
    if (view.getChipList().size >= 3) {
      view.showToast(R.string.message_input_max_count_three)
      return
    }

    if (keyword.length > 5) {
      view.showToast(R.string.message_input_max_length_five)
      return
    }

    if (selectedKeywords.contains(keyword)) {
      view.showToast(R.string.message_input_duplicate_keyword)
      return
    }
    selectedKeywords.add(keyword)
    view.run {
      setChipsVisible(!selectedKeywords.isEmpty())
      addLabel(keyword)
      updateKeywordChip(keyword, true)
    }
  }

  override fun onKeywordRemove(keyword: String) {
    // Removing the last keyword clears the results and returns to the search input. Otherwise the
    // search reruns with the keywords that remain.
    selectedKeywords.remove(keyword)
    view.run {
      setChipsVisible(!selectedKeywords.isEmpty())
      updateKeywordChip(keyword, false)
      if (selectedKeywords.isEmpty()) {
        clearList()
        setSearchVisible(true)
        setKeywordVisible(false)
      } else {
        search()
      }
    }
  }

  override fun onPostCreate() {
    super.onPostCreate()

    // Like changes published on the bus update the matching coordi on the main thread.
    SelectionBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ (coordiId, like) -> view.updateCoordiLike(coordiId, like) }, ErrorLogger)

    // The remote-config key depends on the gender preference. Its value is parsed as a JSON array
    // of suggestions, and nothing is shown if parsing gives null.
    val key = if (environment.preferencesManager.isMen()) R.string.key_coordi_suggestions
    else R.string.key_coordi_suggestions_women
    val suggestions = environment.remoteConfig.getString(environment.applicationContext.getString(key))

    val coordiSuggestions: List<CoordiSuggestions>? = Gson().fromJson(suggestions, object
      : TypeToken<ArrayList<CoordiSuggestions>>() {

    }.type)

    coordiSuggestions?.let {
      view.showSuggestions(it)
    }
  }

  override fun onSortClick() {
    view.showNoResult()
  }

  override fun onSortSelected(sort: Sort) {
    // Picking a sort restarts the search; search() returns early if there are no keywords.
    selectedSort = sort
    view.showErrorMessage(sort.resId)
    search()
  }

  override fun search() {
    // No analytics, saving or request happens without at least one keyword.
    if (selectedKeywords.isEmpty()) return

    environment.analyticsManager.sendCoordiSearchEvent(selectedKeywords.size, selectedKeywords.joinToString(","))
    putRecentKeywords()

    view.run {
      showLoading(true)
      clearList()
      setSearchVisible(false)
      setKeywordVisible(true)
    }
    // The old pager is disposed and the counter reset before the new pager is built, so an earlier
    // search cannot keep advancing the shared counter.
    pagerDisposable?.dispose()
    norvoviaPaginationManager.reset()
    pagerDisposable = RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<CoordiSearchResponse>> {
        override fun loadPage(page: Int): Flowable<JSendResponse<CoordiSearchResponse>> {
          // next() is called inside loadPage, so each page request moves the counter forward, and
          // count then matches the last requested page.
          return environment.apiManager.getService(CoordiApi::class.java).getCoordi(
                          keywords = selectedKeywords,
                          order = selectedSort.key.label,
                          genderId = environment.preferencesManager.gender,
                          pageNumber = norvoviaPaginationManager.next(),
                          pageSize = 25
                  )
                  .subscribeOn(Schedulers.io())
                  .lift(environment.apiManager.createResponseTransformer())
        }
      }).build().let { pager ->
        pager.loadPages().doOnNext { response ->
          // last page when nextPage is 0 or equals the counter's current value
          val isLast = response.data?.meta?.nextPage == 0 || response.data?.meta?.nextPage == norvoviaPaginationManager.count
          pager.setLast(isLast)
        }.map(CoordiListExtractor)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ coordis ->
                  environment.analyticsManager.sendViewListEvent("coordi", AnalyticsEvent.POINT_VALUE_COORDI_SEARCH.value)
                  // Runs once for each loaded page: a list-view analytics event is sent and that
                  // page's coordis are handed to the view.
                  view.showLoading(false)
                  view.showCoordis(coordis)
                }, {e ->
                  Timber.e(e, "coordiSearch: ")
                  // An error ends the stream, so after this message no further pages load for this
                  // search.
                  view.showLoading(false)
                  view.showMessage(environment.apiManager.getErrorMessage(e))
                }
                )
    }
  }

  private object CoordiListExtractor : Function<JSendResponse<CoordiSearchResponse>, List<Coordi>> {
    override fun apply(response: JSendResponse<CoordiSearchResponse>): List<Coordi> {
      // A missing data or payload gives an empty list rather than null.
      return response.data?.payload ?: emptyList()
    }
  }

  /**
   * Error consumer for the selection-bus subscription; it only logs.
   */
  private object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.e(error)
    }
  }
}
