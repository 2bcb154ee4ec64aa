/*
 * Runs an age input flow inside a frameless dialog that hosts one child step at a time in
 * fragmentContainerView. The steps are a birth-year picker, then an owner or children choice, and
 * a style selection screen once the root view model fires finishEvent. Each child step looks up
 * MainAgeInputV2RootDialogViewModel in its parent fragment's viewModelStore and pushes the picked
 * year, purpose flag, owner type or style id into it. The dialog observes that view model's events
 * to swap steps, animate the progress bar, open a date picker or dismiss. Intent data is stored as
 * a Parcelable under KEY_INTENT_DATA, first in the dialog's arguments and then in each child's
 * arguments, so withIntentData must run before the dialog is shown.
 */
package com.norlanor.norvovia.ui.main.popup

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.norlanor.norvovia.R
import extensions.refresh
import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.presentation.models.main.MainAgeInputIntentModel
import com.norlanor.norvovia.base.FragmentStoreProducer
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.base.BindingDialogFragment
import com.norlanor.norvovia.base.ViewModelFragment
import com.norlanor.norvovia.databinding.FragmentAgeStyleSelectBinding
import com.norlanor.norvovia.base.OwnerStoreProducer
import com.norlanor.norvovia.databinding.DialogMainAgeInputV2RootBinding
import com.norlanor.norvovia.databinding.FragmentAgeInputPickerBinding
import com.norlanor.norvovia.databinding.FragmentAgeOwnerSelectBinding
import datepicker.AgeDatePicker
import diff.DiffCalculator
import extensions.setEnabledState
import mf.setOnClick
import extensions.setVisible
import bs.Logger
import model.CoordiStyleModel
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider
import usecase.GetCrmCoordiListUseCase
import java.text.ParseException

/**
 * Argument key shared by the dialog and all three child fragments; each reads it back with the
 * typed getParcelable on API 33 and later and the untyped overload below that.
 */
private const val KEY_INTENT_DATA = "intent_data_age_input_v2"

class MainAgeInputV2RootDialog :
    BindingDialogFragment<DialogMainAgeInputV2RootBinding>(R.layout.dialog_main_age_input_v2_root) {

    companion object

    /**
     * Created through OwnerStoreProducer; the child fragments look up this class through their
     * parent fragment's viewModelStore and default factory.
     */
    private val rootViewModel: MainAgeInputV2RootDialogViewModel by createViewModelLazy(
        MainAgeInputV2RootDialogViewModel::class,
        OwnerStoreProducer(this)
    )

    fun getViewModel(): MainAgeInputV2RootDialogViewModel = rootViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style with the age-input theme; onStart also removes the background dim.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_AgeInputDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Clears the dim flag so the screen behind the dialog is not darkened; skipped
                // when the dialog or its window is not available yet.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = requireActivity()
        // Registered on the activity's dispatcher but bound to viewLifecycleOwner, so it goes away
        // with this dialog's view; while active it records the dismissal and closes the whole
        // dialog rather than popping a single step.
        dialog.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            Logger.d("onBackPressedDispatcher")
            getViewModel().trackDismissed()
            dismiss()
        }

        // Only on a fresh start: after recreation the child fragment manager restores its own
        // fragments, and adding the picker again would stack a second copy.
        if (savedInstanceState == null) showAgeInputStep()

        getViewModel().run {
            // dismissEvent closes the dialog, finishEvent moves to style selection, pageState
            // drives the progress bar and recommendEvent opens the date picker; every observer
            // ends with the view lifecycle.
            dismissEvent.observe(viewLifecycleOwner) {
                dismiss()
            }
            finishEvent.observe(viewLifecycleOwner) {
                showStyleSelectFragment()
            }
            pageState.observe(viewLifecycleOwner) { page ->
                applyProgressStep(page)
            }
            recommendEvent.observe(viewLifecycleOwner) {
                showDatePicker()
            }
        }
    }

    /**
     * Maps the page to a progress target: 1 animates to 50 and 2 to 100, each over 800 ms from the
     * bar's current progress; any other page leaves the bar as it is.
     */
    private fun applyProgressStep(step: Int) {
        when (step) {
            1 -> {
                val anim = ObjectAnimator.ofInt(binding.progressBar, "progress", 50)
                anim.setDuration(800)
                anim.start()
            }

            2 -> {
                val anim = ObjectAnimator.ofInt(binding.progressBar, "progress", 100)
                anim.setDuration(800)
                anim.start()
            }
        }
    }

    /**
     * Reads the intent model from the dialog arguments; when it is missing nothing is added and
     * the container stays empty. The first step also goes on the back stack, so popping it empties
     * the container instead of closing the dialog.
     */
    private fun showAgeInputStep() {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(KEY_INTENT_DATA, MainAgeInputIntentModel::class.java)
            } else {
                args.getParcelable<MainAgeInputIntentModel>(KEY_INTENT_DATA)
            }
        }?.also {
            childFragmentManager.beginTransaction().run {
                replace(
                    R.id.fragmentContainerView,
                    AgeInputPickerFragment.create(it)
                )
                addToBackStack(null).commit()
            }
        }
    }

    /**
     * Same argument lookup as showAgeInputStep; replaces whichever step is showing with style
     * selection and keeps the previous step on the back stack.
     */
    private fun showStyleSelectFragment() {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(KEY_INTENT_DATA, MainAgeInputIntentModel::class.java)
            } else {
                args.getParcelable<MainAgeInputIntentModel>(KEY_INTENT_DATA)
            }
        }?.also {
            childFragmentManager.beginTransaction().run {
                replace(
                    R.id.fragmentContainerView,
                    AgeInputStyleSelectFragment.create(it)
                )
                addToBackStack(null).commit()
            }
        }
    }

    private fun showDatePicker() {
        // Uses the child fragment manager, so the picker belongs to this dialog's fragment
        // hierarchy.
        AgeDatePicker().showDialog(childFragmentManager)
    }

    fun showDialog(fm: FragmentManager) {
        super.show(fm, "MainAgeInputV2RootDialog")
    }

    /**
     * Stores the model in the existing arguments or in a new Bundle and returns this for chaining,
     * as in MainAgeInputV2RootDialog().withIntentData(model).showDialog(fm). It must run before
     * the view is created, because showAgeInputStep reads the arguments at that point.
     */
    fun withIntentData(data: MainAgeInputIntentModel): MainAgeInputV2RootDialog {
        if (arguments == null) {
            arguments = Bundle().also {
                it.putParcelable(KEY_INTENT_DATA, data)
            }
        } else {
            arguments?.putParcelable(KEY_INTENT_DATA, data)
        }
        return this
    }

    /**
     * Style selection step: loads the style list, lets the user rank up to 10 styles and reports
     * every toggled style id to the root view model.
     */
    class AgeInputStyleSelectFragment : ViewModelFragment<AgeInputStyleSelectFragment.AgeInputStyleSelectFragmentViewModel, FragmentAgeStyleSelectBinding>(R.layout.fragment_age_style_select) {

        companion object {
            /**
             * The model is stored as given, null included; this fragment does not read it back.
             */
            fun create(model: MainAgeInputIntentModel?): Fragment = AgeInputStyleSelectFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(KEY_INTENT_DATA, model)
                }
            }
        }

        override val viewModel: AgeInputStyleSelectFragmentViewModel by createViewModelLazy(
            AgeInputStyleSelectFragmentViewModel::class,
            FragmentStoreProducer(this)
        )
        /**
         * Resolved lazily so requireParentFragment is only called once the fragment is attached.
         */
        private val parentViewModel: MainAgeInputV2RootDialogViewModel by lazy {
            val parentFragment = requireParentFragment()
            ViewModelProvider(
                parentFragment.viewModelStore,
                parentFragment.defaultViewModelProviderFactory
            )[MainAgeInputV2RootDialogViewModel::class.java]
        }

        fun getFragmentViewModel(): AgeInputStyleSelectFragmentViewModel = viewModel

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewModel.run {
                // Every emitted id, whether for a selection or a deselection, goes to toggleStyle,
                // so the root view model receives one call per change.
                selectionLabel.observe(viewLifecycleOwner) {
                    parentViewModel.toggleStyle(it)
                }
                // The title comes from the root view model's titleText; the cast requires that
                // value to be a CharSequence.
                setTitle(parentViewModel.titleText.get() as CharSequence)
            }
        }

        /**
         * Keeps the loaded styles, the selection ranks and the diff of rank changes for the style
         * step.
         */
        class AgeInputStyleSelectFragmentViewModel(
            private val getCrmCoordiListUseCase: GetCrmCoordiListUseCase
        ) : FragmentViewModel() {

            private val styleListState by lazy { ProductListAdapter<CoordiStyleModel>() }
            /**
             * Holds a single DiffCalculator that publishSelection recomputes and then refreshes,
             * so selectedStyles observers receive the same instance with new results.
             */
            private val selectedStylesState by lazy {
                ObservableValue(
                    DiffCalculator()
                )
            }
            private val titleState by lazy { ObservableValue<CharSequence>("") }

            val styleList: ProductListAdapter<CoordiStyleModel>
                get() = styleListState

            val title: ObservableValue<CharSequence>
                get() = titleState

            val selectedStyles: LiveData<DiffCalculator>
                get() = selectedStylesState

            // Number of styles currently selected (at most 10)
            private var selectedCount = 0

            /**
             * Toggles one style. Selecting gives it the next rank: with two styles picked, the
             * third gets selectedOrder 3; once 10 are picked, a further selection is ignored and
             * emits nothing. Deselecting clears isSelected before shifting the others, which keeps
             * the removed style out of the renumbering. Its rank is reset to -1 only after that
             * shift. Both branches emit the style id.
             */
            fun onStyleSelected(model: CoordiStyleModel) {
                Logger.d("onSelectedStyle: $model")
                if (!model.isSelected) {
                    if (selectedCount < 10) {
                        model.isSelected = true
                        selectedCount++
                        model.selectedOrder = selectedCount
                        selectionLabel.setValue(model.id.toString())
                    }
                } else {
                    model.isSelected = false
                    selectedCount--
                    removeStylesAbove(model.selectedOrder)
                    model.selectedOrder = -1
                    selectionLabel.setValue(model.id.toString())
                }
            }

            // Shifts down the order of every selected style ranked after the removed one
            private fun removeStylesAbove(order: Int) {
                // Example: ranks A=1, B=2, C=3 with B removed at order 2. Only C matches and
                // becomes 2, leaving A=1 and C=2. Items are changed in place, and the list of
                // changed items, possibly empty, goes to publishSelection.
                styleList.items.filterIsInstance<CoordiStyleModel>().filter {
                    it.isSelected && it.selectedOrder > order
                }.toMutableList().mapTo(mutableListOf()) { item ->
                    item.selectedOrder -= 1
                    item
                }.also {
                    publishSelection(it)
                }
            }

            private fun publishSelection(list: MutableList<CoordiStyleModel>) {
                // Diffs the full adapter list against only the renumbered items; refresh then
                // notifies observers of the updated calculator.
                selectedStylesState.get().calculate(
                    oldList = styleList.items,
                    newList = list
                )
                selectedStylesState.refresh()
            }

            fun setTitle(title: CharSequence) {
                titleState.set(title)
            }

            @Throws(ParseException::class)
            override fun onFragmentCreated() {
                super.onFragmentCreated()
                // Fetches the list when the fragment is created and wraps each entry in a
                // CoordiStyleModel. On success the adapter items are replaced; on error the
                // failure is only logged and the earlier list, empty at first, stays. The
                // subscription is added to compositeDisposable.
                getCrmCoordiListUseCase().map {
                    it.map { CoordiStyleModel(it) }
                }.compose(SchedulerProvider.applySchedulers()).doOnSuccess {
                    styleListState.clear()
                    styleListState.setItems(it)
                }.doOnError { }.subscribe({ }, { Logger.d("getCrmCoordiList error: $it") }).addTo(compositeDisposable)
            }

            /**
             * Emits each toggled style's id as a string for the fragment to forward.
             */
            val selectionLabel: ActionEvent<String> by lazy { ActionEvent<String>() }
        }
    }

    /**
     * Birth-year step: shows a non-wrapping wheel of years, reports the chosen year to the root
     * view model and gates the next button on it.
     */
    class AgeInputPickerFragment :
        ViewModelFragment<FragmentViewModel, FragmentAgeInputPickerBinding>(R.layout.fragment_age_input_picker) {

        companion object {
            fun create(model: MainAgeInputIntentModel?): Fragment = AgeInputPickerFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(KEY_INTENT_DATA, model)
                }
            }
        }

        override val viewModel: FragmentViewModel by createViewModelLazy(
            FragmentViewModel::class,
            FragmentStoreProducer(this)
        )
        private val activityViewModel: MainAgeInputV2RootDialogViewModel by lazy {
            val parentFragment = requireParentFragment()
            ViewModelProvider(
                parentFragment.viewModelStore,
                parentFragment.defaultViewModelProviderFactory
            )[MainAgeInputV2RootDialogViewModel::class.java]
        }
        /**
         * Reads the arguments as MainAgeInputIntentModel.InitInput; null when there are no
         * arguments or no value, in which case the year bounds and the default fall back to
         * constants.
         */
        private val initInput by lazy {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_INTENT_DATA, MainAgeInputIntentModel.InitInput::class.java)
                } else {
                    args.getParcelable<MainAgeInputIntentModel.InitInput>(KEY_INTENT_DATA)
                }
            }
        }
        private val yearList by lazy { mutableListOf<String>() }
        /**
         * Latest year that still enables the next button; 1978 when no purposeYear is given.
         */
        private val defaultYear by lazy { initInput?.purposeYear ?: 1978 }
        /**
         * The wheel's lowest and highest years come from birthYearRange's first and second values,
         * or else 1943 and 2010.
         */
        private val minYear by lazy {
            if (initInput == null || initInput?.birthYearRange == null) 1943 else {
                initInput?.birthYearRange!!.first
            }
        }
        private val maxYear by lazy {
            if (initInput == null || initInput?.birthYearRange == null) 2010 else {
                initInput?.birthYearRange!!.second
            }
        }
        /**
         * Wheel index of the last chosen year; -1 until the wheel moves. As a fragment field it
         * survives view recreation when this step returns from the back stack, so setupPicker can
         * restore the choice.
         */
        private var selectedIndex = -1

        fun getFragmentViewModel(): FragmentViewModel = viewModel

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupPicker()
            setupNextButton()
            showNoticeText()
        }

        /**
         * The year list is built first because maxValue and displayedValues derive from it. With
         * the defaults the wheel has 68 entries, index 0 is 1943 and index 67 is 2010.
         */
        private fun setupPicker() {
            fillYearRange()
            binding.picker.apply {
                // Any exception from these setters is swallowed by runCatching.
                runCatching {
                    wrapSelectorWheel = false
                    minValue = 0
                    maxValue = yearList.lastIndex
                    displayedValues = yearList.toTypedArray()
                    // Restores the earlier index, or else starts on the latest year.
                    value = if (selectedIndex == -1) {
                        yearList.lastIndex
                    } else {
                        selectedIndex
                    }
                    setOnValueChangedListener(this@AgeInputPickerFragment::onPickerValueChanged)
                }
                // Re-applies a restored choice so the button and the view model match it; on first
                // display nothing is reported until the wheel moves.
                if (selectedIndex != -1) {
                    yearList.getOrNull(selectedIndex)?.toIntOrNull()?.let {
                        updateNextState(it)
                    }
                }
            }
        }

        /**
         * Turns the wheel index back into a year; an index outside the list or a non-numeric label
         * is ignored and selectedIndex keeps its old value.
         */
        private fun onPickerValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            (yearList.getOrNull(newVal))?.toIntOrNull()?.let {
                selectedIndex = newVal
                updateNextState(it)
            }
        }

        private fun setupNextButton() {
            // Opens the owner step in the parent's child fragment manager, the same one that holds
            // this fragment, and passes initInput on; completion is recorded after the transaction
            // is committed.
            binding.clNext.setOnClick {
                requireParentFragment().childFragmentManager.beginTransaction().run {
                    replace(
                        R.id.fragmentContainerView,
                        AgeOwnerSelectFragment.create(initInput)
                    )
                    addToBackStack(null).commit()
                }
                activityViewModel.trackBirth45Completed()
            }
        }

        /**
         * With defaultYear 1978: picking 1978 enables next and sets purpose mode true, while 1979
         * disables next and sets it false. The year itself, not an age, goes to setSelectedAge.
         */
        private fun updateNextState(selected: Int) {
            binding.clNext.setEnabledState(selected <= defaultYear)
            activityViewModel.setPurposeMode(selected <= defaultYear)
            activityViewModel.setSelectedAge(selected)
        }

        /**
         * Inclusive range stored as strings; if minYear exceeds maxYear the list stays empty.
         */
        private fun fillYearRange() {
            yearList.clear()
            for (i in minYear..maxYear) {
                yearList.add("$i")
            }
        }

        /**
         * Styles the first occurrence of age_input_notice_1_bold inside age_input_notice_1 with
         * the bold appearance and the highlight colour. The bold text must appear in the notice,
         * because indexOf gives the span bounds.
         */
        private fun showNoticeText() {
            val noticeTag = TextAppearanceSpan(requireContext(), R.style.NoticeBoldTextAppearance)
            val noticeText = getString(R.string.age_input_notice_1_bold)
            val noticeBody = SpannableStringBuilder(getString(R.string.age_input_notice_1)).also { ssb ->
                val noticeColor = ResourcesCompat.getColor(resources, R.color.age_input_notice_highlight, null)
                ssb.setSpan(
                    noticeTag,
                    ssb.indexOf(noticeText),
                    (ssb.indexOf(noticeText) + noticeText.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(noticeColor),
                    ssb.indexOf(noticeText),
                    (ssb.indexOf(noticeText) + noticeText.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvNotice.text = noticeBody
        }
    }

    /**
     * Owner step: lets the user choose between owner and children and stores the choice as
     * AgeInfoInputBody.Type in the root view model.
     */
    class AgeOwnerSelectFragment :
        ViewModelFragment<FragmentViewModel, FragmentAgeOwnerSelectBinding>(R.layout.fragment_age_owner_select) {

        companion object {
            fun create(model: MainAgeInputIntentModel?) : Fragment = AgeOwnerSelectFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putParcelable(KEY_INTENT_DATA, model)
                }
            }
        }

        override val viewModel: FragmentViewModel by createViewModelLazy(
            FragmentViewModel::class,
            FragmentStoreProducer(this)
        )
        private val activityViewModel: MainAgeInputV2RootDialogViewModel by lazy {
            val parentFragment = requireParentFragment()
            ViewModelProvider(
                parentFragment.viewModelStore,
                parentFragment.defaultViewModelProviderFactory
            )[MainAgeInputV2RootDialogViewModel::class.java]
        }
        /**
         * Intent model from this fragment's arguments; null when none was passed.
         */
        private val intentModel by lazy {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(KEY_INTENT_DATA, MainAgeInputIntentModel::class.java)
                } else {
                    args.getParcelable<MainAgeInputIntentModel>(KEY_INTENT_DATA)
                }
            }
        }
        /**
         * The model's title when present, else the plain notice string.
         */
        private val noticeTextRes by lazy { intentModel?.title ?: getString(R.string.age_input_notice_1) }

        fun getFragmentViewModel(): FragmentViewModel = viewModel

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupClickListeners()
            binding.tvNotice.setText(noticeTextRes)
            // The back button is enabled only when the model is an InitInput.
            binding.clBefore.setEnabledState(intentModel is MainAgeInputIntentModel.InitInput)
            // Starts with the owner option chosen, so the view model holds a type as soon as this
            // step shows.
            updateSelection(true)
            showNotice()
        }

        private fun setupClickListeners() {
            binding.clOwner.setOnClick {
                updateSelection(true)
            }
            binding.clChildren.setOnClick {
                updateSelection(false)
            }
            binding.clBefore.setOnClick {
                // Clears the type before popping back to the picker, so the picker step starts
                // with no owner choice set.
                activityViewModel.setSelectedType(null)
                requireParentFragment().childFragmentManager.popBackStack()
            }
        }

        /**
         * Shows the owner views and hides the children views, or the reverse, then stores OWN or
         * CHILDREN; it runs on first display and on each option click.
         */
        private fun updateSelection(isMine: Boolean) {
            binding.run {
                if (isMine) {
                    clOwner.setVisible(true)
                    ivOwner.setVisible(true)
                    tvOwner.setVisible(true)

                    clChildren.setVisible(false)
                    ivChildren.setVisible(false)
                    tvChildren.setVisible(false)
                } else {
                    clOwner.setVisible(false)
                    ivOwner.setVisible(false)
                    tvOwner.setVisible(false)

                    clChildren.setVisible(true)
                    ivChildren.setVisible(true)
                    tvChildren.setVisible(true)
                }
            }
            activityViewModel.setSelectedType(if (isMine) AgeInfoInputBody.Type.OWN else AgeInfoInputBody.Type.CHILDREN)
        }

        /**
         * Same styling as the picker's notice: the first occurrence of age_input_notice_1_bold
         * gets the bold appearance and the highlight colour, and the bold text must appear in
         * age_input_notice_1.
         */
        private fun showNotice() {
            val noticeTag = TextAppearanceSpan(requireContext(), R.style.NoticeBoldTextAppearance)
            val noticeText = getString(R.string.age_input_notice_1_bold)
            val noticeBody = SpannableStringBuilder(getString(R.string.age_input_notice_1)).also { ssb ->
                val noticeColor = ResourcesCompat.getColor(resources, R.color.age_input_notice_highlight, null)
                ssb.setSpan(
                    noticeTag,
                    ssb.indexOf(noticeText),
                    (ssb.indexOf(noticeText) + noticeText.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(noticeColor),
                    ssb.indexOf(noticeText),
                    (ssb.indexOf(noticeText) + noticeText.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.tvNotice.text = noticeBody
        }


    }

}
