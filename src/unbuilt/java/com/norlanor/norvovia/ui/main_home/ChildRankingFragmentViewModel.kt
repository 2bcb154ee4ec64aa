/*
 * Loads ranking tabs and age-sorted ranking items together and keeps the selected sub-tab index
 * for a ranking screen. When the screen is created, start requests the category list and the
 * age-sort model. It stores the model's list in items, replaces the tabs with the categories and
 * saves the model's autoQueryParams under the preference key that the next age-sort request reads.
 * initDeepLink then listens for deep-link events and turns a category name into a tab position,
 * which is written to subTabAdapter. Tab clicks are reported by tab name to two analytics senders.
 */
package com.norlanor.norvovia.ui.main_home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.home_ranking_product.HomeRankingAgeSortModel
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.FragmentViewModel
import event.DeepLinkEvent
import bus.EventBus as RxBus
import ef.SchedulerProvider
import io.reactivex.Single as s_2
import pe.ObservableValue
import pe.ProductListAdapter
import core.PrefManager
import common.same
import io.reactivex.rxkotlin.addTo as a
import ranking.HomeRankingAgeSortUseCase
import rank.ProductRankCategoryUseCase
import java.util.concurrent.TimeUnit

class ChildRankingFragmentViewModel constructor(
    private val prefManager: PrefManager,
    private val getHomeRankingAgeSortUseCase: HomeRankingAgeSortUseCase,
    private val getProductRankCategoryUseCase: ProductRankCategoryUseCase
) : FragmentViewModel() {

    private val tabAdapter by lazy { ProductListAdapter() }
    private val subTabAdapter by lazy { ObservableValue(0) }
    private val items by lazy { mutableListOf<Any>() }

    val getItems: MutableList<Any>
        get() = items

    val getTabs: ProductListAdapter
        get() = tabAdapter
    val getSubTabAdapter: ObservableValue
        get() = subTabAdapter

    // Selects the tab named by the deep link's "category" query parameter.
    private fun initDeepLink() {
        RxBus.toObservable(DeepLinkEvent::class.java)
            .E {
                same(it.type, 1)
            }
            .o(500, TimeUnit.MILLISECONDS)
            .k(SchedulerProvider.observableMain())
            .z { deepLinkEvent ->
                deepLinkEvent.args?.let {

                    if (it.isNotEmpty()) {
                        bs.a_2.a("etc: ${it[0]}")
                        // Prefixing "?" lets Uri parse the argument as a query string:
                        // "category=B&x=1" becomes "?category=B&x=1" and yields "B". Without a
                        // category key the result is null, which becomes an empty string that
                        // selectCategory ignores.
                        var category = Uri.parse("?${it[0]}").getQueryParameter("category")

                        if (category == null) {
                            category = ""
                        }

                        bs.a_2.a("category: $category")

                        selectCategory(category)
                    }
                }
            }
            .e0()
            .a(compositeDisposable)
    }

    private fun onSubTabPosition(position: Int) {
        s_2.q(position)
            .e(200, TimeUnit.MILLISECONDS)
            .c(SchedulerProvider.singleMain())
            .k { pos ->
                subTabAdapter.value = pos
            }
            .A()
            .a(compositeDisposable)
    }

    private fun getHomeRankingAgeSortSingle(): s_2<HomeRankingAgeSortModel> {
        return getHomeRankingAgeSortUseCase
            .execute(prefManager.getString("user_age_query_params"))
            .D(cp.a_2.d())
    }

    private fun getProductRankCategorySingle(): s_2<List<TabCategoryEntity>> {
        return getProductRankCategoryUseCase
            .execute()
            .z { emptyList() }
            .D(cp.a_2.d())
    }

    private fun selectCategory(category: String) {
        if (category.isEmpty()) {
            return
        }

        // Matches tabs by exact name, and every tab item must be a TabCategoryEntity or the cast
        // throws. With tabs A and B, "B" gives 1, while an unknown name gives -1 and falls back to
        // tab 0; the same happens when the tabs are not loaded yet.
        var position = getTabs.items.indexOfFirst { t ->
            val entity = (t as TabCategoryEntity)
            entity.name == category
        }

        if (position > -1) {
            onSubTabPosition(position)
        } else {
            onSubTabPosition(0)
        }
    }

    fun getTabLiveData(): LiveData<List<TabItem>> {
        return getTabs.map {
            it.map { e -> TabItem((e as TabCategoryEntity).name) }
        }
    }

    // Tracking failures are ignored.
    fun trackTabClick(position: Int) {
        // Covers a position that getItem cannot serve as well as an item that is not an entity;
        // the amplitude event carries the code in addition to the name.
        kotlin.runCatching {
            val entity = (getTabs.getItem(position) as TabCategoryEntity)
            analyticsManager.send(FAenums.HOME_RANKING_GROUP) {
                put(FAenums.PARAM_NAME, entity.name)
            }
            amplitudeManager.send(FAenums.HOME_RANKING_GROUP) {
                put(FAenums.PARAM_NAME, entity.name)
                put(FAenums.PARAM_CODE, entity.code)
            }
        }
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // start runs before initDeepLink, so the tab request is already under way when deep-link
        // events begin to be handled.
        start()
        initDeepLink()
    }

    fun start() {
        s_2.M(
            getProductRankCategorySingle(),
            getHomeRankingAgeSortSingle(),
            { it1, it2 -> it1 to it2 }
        )
            .c(SchedulerProvider.singleMain())
            .k { pair ->
                getItems.clear()
                getItems.addAll(pair.second.list)

                tabAdapter.clear()
                tabAdapter.setItems(pair.first)
                // The stored value is what getHomeRankingAgeSortSingle sends on the next start, so
                // each response sets the parameters of the following request.
                prefManager.putString(
                    "user_age_query_params",
                    pair.second.autoQueryParams
                )
            }
            .A()
            .a(compositeDisposable)
    }
}
