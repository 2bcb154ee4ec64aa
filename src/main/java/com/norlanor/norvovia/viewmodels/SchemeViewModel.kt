package com.norlanor.norvovia.viewmodels

import com.norlanor.norvovia.base.ActivityViewModel

/** Stand-in: SchemeActivity's view model (its deep-link handling) is not in the first commit. */
class SchemeViewModel : ActivityViewModel()
