package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class PhotoReviewContentFragment : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = PhotoReviewContentFragment().apply { arguments = args }
    }
}
