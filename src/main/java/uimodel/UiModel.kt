package uimodel

/** A row model of the MVVM lists (marker; only what callers use). */
interface UiModel
