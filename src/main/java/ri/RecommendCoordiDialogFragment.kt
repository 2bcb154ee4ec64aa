package ri

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.ui.recommend_coordi.RecommendCoordiModel

/** The recommended-coordi sheet offered after a pin or cart add (only what callers use: its model and show). */
class RecommendCoordiDialogFragment : BottomSheetDialogFragment() {
    var model: RecommendCoordiModel? = null
        private set

    fun setData(model: RecommendCoordiModel) = apply { this.model = model }

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
