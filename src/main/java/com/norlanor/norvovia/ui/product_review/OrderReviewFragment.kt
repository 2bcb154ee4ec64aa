package com.norlanor.norvovia.ui.product_review

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class OrderReviewFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = OrderReviewFragment().apply { arguments = args }
    }
}
