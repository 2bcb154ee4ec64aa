package com.norlanor.norvovia.ui.product_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

// Stand-ins: the product detail pages are not in the first commit; each holds only the factory
// its screen calls (the page view models wait under src/unbuilt).

class ProductInfoFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = ProductInfoFragment().apply { arguments = args }
    }
}

class ProductSizeRefFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = ProductSizeRefFragment().apply { arguments = args }
    }
}

class ProductReviewFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = ProductReviewFragment().apply { arguments = args }
    }
}
