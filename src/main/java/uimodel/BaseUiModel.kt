package uimodel

/** A row model of the MVVM lists (the view holder picks its cell by the model's class). */
interface BaseUiModel
