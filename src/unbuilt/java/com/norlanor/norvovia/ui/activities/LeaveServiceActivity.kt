/*
 * Shows the leave-service layout with a titled toolbar; its view model is supplied through the
 * generated Hilt base class.
 */
package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.R
import com.norlanor.norvovia.viewmodels.LeaveServiceViewModel

class LeaveServiceActivity : Hilt_LeaveServiceActivity(R.layout.activity_leave_service) {

    override val viewModel: LeaveServiceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.leave_service)
    }
}
