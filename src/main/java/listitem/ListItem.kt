package listitem

import uimodel.UiModel

/** A row of the coordi category lists (marker). */
interface ListItem : UiModel
