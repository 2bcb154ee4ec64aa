/*
 * Activity base that ties a view model to the screen lifecycle. onCreate copies the launch
 * intent's extras into the view model's SavedStateHandle, subscribes to its four LiveData streams,
 * and only then calls onScreenCreated and the annotated hooks. onResume and onStop forward to the
 * view model in the same way. The handle and observers are ready before any created hook runs, so
 * whatever those hooks read or post is seen.
 */
package com.norlanor.norvovia.base

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateHandle
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.view.toolbar.CenteredTitleToolbar
import oe.OnCreatedToResumed
import oe.OnViewCreated

/**
 * The one base of the MVVM screens: binds [layoutId] to [binding] with the view model, starts
 * the screens the view model posts (eventLiveData), shows its loading and messages, finishes on
 * unitLiveData, and hands activity results back to it.
 */
abstract class ViewModelActivity<VM : ActivityViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutId: Int = 0
) : AppCompatActivity() {

    abstract val viewModel: VM
    lateinit var binding: B
    open val firebaseScreen: FirebaseScreenEnum = FirebaseScreenEnum.NOT_NOW
    protected val progressDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the default layoutId of 0, no content view is set and binding stays uninitialised,
        // so such a subclass must set its own content and never read binding.
        if (layoutId != 0) {
            binding = DataBindingUtil.setContentView(this, layoutId)
            binding.lifecycleOwner = this
            // The layout reaches the view model through its viewModel variable, and the
            // lifecycleOwner set above lets LiveData used in the layout refresh the views.
            binding.setVariable(BR.viewModel, viewModel)
        }
        // Each extra becomes a handle entry under its own key, and with no extras the handle
        // starts empty. Each onCreate, recreation included, replaces the handle with a new one.
        viewModel.savedStateHandle = SavedStateHandle(
            intent.extras?.let { extras -> extras.keySet().associateWith { extras.get(it) } } ?: emptyMap()
        )
        viewModel.eventLiveData().observe(this) { it.start(this) }
        viewModel.booleanLiveData().observe(this) { if (it) progressDialog.show() else progressDialog.dismiss() }
        viewModel.messageLiveData().observe(this) { showToast(it) }
        viewModel.unitLiveData().observe(this) { finish() }
        viewModel.onScreenCreated()
        invokeAnnotated(OnViewCreated::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
        invokeAnnotated(OnCreatedToResumed::class.java)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onScreenStopped()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data?.extras)
    }

    /**
     * Only public methods, inherited ones included, are scanned. Each method carrying the
     * annotation is invoked with no arguments, in no set order.
     */
    private fun invokeAnnotated(annotation: Class<out Annotation>) {
        viewModel.javaClass.methods.filter { it.isAnnotationPresent(annotation) }
            .forEach { it.invoke(viewModel) }
    }

    fun setupToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A CenteredTitleToolbar shows the text itself, so the activity title is cleared and the
        // text goes to the toolbar instead.
        if (toolbar is CenteredTitleToolbar) {
            this.title = null
            toolbar.setCenteredTitle(title)
        } else {
            this.title = title
        }
    }

    fun setupToolbar(toolbar: Toolbar, titleRes: Int) = setupToolbar(toolbar, getString(titleRes))

    fun setToolbar(toolbar: Toolbar, title: String?) = setupToolbar(toolbar, title)

    fun setToolbar(toolbar: Toolbar, titleRes: Int) = setupToolbar(toolbar, titleRes)

    open fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun showToast(messageRes: Int) = showToast(getString(messageRes))

    /** Screen set-up some screens call after onCreate; the base has none of its own. */
    open fun setupView() = Unit
}
