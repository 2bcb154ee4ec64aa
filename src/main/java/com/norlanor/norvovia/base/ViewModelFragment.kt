/*
 * Fragment base that splits set-up over two callbacks. The binding is made in onCreateView. The
 * SavedStateHandle, the observers and the created hooks wait for onViewCreated, when
 * viewLifecycleOwner is available. onResume forwards to onFragmentResumed and then to the
 * OnCreatedToResumed methods.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.norlanor.norvovia.BR
import oe.OnCreatedToResumed
import oe.OnViewCreated

/**
 * The one base of the MVVM fragments: binds [layoutId] with the view model, starts the screens it
 * posts, shows its messages, and calls its created/resumed hooks.
 */
abstract class ViewModelFragment<VM : FragmentViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : Fragment() {

    abstract val viewModel: VM
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.savedStateHandle = SavedStateHandle(
            arguments?.let { args -> args.keySet().associateWith { args.get(it) } } ?: emptyMap()
        )
        // Events that are not ActivityIntents are dropped. Because viewLifecycleOwner drops its
        // observers when the view is destroyed, coming back from the back stack adds a fresh
        // observer rather than a duplicate.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { (it as? ActivityIntents)?.start(requireActivity()) }
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.onFragmentCreated()
        invokeAnnotated(OnViewCreated::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResumed()
        invokeAnnotated(OnCreatedToResumed::class.java)
    }

    /**
     * Only public methods, inherited ones included, are scanned. Each method carrying the given
     * annotation is invoked with no arguments, in no set order.
     */
    private fun invokeAnnotated(annotation: Class<out Annotation>) {
        viewModel.javaClass.methods.filter { it.isAnnotationPresent(annotation) }
            .forEach { it.invoke(viewModel) }
    }
}
