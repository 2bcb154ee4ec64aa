/*
 * A dialog with tabbed pages, one for each title in norvovia_basic_fit_titles, where the user
 * either confirms the selected page index or closes. Both actions are passed to the presenter. The
 * layout type given to newInstance is stored in the arguments, and the presenter supplies the page
 * shown first.
 */
package com.norlanor.norvovia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.FitChangeDialogBinding
import com.norlanor.norvovia.dialog.adapter.FitTabPagerAdapter
import com.norlanor.norvovia.dialog.contract.FitChangeContract
import com.norlanor.norvovia.dialog.presenter.FitChangePresenter
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.base.BaseDialogFragment

@BindToView(FitChangePresenter::class)
class FitChangeDialog : BaseDialogFragment<FitChangeContract.Presenter>(), FitChangeContract.View {
    companion object {
        fun newInstance(type: NorvoviaConfigManager.LayoutType): FitChangeDialog {
            val args = Bundle()
            // Stored as its string value under item_position; nothing in this class reads it back.
            args.putString("item_position", type.getValue())

            val fragment = FitChangeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FitChangeDialogBinding
    /**
     * Lazy, so resources and childFragmentManager are first used in onViewCreated, after the
     * fragment is attached.
     */
    private val pagerAdapter: FitTabPagerAdapter by lazy {
        FitTabPagerAdapter(childFragmentManager, resources.getStringArray(R.array.norvovia_basic_fit_titles))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FitChangeDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.adapter = pagerAdapter
        // Keeps every page alive, e.g. 3 titles give a limit of 2. ViewPager raises any value
        // below 1 to 1.
        binding.pager.offscreenPageLimit = pagerAdapter.count - 1
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.closeIcon.onClick {
            presenter.onCloseButtonClicked()
        }

        binding.submitText.onClick {
            presenter.onConfirmButtonClicked(binding.pager.currentItem)
        }

        // Set last, so the adapter and tabs already exist and the tab strip follows the starting
        // page.
        binding.pager.currentItem = presenter.getStartingPosition()
    }
}
