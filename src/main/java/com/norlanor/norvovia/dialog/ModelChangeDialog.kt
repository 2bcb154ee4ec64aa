/*
 * A dialog that lists model options in a RecyclerView. The list is filled from
 * NorvoviaConfigManager's model body together with the JSON string stored in remote config under
 * norvovia_basic_model_body. A tap on the image view closes through the presenter, and a tap on
 * the title confirms.
 */
package com.norlanor.norvovia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlanor.norvovia.annotation.BindToView
import com.norlanor.norvovia.databinding.ModelChangeDialogBinding
import com.norlanor.norvovia.dialog.adapter.ModelOptionAdapter
import com.norlanor.norvovia.dialog.contract.ModelChangeDialogContract
import com.norlanor.norvovia.dialog.presenter.ModelChangePresenter
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view.base.BaseDialogFragment

@BindToView(ModelChangePresenter::class)
class ModelChangeDialog : BaseDialogFragment<ModelChangeDialogContract.Presenter>(), ModelChangeDialogContract.View {
    companion object {
        fun newInstance(partnerProductId: Long): ModelChangeDialog {
            val args = Bundle()
            // Kept in the arguments under partner_product_id; nothing in this class reads it back.
            args.putLong("partner_product_id", partnerProductId)

            val fragment = ModelChangeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ModelChangeDialogBinding
    private val adapter : ModelOptionAdapter by lazy {
        ModelOptionAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigned here because onViewCreated, the first place that uses binding, runs after this
        // method.
        binding = ModelChangeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remoteConfig = appComponent.environment.remoteConfig
        // Read each time the view is created, so a recreated dialog uses the value held at that
        // moment.
        val modelBodyJson =  remoteConfig.getString("norvovia_basic_model_body")
        binding.modelRecyclerView.adapter = adapter
        binding.modelImageView.onClick {
            presenter.onCloseButtonClicked()
        }
        binding.titleTextView.onClick {
            presenter.onConfirmButtonClicked()
        }
        // Both sources go to the adapter in one call; how the JSON is combined with getModelBody
        // is decided inside ModelOptionAdapter.
        adapter.setModels(NorvoviaConfigManager.getModelBody(), modelBodyJson)
    }
}
