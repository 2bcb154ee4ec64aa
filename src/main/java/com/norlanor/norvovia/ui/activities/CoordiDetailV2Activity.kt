/*
 * Shows a coordination detail screen driven by CoordiDetailViewModel. onCreate binds the activity
 * and Glide into the layout, then observes the view model's streams. Item views open a CoordiSheet
 * and share requests open a ShareFragment. Entity data inflates tag chips, messages become toasts,
 * like counts are formatted into the counter, and like events route to login. A tag click passes
 * its text to the view model's search and then opens the search screen with the same text.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.BR
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import util.ActivityLauncher
import com.norlanor.norvovia.R
import com.bumptech.glide.Glide
import com.norvovia.model.entity.CoordiDetailEntity
import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.models.share.SharedDataModel
import com.norlanor.norvovia.ui.share.ShareFragment
import com.norlanor.norvovia.viewmodels.CoordiDetailViewModel
import com.norlanor.norvovia.databinding.CoordiDetailV2Binding
import com.norlanor.norvovia.databinding.CoordiTagItemBinding
import formatter.PriceFormatter
import navigation.ProductNavigator
import sheets.CoordiSheet
import com.norlanor.norvovia.setOnSingleClickListener
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.base.ViewModelActivity

class CoordiDetailV2Activity : ViewModelActivity<CoordiDetailViewModel, CoordiDetailV2Binding>(layoutId = R.layout.coordi_detail_v2) {
    override val viewModel: CoordiDetailViewModel by viewModels()
    private val sheet by lazy { CoordiSheet() }
    override val firebaseScreen = FirebaseScreenEnum.COORDI_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            // Binds the activity itself under raw variable id 1, next to the Glide request
            // manager.
            setVariable(1, this@CoordiDetailV2Activity)
            setVariable(BR.requestManager, Glide.with(this@CoordiDetailV2Activity))
        }

        with(viewModel) {
            getItemViewEvent().observe(this@CoordiDetailV2Activity) {
                showSheet()
            }

            getShareEvent().observe(this@CoordiDetailV2Activity) {
                shareCoordi(it)
            }

            // addTagViews only appends, so every emission adds its tags after any already in
            // tagContainer.
            getEntityData().observe(this@CoordiDetailV2Activity) {
                addTagViews(it.tagsForDetail)
            }

            messageLiveData().observe(this@CoordiDetailV2Activity) {
                this@CoordiDetailV2Activity.showToast(it)
            }

            getLikeCountData().observe(this@CoordiDetailV2Activity) {
                // The like count goes through the same formatter used for prices.
                binding.tvLikeCount.text = PriceFormatter.format(it)
            }

            getLikeEvent().observe(this@CoordiDetailV2Activity) {
                // Every like event opens login; the view model decides when to send one.
                ActivityLauncher.startLogin(this@CoordiDetailV2Activity)
            }
        }
    }

    private fun addTagViews(list: ArrayList<CoordiV3TagEntity>) {
        list.forEach { entity ->
            val tagBinding = CoordiTagItemBinding.inflate(layoutInflater)
            // Each inflated chip gets its own generated id, so sibling chips in tagContainer never
            // share one.
            tagBinding.root.id = View.generateViewId()
            tagBinding.tagEntity = entity
            // Applies tagEntity now rather than on the next frame, so the chip is filled before it
            // is added.
            tagBinding.executePendingBindings()
            tagBinding.label.setOnSingleClickListener {
                var title = entity.title
                // Search with the text after the '#'
                if (title.contains("#")) {
                    // Examples: "#summer" splits into ["", "summer"] and gives "summer"; "a#b#c"
                    // gives "b"; "summer#" drops its trailing empty part, leaves one element, and
                    // so falls back to the whole "summer#".
                    title = title
                        .split(Regex("#"))
                        .dropLastWhile { s -> s.isEmpty() }
                        .toTypedArray()
                        .getOrElse(1) { title }
                }
                // The view model records the search first, then the search screen opens with the
                // same text.
                viewModel.searchCoordiByTag(title)
                ProductNavigator.openSearch(this, title)
            }
            val v = tagBinding.root
            binding.tagContainer.addView(v)
        }
    }

    private fun showSheet() {
        // The fragment tag is the class's simple name; the lazily created sheet is the same object
        // on every call.
        sheet.show(supportFragmentManager, CoordiSheet::class.simpleName)
    }

    private fun shareCoordi(entity: CoordiDetailEntity) {
        // Type and data are set on the fragment before show, so they are present when it starts.
        ShareFragment().also {
            it.sharedType = ShareFragment.SharedType.COORDI
            it.sharedData = SharedDataModel.createFromCoordi(entity)
        }.show(supportFragmentManager)
    }
}
