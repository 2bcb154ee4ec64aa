package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The coordi detail's product list sheet (only what callers use: created and shown). */
class CoordiSheet : BottomSheetDialogFragment()
