package qh

import uimodel.UiModel

/** A divider row (no data). */
class DividerItem : UiModel
