package com.norlanor.norvovia.ui.write_review

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class FastWriteFragments : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = FastWriteFragments().apply { arguments = args }
    }
}
