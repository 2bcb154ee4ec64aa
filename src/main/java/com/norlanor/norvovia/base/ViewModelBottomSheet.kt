/*
 * Bottom-sheet base: onCreateView inflates the layout, binds the view model to the layout's
 * viewModel variable, and fills the view model's SavedStateHandle from the fragment arguments
 * before returning the root.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlanor.norvovia.BR

/** The one base of the MVVM bottom sheets: binds [layoutId] with the view model. */
abstract class ViewModelBottomSheet<VM : BottomSheetViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : BottomSheetDialogFragment() {

    abstract val viewModel: VM
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        // Each argument key becomes a handle entry, and with no arguments the handle is empty. It
        // is rebuilt each time the view is recreated.
        viewModel.savedStateHandle = SavedStateHandle(
            arguments?.let { args -> args.keySet().associateWith { args.get(it) } } ?: emptyMap()
        )
        return binding.root
    }

    /**
     * The tag is the subclass's simple name, so the sheet can be found again with
     * findFragmentByTag under that name.
     */
    open fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)
}
