package com.norlanor.norvovia.ui.closet_my.add

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class MyClosetColorSelectFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = MyClosetColorSelectFragment().apply { arguments = args }
    }
}
