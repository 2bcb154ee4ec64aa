/*
 * Shows popular search keywords as clickable chips. Once the view is created, the fragment asks
 * the presenter for keywords. showKeywords builds one ChipView per keyword, adds it to the root
 * layout and hands its generated id to the keyword flow, which lays the chips out. Tapping a chip
 * publishes its keyword on LabelBus.
 */
package com.norlanor.norvovia.view_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.PopularKeywordsBinding
import com.norlanor.norvovia.events.LabelBus
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view_search.contract.PopularKeywordsContract
import com.norlanor.norvovia.view_search.presenter.PopularKeywordsPresenter
import com.pchmn.materialchips.ChipView

@BindToView(PopularKeywordsPresenter::class)
class PopularKeywordsFragment : BaseFragment<PopularKeywordsContract.Presenter>(), PopularKeywordsContract.View {

    companion object {
        fun create() = PopularKeywordsFragment()
    }

    private lateinit var binding: PopularKeywordsBinding

    override val screenName: ScreenName
        get() = ScreenName.NOT_NOW

    /**
     * Both colors are resolved on first use, which requires the fragment to be attached to a
     * context.
     */
    private val backgroundColor by lazy { ContextCompat.getColor(requireContext(), R.color.background_color_white) }
    private val textColor by lazy { ContextCompat.getColor(requireContext(), R.color.text_color_gray_7) }

    override fun showKeywords(keywords: List<String>) {
        // This is skipped when the fragment has no activity, because the chips need the activity
        // as their context.
        activity?.apply {
            // Chip ids are stored in keyword order; an empty keyword list leaves the flow with no
            // referenced ids.
            val ids = IntArray(keywords.size)
            keywords
                    .forEachIndexed { index, keyword ->
                        ChipView(this).let { chip ->
                            chip.id = View.generateViewId()

                            chip.findViewById<TextView>(R.id.label).setNorvoviaTextFont()

                            chip.setLabel(keyword)
                            chip.setChipBackgroundColor(backgroundColor)
                            chip.setLabelColor(textColor)

                            chip.setOnChipClicked { LabelBus.publish(keyword) }

                            binding.rootLayout.addView(chip)

                            ids[index] = chip.id
                        }
                    }

            // This replaces the flow's references, but chips added by an earlier call stay in the
            // root layout.
            binding.keywordFlow.referencedIds = ids
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = PopularKeywordsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.getKeywords()
    }
}
