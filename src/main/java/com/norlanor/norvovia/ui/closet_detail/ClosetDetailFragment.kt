package com.norlanor.norvovia.ui.closet_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class ClosetDetailFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = ClosetDetailFragment().apply { arguments = args }
    }
}
