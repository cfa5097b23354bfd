/*
 * Screen where the user edits a custom lighting effect's name, backed by a presenter and by a view
 * model shared across the navigation graph named in the fragment arguments. Each text edit asks
 * the presenter to check the new name against the stored one, and the presenter reports back
 * through attachPresenter as loading, name-error or success states. Back presses, the back arrow
 * and the keyboard Done action all lead to saveEffectName, which hands the name to the presenter.
 * On success the shared view model is updated and the fragment pops itself. The view model is
 * bound in onViewCreated, or in onActivityCreated when the navigation controller has no current
 * destination yet.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname

import app.core.AppController
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import app.accessibility.AccessibilityActions
import app.dialog2.ProgressDialogBundleBuilder
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import com.google.android.material.textfield.TextInputLayout
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.domain.lorletec.createedit.withName
import com.jaltatia.hellotp.features.lorletec.createedit.CreateEditSharedViewModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.ScreenUtils

internal class SetEffectNameFragment : AbstractMvpFragment<SetEffectNamePresenter2, SetEffectNameView>(),
    View.OnClickListener, SetEffectNamePresenter2, TextWatcher, TextView.OnEditorActionListener {

    companion object {
        private val TAG = SetEffectNameFragment::class.java.simpleName
    }

    private val args: SetEffectNameFragmentArgs by navArgs()

    private val navController: NavController? by lazy { findNavController() }

    private lateinit var navBackButton: ImageView
    private lateinit var nameEditTextView: EditText
    private lateinit var nameTextInputLayoutView: TextInputLayout

    private lateinit var viewModel: CreateEditSharedViewModel

    /**
     * Set when onViewCreated had to defer view model binding; onActivityCreated clears it and
     * binds once.
     */
    private var pendingViewModelInit = false

    /**
     * Enabled from creation, so every back press runs the save path instead of leaving;
     * navigateBack disables it before leaving for real.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun afterTextChanged(s: Editable) {
        onNameChanged(s.toString())
    }

    /**
     * Maps presenter states onto the UI: loading toggles the progress dialog, a name error updates
     * the input layout, and a successful change stores the name and leaves the screen.
     */
    override fun attachPresenter(viewState: SetEffectNameState) {
        when (viewState) {
            is SetEffectNameState.LoadingState -> setProgressVisible(viewState.loading)
            is SetEffectNameState.NameErrorState -> showNameError(viewState.error)
            is SetEffectNameState.NameChangeSuccess -> setEffectName(viewState.name)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun createPresenter(): SetEffectNameView {
        // Both dependencies come from the app-wide container and are cast; if the container
        // returns another type, the cast throws.
        val repository = AppController.getInstance().dependencyContainer.get(LightingEffectRepository2::class.java) as LightingEffectRepository2
        val editor = AppController.getInstance().dependencyContainer.get(LightingEffectEditor::class.java) as LightingEffectEditor
        return SetEffectNamePresenter(repository, editor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (pendingViewModelInit) {
            pendingViewModelInit = false
            completeViewModelInitialization()
        }
    }

    override fun onClick(view: View) {
        if (view.id == ViewIds.image_nav_back) {
            // Goes through the activity's back handling so the enabled backPressedCallback runs
            // the save path.
            activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_set_effect_name, container, false)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done is treated like back: the name is saved, or, if a conflict error is showing,
            // nothing happens and the screen stays.
            activity?.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navBackButton = view.findViewById(ViewIds.image_nav_back)
        navBackButton.setOnClickListener(this)

        nameEditTextView = view.findViewById(ViewIds.text_device_name)
        nameEditTextView.setOnEditorActionListener(this)
        nameTextInputLayoutView = view.findViewById(ViewIds.text_input_layout_name)
        focusNameEditTextDelayed()

        requestTitleAccessibilityFocus(view)

        // The shared view model is looked up by nav graph, so binding waits until the controller
        // reports a current destination.
        if (hasCurrentDestination()) {
            completeViewModelInitialization()
        } else {
            pendingViewModelInit = true
        }
    }

    private fun completeViewModelInitialization() {
        val navGraphId = args.navGraphId
        // The delegate resolves on its first read at the next line, from the back stack entry of
        // args.navGraphId.
        val sharedViewModel: CreateEditSharedViewModel by navGraphViewModels(navGraphId)
        viewModel = sharedViewModel

        // The watcher is added only after viewModel is assigned, so onNameChanged can read it; it
        // is added before setText, so the initial name also goes through the conflict check.
        nameEditTextView.addTextChangedListener(this)
        updateNameText(viewModel.effectData.value)
    }

    private fun focusNameEditTextDelayed() {
        // Shows the soft keyboard 300 ms later; nothing is shown if the field refuses focus.
        nameEditTextView.postDelayed({ showKeyboard(nameEditTextView) }, 300)
    }

    private fun handleBackPressed() {
        AppLog.debug(TAG, "onBackPressed")
        saveEffectName()
    }

    private fun hasCurrentDestination(): Boolean {
        return navController?.currentDestination != null
    }

    private fun hideKeyboardThenNavigateBack() {
        ScreenUtils.hideKeyboard(nameEditTextView)
        // Navigation is posted 300 ms after the keyboard hide request; if the fragment has no
        // view, nothing is posted.
        view?.postDelayed({ navigateBack() }, 300)
    }

    private fun navigateBack() {
        // Disabling the callback first makes the dispatcher fall through to the default back
        // behavior; left enabled, it would call saveEffectName again.
        backPressedCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onNameChanged(desiredName: String) {
        // actualName is null when the view model holds no data; the presenter decides how that
        // compares with desiredName.
        val actualName = viewModel.effectData.value?.name
        presenter.showNameConflict(actualName, desiredName)
    }

    private fun requestTitleAccessibilityFocus(view: View) {
        val text = view.findViewById<View>(ViewIds.text_title)
        AccessibilityActions.markAsHeading(text, true)
    }

    private fun saveEffectName() {
        // A visible error blocks the save, so back presses are swallowed while the name is empty
        // or a duplicate.
        if (!nameTextInputLayoutView.isErrorEnabled) { // Name can be saved if no conflict
            val currentName = args.currentName
            val isEditMode = args.editMode
            val desiredName = nameEditTextView.text.toString()

            val customEffectViewModelData: CustomEffectViewModelData? = viewModel.effectData.value
            val updatedData = customEffectViewModelData?.withName(desiredName)

            // Missing arguments, view model data or presenter skip the save and just leave the
            // screen; otherwise the outcome comes back through attachPresenter.
            if (currentName == null || updatedData == null || presenter == null) {
                hideKeyboardThenNavigateBack()
            } else {
                presenter?.saveEffect(currentName, updatedData, isEditMode)
            }
        }
    }

    private fun setEffectName(name: String) {
        // Writes the new name into the shared data before the screen pops.
        viewModel.setEffectName(name)
        hideKeyboardThenNavigateBack()
    }

    private fun setProgressVisible(visible: Boolean) {
        // The casts require an AppCompatActivity; with no activity attached, the request is
        // dropped.
        if (activity != null) {
            if (visible) {
                val bundle = ProgressDialogBundleBuilder(theme = StyleIds.AppTheme2,
                    useProgressIndicator = true).toBundle()
                ProgressHelper.showProgress(activity as AppCompatActivity, ProgressHelper.TAG, bundle)
            } else {
                ProgressHelper.hideMessage(activity as AppCompatActivity, ProgressHelper.TAG)
            }
        }
    }

    private fun showKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Assigning error text turns the layout's error state on; any other error value turns it off,
     * and that state is what saveEffectName checks.
     */
    private fun showNameError(error: SetNameError) {
        when (error) {
            SetNameError.EmptyNameError -> {
                nameTextInputLayoutView.error = getString(StringIds.lighting_effects_name_empty_error_message)
            }
            SetNameError.DuplicateNameError -> {
                nameTextInputLayoutView.error = getString(StringIds.lighting_effects_error_name_already_exists)
            }
            else -> {
                nameTextInputLayoutView.isErrorEnabled = false
            }
        }

        // Picks the hint style from the resulting error state, so it is recomputed after every
        // error update.
        nameTextInputLayoutView.setHintTextAppearance(
            if (nameTextInputLayoutView.isErrorEnabled) StyleIds.TextInputLayout_ErrorAppearance
            else StyleIds.TextInputLayout_HintAppearance
        )
    }

    private fun updateNameText(viewModelData: CustomEffectViewModelData?) {
        // Null data leaves the field unchanged.
        viewModelData?.let {
            nameEditTextView.setText(it.name)
        }
    }
}
