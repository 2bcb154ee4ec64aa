/*
 * A search field that sends every watched text change to a lambda the caller can replace. BaseView
 * inflates the binding, and init then attaches the text watcher. When XML attributes are present,
 * init sets the hint key and resizes the start compound drawable. The current text is read
 * directly from the inner field.
 */
package com.dordavel.channel.plugin.android.view.text_field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginViewSearchBinding
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.handler.EditTextChangedListener
import io.channel.plugin.android.base.view.BaseView

class CHSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewSearchBinding>(context, attrs, defStyleAttr) {

    /**
     * The default is a no-op, so edits made before a listener is assigned are dropped; assigning a
     * new lambda replaces the old one.
     */
    var onTextChangeListener: ((String) -> Unit) = {}

    init {
        binding.chTextFieldViewSearchKeyword.setWatchedTextChangedListener(object : EditTextChangedListener {
            override fun onWatchedTextChanged(s: String) {
                // The property is read on each change, so a lambda assigned after init still
                // receives edits.
                onTextChangeListener.invoke(s)
            }
        })

        // When the view is built in code with null attrs, the hint and icon sizing steps are
        // skipped.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CHSearchView)
            try {
                binding.chTextFieldViewSearchKeyword.setHintTextKey(
                    array.getString(R.styleable.CHSearchView_ch_search_hintKey)
                )
                val dimensionPixelSize =
                    array.getDimensionPixelSize(R.styleable.CHSearchView_ch_search_iconSize, Utils.dpToPx(context, 20f).toInt())
                binding.chTextFieldViewSearchKeyword.run {
                    val drawables = this.compoundDrawablesRelative
                    // The bounds must be set explicitly because the relative setter uses the
                    // drawable's own bounds; only the start drawable is kept, and the other sides
                    // are cleared.
                    val drawable = drawables[0]?.also { start ->
                        start.mutate().setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                    }
                    setCompoundDrawablesRelative(drawable, null, null, null)
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                array.recycle()
            }
        }
    }

    val text: String?
        get() = binding.chTextFieldViewSearchKeyword.text?.toString()

    override fun initBinding(): ChPluginViewSearchBinding =
        ChPluginViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
}
