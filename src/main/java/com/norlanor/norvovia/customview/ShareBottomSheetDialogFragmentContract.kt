/*
 * Declares the two sides of the share sheet. The View is what the fragment implements to show
 * apps, start shares and close itself. The abstract Presenter is built on BasePresenter and also
 * serves as the adapter's click delegate, so each tapped app arrives at onAppItemClicked.
 */
package com.norlanor.norvovia.customview

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface ShareBottomSheetDialogFragmentContract {
    interface View : FragmentLifecycleProvider {

        /**
         * Nullable, so the presenter must handle a view that has no context to query.
         */
        val packageManager: PackageManager?

        fun setLoading(isLoading: Boolean)

        fun showShareApps(resolveInfo: List<ResolveInfo>)

        fun startShareActivity(
            action: String, type: String, componentName: ComponentName, resId: Int, url: String
        )

        fun dismiss()

        fun shareProductLink(templateArgs: Map<String, String>)
        fun shareCoordiLink(templateArgs: Map<String, String>)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment), ResolveInfoAdapter.AppClickDelegate {

        abstract override fun onAppItemClicked(resolveInfo: ResolveInfo)
    }

}
