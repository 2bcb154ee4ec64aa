/*
 * Shows a swipeable pager of review photos supplied by PhotoReviewDetailViewModel, with a content
 * fragment that can be stacked over it. onCreate wires the pager and observes the view model: when
 * a non-empty photo list arrives it fills the adapter and jumps once to the position passed in the
 * intent. Each page change reports the page to the view model and may request more photos. Back
 * pops the stacked fragment if there is one, otherwise closes the screen.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import adapters.PhotoReviewDetailAdapter
import analytics.AmplitudeManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import com.norlanor.norvovia.databinding.ActivityPhotoReviewDetailV2Binding
import com.norlanor.norvovia.viewmodels.PhotoReviewDetailViewModel
import com.norlanor.norvovia.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.PhotoReviewContentFragment
import javax.inject.Inject

@AndroidEntryPoint
class PhotoReviewDetailV2Activity :
    ViewModelActivity<PhotoReviewDetailViewModel, ActivityPhotoReviewDetailV2Binding>(
        layoutId = R.layout.photo_review_detail
    ) {

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    override val viewModel: PhotoReviewDetailViewModel by viewModels()

    /**
     * Lazy, so Glide.with(this) runs only on first access, which is in onCreate once the activity
     * exists.
     */
    private val adapterDelegate = lazy { PhotoReviewDetailAdapter(Glide.with(this)) }
    private val adapter: PhotoReviewDetailAdapter by adapterDelegate

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // The detail view is visible again after the fragment is removed, so the screen view
            // is logged again.
            amplitudeManager.trackScreen(ScreenTrackModel(FirebaseScreenEnum.PHOTO_REVIEW_DETAIL))
        } else {
            finish()
        }
    }

    /**
     * add (not replace) keeps the pager underneath, and the back stack entry is what lets
     * onBackPressed pop this fragment instead of finishing.
     */
    fun showPhotoReviewContent() = supportFragmentManager.commit {
        add(R.id.photoReviewContainer, PhotoReviewContentFragment.newInstance())
        addToBackStack("PhotoReviewContentFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            // hands this activity to the layout as a data-binding variable
            setVariable(1, this@PhotoReviewDetailV2Activity)
            pager.adapter = adapter
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    viewModel.pageNoState.value = position
                    viewModel.onReviewSelected(position)
                    loadMoreIfLast(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit

            })
            // Starts on the first page; the requested start position is applied later, once the
            // photo list arrives.
            pager.currentItem = 0
        }
        viewModel.run {
            exposePhotoUrlState().observe(this@PhotoReviewDetailV2Activity) {
                if (it.isNotEmpty()) {
                    adapter.setItems(it)
                    // A value of -1 means no position was requested. The extra is removed after
                    // use so later list emissions, such as after loading more, do not jump back to
                    // it.
                    val position = intent.getIntExtra("com_norlanor_norvovia_intent_image_position", -1)
                    if (position > -1) {
                        binding.pager.currentItem = position
                        viewModel.onReviewSelected(position)
                        intent.removeExtra("com_norlanor_norvovia_intent_image_position")
                    }
                }
            }
            // Any emitted value closes the top fragment or, if there is none, the activity.
            eventState.observe(this@PhotoReviewDetailV2Activity) {
                onBackPressed()
            }
        }
        amplitudeManager.trackScreen(ScreenTrackModel(FirebaseScreenEnum.PHOTO_REVIEW_DETAIL))
    }

    fun loadMoreIfLast(position: Int) {
        // Requests more only when the one-review flag is false and the last page is reached. For
        // example, with 10 items, selecting position 9 triggers a request.
        if (!viewModel.exposeOneReviewState().value!! && position == (adapter.count - 1)) {
            viewModel.reqMorePhotoReviews()
        }
    }
}
