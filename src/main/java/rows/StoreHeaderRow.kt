package rows

import uimodel.UiModel

/** The store-name header row of the basket list. */
data class StoreHeaderRow(val name: String) : UiModel
