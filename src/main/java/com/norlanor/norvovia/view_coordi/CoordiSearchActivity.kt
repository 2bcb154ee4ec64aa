/*
 * Runs the coordi search screen: typed text and chips in a ChipsInput become keywords for the
 * presenter, which calls back through the View methods to add or remove chips, fill a staggered
 * grid of results and toggle empty, loading and keyword areas. Suggestion groups arrive through
 * showSuggestions and are built at runtime as titles plus Flow-arranged chip TextViews inside
 * rootContainer, chained with a ConstraintSet. The adapter is shared by the grid, like updates and
 * result paging. The sort dialog exists only after showSortDialog has run, so showNoResult shows
 * nothing before that call.
 */
package com.norlanor.norvovia.view_coordi

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.PageLimit
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ChipsScrollBinding
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.CoordiSuggestions
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.hideSoftKeyboard
import com.norlanor.norvovia.showSoftKeyboard
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_coordi.section.CoordiSectionAdapter
import com.norlanor.norvovia.view_coordi.contract.CoordiSearchContract
import com.norlanor.norvovia.view_coordi.presenter.CoordiSearchPresenter
import com.pchmn.materialchips.ChipsInput
import com.pchmn.materialchips.model.ChipInterface

@BindToBaseView(CoordiSearchPresenter::class)
class CoordiSearchActivity : ToolbarActivity<CoordiSearchContract.Presenter>(),
    CoordiSearchContract.View {

    private val binding by ActivityBindingDelegate<ChipsScrollBinding>(R.layout.activity_coordi_search)
    /**
     * Lazy, so the dimension is read on first use in showSuggestions, once the activity's
     * resources are available, and is shared by every Flow as both gap sizes.
     */
    private val chipSpacing by lazy { resources.getDimension(R.dimen.chip_item_spacing).toInt() }
    /**
     * One lazily built adapter serves the RecyclerView, updateCoordiLike, showCoordis and
     * clearList, so all of them see the same sections.
     */
    private val adapter by lazy {
        CoordiSectionAdapter(
            AnalyticsEvent.POINT_VALUE_COORDI_SEARCH
        )
    }
    /**
     * Stays null until showSortDialog, and each later call replaces it with a new dialog.
     */
    private var sortDialog: SortDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, null)

        binding.chipsInput.editText.apply {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep
            // it from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_14))
            setHintTextColor(ResourcesCompat.getColor(resources, R.color.gray_03, null))
        }

        val itemSpacing = resources.getDimension(R.dimen.coordi_grid_item_spacing).toInt()
        binding.recyclerView.apply {
            adapter = this@CoordiSearchActivity.adapter
            layoutManager = StaggeredGridLayoutManager(PageLimit.DEFAULT.count, StaggeredGridLayoutManager.VERTICAL)
            // The same pixel spacing is used for the horizontal and the vertical gap between grid
            // items.
            addItemDecoration(SpacingItemDecoration(itemSpacing, itemSpacing))
        }

        binding.closeImage.onClick {
            presenter.search()
        }

        binding.chipsInput.addChipsListener(object : ChipsInput.ChipsListener {

            override fun onTextChanged(sequence: CharSequence?) {
                // A null sequence is treated as empty text before the presenter sees it.
                val input = sequence?.toString() ?: ""
                // Runs on every text change: the presenter decides whether the typed text should
                // become a keyword, and if so its rewritten form is sent on as a keyword click.
                if (presenter.isChipConversionCondition(input)) {
                    val keyword = presenter.modifySearchTermsToMatchRules(input)
                    presenter.onKeywordClick(keyword)
                }
            }

            override fun onActionDone(sequence: CharSequence?) {
                presenter.search()
            }

            override fun onChipAdded(chip: ChipInterface?, index: Int) {
                showSoftKeyboard(binding.chipsInput.editText)
            }

            override fun onChipRemoved(chip: ChipInterface?, index: Int) {
                showSoftKeyboard(binding.chipsInput.editText)
                // A null chip reaches the presenter as an empty label.
                presenter.onKeywordRemove(chip?.label ?: "")
            }
        })

        binding.iconImage.onClick { presenter.onKeywordClearClick() }

        binding.titleText.onClick { presenter.onSortClick() }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the RecyclerView drops its reference to the adapter.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun setSearchVisible(isVisible: Boolean) {
        binding.scrollView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setChipsVisible(isVisible: Boolean) {
        binding.iconImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getChipList(): List<ChipInterface> {
        return binding.chipsInput.selectedChipList
    }

    override fun updateCoordiLike(coordiId: Long, isLiked: Boolean) {
        adapter.updateLikeCount(coordiId, isLiked)
    }

    override fun clearKeywords() {
        binding.chipsInput.apply {
            // Removed from the last chip backwards so the remaining indices stay valid
            (selectedChipList.size downTo 1)
                .forEach {
                    // The list is read afresh on each pass, e.g. with three chips the labels at
                    // indices 2, 1 and 0 are removed in turn.
                    binding.chipsInput.removeChipByLabel(binding.chipsInput.selectedChipList.get(it - 1).label)
                }
        }
    }

    override fun showLoading(isLoading: Boolean) = loadingDialog.setLoading(isLoading)

    override fun showMessage(message: String) = this.showToast(message)

    override fun getRecyclerView() = binding.recyclerView

    override fun clearList() {
        adapter.clearSections()
        binding.linearContainer.visibility = View.GONE
    }

    override fun addLabel(label: String) {
        binding.chipsInput.addChip(label, "")
    }

    // The no-result words show when the search's first page brings no coordi.
    override fun showCoordis(coordi: List<Coordi>) {
        adapter.appendSection(coordi)
        // This checks the adapter's total count after appending, not only this page, e.g. an empty
        // page after 10 shown items leaves the container hidden.
        binding.linearContainer.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun showSearchLabel(label: String) {
        binding.chipsInput.apply {
            // Chips added here and in addLabel carry the same info value that is passed to
            // removeChipByInfo, so chips added this way are targeted before the new label is
            // added.
            removeChipByInfo("")
            addChip(label, "")
        }
    }

    override fun setKeywordVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showToast(resId: Int) = (this as Context).showToast(resId)

    override fun showNoResult() = sortDialog?.show() ?: Unit

    override fun showErrorMessage(resId: Int) {
        binding.titleText.setText(resId)
        presenter.search()
    }

    /**
     * Only GONE counts as before a search; VISIBLE and INVISIBLE both map to the after state.
     */
    override fun getShowState(): ScreenName =
        if (binding.contentLayout.getVisibility() == View.GONE) {
            ScreenName.COORDI_SEARCH_BEFORE
        } else {
            ScreenName.COORDI_SEARCH_AFTER
        }

    override fun showSortDialog(sorts: List<Sort>, defaultSort: Sort) {
        // The screen name is taken when the dialog is built, and the presenter receives the chosen
        // sort.
        sortDialog = SortDialog(this, sorts, defaultSort, getShowState(), appComponent).apply {
            setSortSelectedListener(presenter)
        }
    }

    override fun updateKeywordChip(keyword: String, selected: Boolean) {
        // Only direct TextView children of rootContainer are checked, and a match needs text equal
        // to the keyword.
        binding.rootContainer.children
            .filterIsInstance<TextView>()
            .filter {
                it.text == keyword
            }
            .forEach {
                it.setSelected(selected)
            }
    }

    override fun showSuggestions(suggestions: List<CoordiSuggestions>) {
        // Holds the previous group's Flow so each new title can be placed below it.
        var previousFlow: Flow? = null
        for ((index, suggestion) in suggestions.withIndex()) {
            val title = TextView(ContextThemeWrapper(this, R.style.NorvoViaText_Header)).apply {
                // ConstraintSet and Flow refer to views by id, so each added view gets a generated
                // one.
                id = View.generateViewId()
                text = suggestion.title
            }

            val flow = Flow(this).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setWrapMode(1)
                setHorizontalAlign(0)
                setHorizontalStyle(2)
                setHorizontalGap(chipSpacing)
                setVerticalGap(chipSpacing)
                setHorizontalBias(0f)
            }

            binding.rootContainer.apply {
                addView(title)
                addView(flow)
            }

            // Has one slot per keyword, and each slot is filled with a chip's id in the loop
            // below.
            val ids = IntArray(suggestion.keywords.size)

            suggestion.keywords.forEachIndexed { idx, keyword ->
                val chip = TextView(ContextThemeWrapper(this, R.style.NorvoViaChip_Filled_2)).apply {
                    id = View.generateViewId()
                    text = keyword
                    onClick {
                        // Goes through the same presenter path as a keyword typed into the input,
                        // then hides the keyboard.
                        presenter.onKeywordClick(keyword)
                        this@CoordiSearchActivity.hideSoftKeyboard()
                    }
                }
                binding.rootContainer.addView(chip)
                ids[idx] = chip.id
            }
            // Set after all chips of this group have been added to rootContainer, so every
            // referenced id belongs to a child view.
            flow.referencedIds = ids

            // The first title is pinned to the top of the container, later ones below the previous keyword flow
            ConstraintSet().apply {
                // Cloning copies the current constraints of every child, so titles and flows from
                // earlier passes keep their positions when applyTo runs.
                clone(binding.rootContainer)
                connect(flow.id, ConstraintSet.TOP, title.id, ConstraintSet.BOTTOM)
                connect(flow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(flow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                if (index == 0) {
                    connect(title.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                } else {
                    // For index above 0 the previous pass has already set previousFlow, so the
                    // title sits 20dp, converted to pixels, below that flow.
                    connect(
                        title.id,
                        ConstraintSet.TOP,
                        previousFlow?.id ?: ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        DisplayUtil.dpToPx(this@CoordiSearchActivity, 20f)
                    )
                    connect(flow.id, ConstraintSet.TOP, title.id, ConstraintSet.BOTTOM)
                }
                applyTo(binding.rootContainer)
            }
            // Kept for the next suggestion's title constraint.
            previousFlow = flow
        }
    }
}
