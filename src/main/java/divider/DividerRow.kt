package divider

import uimodel.UiModel

/** The divider row between two stores of the basket list. */
class DividerRow : UiModel
