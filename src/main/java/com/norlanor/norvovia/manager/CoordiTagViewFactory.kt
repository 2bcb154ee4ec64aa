/*
 * Builds tag views inside a given parent and returns their generated view ids in tag order.
 * inflateTagChips inflates one clickable chip per tag. A click turns the title into a search
 * query, reports it to the analytics tracker and opens the search screen. addTagTextViews adds
 * plain gray labels with no click handling. Both attach each view to the parent as it is created,
 * so callers only need the returned ids to refer to them.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.TagChipBinding
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.view_coordi.CoordiSearchActivity

class CoordiTagViewFactory(private val analyticsManager: AnalyticsTracker) {
    fun inflateTagChips(
        context: Context,
        parent: ViewGroup,
        tags: List<Coordi.Tags>,
        genderId: String
    ): IntArray {
        val inflater = LayoutInflater.from(context)
        return tags.map { tag ->
            TagChipBinding.inflate(inflater).apply {
                // Each chip gets a fresh id, and that id is what ends up in the returned array.
                root.id = View.generateViewId()
                tagText.text = tag.title
                tagText.onClick {
                    // A title containing # becomes the text after the first #. For example,
                    // "#summer" splits into ["", "summer"] and gives "summer", and "a#b#c" gives
                    // "b". A lone "#" loses both empty parts to dropLastWhile, so getOrElse falls
                    // back to an empty query.
                    val query = if (tag.title.contains("#")) {
                        tag.title.split(Regex("#")).dropLastWhile { d -> d.isEmpty() }.toTypedArray().getOrElse(1) { "" }
                    } else {
                        tag.title
                    }
                    analyticsManager.sendCoordiSearchEvent(1, query)
                    // REORDER_TO_FRONT brings an existing search screen forward instead of
                    // stacking a new one, and the query travels in the coordi_search_text extra.
                    Intent(context, CoordiSearchActivity::class.java).also { searchIntent ->
                        searchIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        searchIntent.putExtra("coordi_search_text", query)
                        context.startActivity(searchIntent)
                    }
                }
                parent.addView(root)
            }.root.id
        }.toIntArray()
    }

    /**
     * Text size is set in dip units, and the font and colour are set the same way for every label.
     */
    fun addTagTextViews(context: Context, parent: ViewGroup, tags: List<Coordi.Tags>): IntArray =
        tags.map { tag ->
            TextView(context).apply {
                id = View.generateViewId()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                text = tag.title
                setNorvoviaTextFont()
                setTextColor(ContextCompat.getColor(context, R.color.gray_02))
                parent.addView(this)
            }.id
        }.toIntArray()
}
