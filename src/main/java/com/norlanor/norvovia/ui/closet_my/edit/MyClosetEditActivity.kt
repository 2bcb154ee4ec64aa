/*
 * Drives the closet edit screen by observing view-model LiveData and turning each emission into a
 * UI action. Emissions can start a drag, attach or detach the drag helper, open the result dialog
 * or ask for delete confirmation. The adapter, touch helper and dialog are created lazily and
 * share the same view model. Pressing back while edit mode is on leaves edit mode instead of
 * closing the activity.
 */
package com.norlanor.norvovia.ui.closet_my.edit

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityMyClosetEditBinding
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.norvovia.model.ui.ClosetColorModel
import androidx.recyclerview.widget.ItemTouchHelper
import gi.ClosetProductAdapter
import hi.ClosetItemTouchCallback
import com.norlanor.norvovia.onClick
import mi.ClosetResultDialog
import com.norlanor.norvovia.R

class MyClosetEditActivity : ViewModelActivity<MyClosetEditViewModel, ActivityMyClosetEditBinding>(R.layout.activity_my_closet_edit) {

    override val viewModel: MyClosetEditViewModel by viewModels()

    private val productAdapter by lazy { ClosetProductAdapter().setViewModel(viewModel) }
    /**
     * The touch callback wraps the same adapter the RecyclerView shows, so drag moves act on the
     * displayed list.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(ClosetItemTouchCallback(productAdapter)) }
    private val resultDialog by lazy { ClosetResultDialog().setViewModel(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vm = viewModel
        // startDrag takes a view holder, so each deleteModel emission is the row to begin
        // dragging; it has effect only while the helper is attached in edit mode.
        viewModel.deleteModel.observe(this, Observer{
            itemTouchHelper.startDrag(it)
        })

        // Dragging is only possible while in edit mode
        viewModel.editMode.observe(this, Observer {
            if (it)
                itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            else itemTouchHelper.attachToRecyclerView(null)
        })

        vm.filterSelection.observe(this, Observer {
            showResultList(it)
        })

        // Each scrollIndex emission opens a confirmation dialog for that index.
        vm.scrollIndex.observe(this, Observer {
            showDeleteConfirmDialog(it)
        })

        binding.recyclerView.adapter = productAdapter

        binding.toolbar.ivBack.onClick {
            onBackPressed()
        }
    }

    private fun showResultList(it: List<ClosetColorModel>) {
        // The dialog is shown only if it accepted the list
        resultDialog.runCatching { setResultList(it) }
            .onSuccess { it.show(supportFragmentManager) }
    }

    /**
     * Only the positive button calls deleteCloset with the index; cancel dismisses without
     * touching the view model.
     */
    private fun showDeleteConfirmDialog(it: Int) {
        AlertDialog.Builder(this)
            .setMessage(R.string.closet_delete_confirm_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteCloset(it)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onBackPressed() {
        // Back first switches edit mode off through the view model, and a second press then
        // finishes the activity.
        if(viewModel.editMode.value) {
            viewModel.toggleEdit()
            return
        }

        super.onBackPressed()
    }
}
