package closetitem

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.ui.ClosetModel
import listitem.ListItem

/** A row of the closet edit list (written from MyClosetEditViewModel): the closet item and its edit mode. */
class ClosetItemModel(val item: ClosetModel, val isLast: Boolean) : ListItem {
    val editModeState by lazy { MutableLiveData<Boolean>() }
}
