package com.norlanor.norvovia.ui.my_product_reviews

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class MyWrittenReviewsFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = MyWrittenReviewsFragment().apply { arguments = args }
    }
}
