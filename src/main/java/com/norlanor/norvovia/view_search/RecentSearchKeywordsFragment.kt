/*
 * Shows the user's recent search keywords as a row of chips and removes them again when the list
 * is emptied. The presenter bound by the annotation drives it: it calls showRecentKeywords with
 * the keywords to draw and showEmptyKeywords to clear them. Taps on the clear text and on each
 * chip go back to the presenter. The chips are added as children of rootLayout and are positioned
 * through the keywordFlow helper by their generated ids.
 */
package com.norlanor.norvovia.view_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.RecentSearchKeywordsBinding
import com.norlanor.norvovia.models.SearchKeyword
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view_search.contract.RecentSearchKeywordsContract
import com.norlanor.norvovia.view_search.presenter.RecentSearchKeywordsPresenter
import com.pchmn.materialchips.ChipView

@BindToView(RecentSearchKeywordsPresenter::class)
class RecentSearchKeywordsFragment: BaseFragment<RecentSearchKeywordsContract.Presenter>(), RecentSearchKeywordsContract.View {

    companion object {
        fun newInstance() = RecentSearchKeywordsFragment()
    }

    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW
    private lateinit var binding: RecentSearchKeywordsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = RecentSearchKeywordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keywordText.onClick { presenter.clear() }
    }

    /**
     * Builds one chip per keyword, appends it after the existing children and records its
     * generated id. The ids array lines up with keywords by index, so three keywords give an array
     * of three ids, which then replaces the set keywordFlow references so the chips get laid out.
     */
    override fun showRecentKeywords(keywords: List<SearchKeyword>) {
        var ids = IntArray(keywords.size)
        keywords.forEachIndexed { index, keyword ->
            val chip = ChipView(context)
            // A fresh id is needed because the flow helper finds its views by id.
            chip.id = View.generateViewId()
            chip.setLabel(keyword.name)
            chip.findViewById<TextView>(R.id.label).setNorvoviaTextFont()
            chip.setChipBackgroundColor(ContextCompat.getColor(chip.context, android.R.color.white))
            chip.setLabelColor(ContextCompat.getColor(chip.context, R.color.text_color_gray_7))
            // Each listener captures its own keyword, so the presenter receives the text of the
            // chip that was tapped.
            chip.setOnChipClicked(View.OnClickListener { presenter.onKeywordClick(keyword.name) })
            binding.rootLayout.addView(chip, binding.rootLayout.childCount)
            ids[index] = chip.id
        }
        binding.keywordFlow.referencedIds = ids
    }

    /**
     * Removes every ChipView child of rootLayout and leaves its other children in place. The range
     * starts at the child count, one past the last index, where getChildAt gives null and the type
     * check drops it.
     */
    override fun showEmptyKeywords() {
        // indices run from the end so removing a chip keeps the remaining indices valid
        val removedIndex = (binding.rootLayout.children.count() downTo 0)
                .filter { binding.rootLayout.getChildAt(it) is ChipView }
        removedIndex.forEach { binding.rootLayout.removeViewAt(it) }
    }
}
