package login

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Stand-in: this fragment is not in the first commit; it holds only the factory its screen calls. */
class LoginFragments : Fragment() {
    companion object {
        fun newInstance(args: Bundle? = null) = LoginFragments().apply { arguments = args }
    }
}
