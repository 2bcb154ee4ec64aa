package item

import uimodel.UiModel

/** A coordi product with its similar products after it (only what callers use). */
class CoordiProductGroup(val productId: Long, val coordiItemTypes: List<UiModel>) : UiModel
