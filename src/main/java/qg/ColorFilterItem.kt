package qg

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.ui.ClosetColorModel

/** One colour chip of the closet colour filter with its selected state (only what callers use). */
class ColorFilterItem(val isWhite: Boolean, val colorModel: ClosetColorModel) {
    val liveData: MutableLiveData<Boolean>? = MutableLiveData(false)
}
