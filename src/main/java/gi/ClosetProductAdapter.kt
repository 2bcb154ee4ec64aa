package gi

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import closetitem.ClosetItemModel
import listitem.ListItem

/**
 * The closet edit list's adapter, written from its callers (MyClosetEditActivity, and
 * MyClosetEditViewModel as its Listener); no file holds its rows (MyClosetEditViewHolder is
 * another version's), so it shows none.
 */
class ClosetProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: Listener? = null

    fun setViewModel(l: Listener) = apply { listener = l }

    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    /** What the list reports: a reorder, a colour edit, a click and a drag start. */
    interface Listener {
        fun onItemMoved(list: List<ListItem>)
        fun colorFilter(model: ClosetItemModel)
        fun onItemClick(model: ClosetItemModel)
        fun sortSelection(viewHolder: RecyclerView.ViewHolder, model: ClosetItemModel)
    }
}
