package listitem

import uimodel.UiModel

/** An empty row of a list with a background colour and a height in px (only what callers use). */
class SpacerItem(val color: Int, val height: Int) : UiModel
