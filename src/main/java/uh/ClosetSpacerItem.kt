package uh

import uimodel.UiModel

/** A spacer row of the MVVM lists: its background colour and height in pixels. */
class ClosetSpacerItem(var color: Int, val height: Int = 1) : UiModel
