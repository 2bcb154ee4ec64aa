package com.norlanor.norvovia.viewmodels

import com.norlanor.norvovia.base.ActivityViewModel

/** Stand-in: ResetPasswordActivity's view model is not in the first commit. */
class ResetPasswordViewModel : ActivityViewModel()
