package com.norlanor.norvovia.ui.coordi_search

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class CoordinationSearchKeywordFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = CoordinationSearchKeywordFragment().apply { arguments = args }
    }
}
