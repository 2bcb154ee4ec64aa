/*
 * Backs a ViewPager with one ImageView per URL. setItems replaces the whole list and tells the
 * pager to refresh. instantiateItem creates an ImageView, starts a Glide load into it and adds it
 * to the container. destroyItem removes that same view.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager

/** Pages of the photo review detail screen, one image each (written once for its callers). */
class PhotoReviewDetailAdapter(private val glide: RequestManager) : PagerAdapter() {
    private val urls = ArrayList<String>()

    fun setItems(list: List<String>) {
        urls.clear()
        urls.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = urls.size

    /**
     * The object that instantiateItem returns is the ImageView itself, so a page matches only the
     * view that was built for it.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ImageView(container.context).also {
            glide.load(urls[position]).into(it)
            container.addView(it)
        }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
