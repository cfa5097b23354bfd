/*
 * Drives a screen that shows a lighting effect to be removed next to a replacement effect, and
 * passes the user's choices to a presenter. The presenter pushes DeleteEffectState values into
 * attachPresenter, which fills the views, toggles progress, shows errors, navigates onward or
 * finishes the activity with a result. The replacement id travels through a view model scoped to
 * the navigation graph: this screen writes it, observes it, and reloads through the presenter when
 * an observed value arrives. Views are inflated once and kept in rootView, so a recreated view
 * only re-registers the observer instead of rebinding everything.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import app.core.AppController
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.navGraphViewModels
import app.lorletec.LightingEffectItemViewModel
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import app.config.AppConfig
import app.dialog2.ProgressDialogBundleBuilder
import app.dialog2.ProgressHelper
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.features.lorletec.createedit.DeleteEffectResultContract
import com.jaltatia.hellotp.features.lorletec.overview.common.LightingEffectSectionViewHolder
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import effectsection.EffectSectionDelegate
import pageview.PageViewDelegate

class DeleteCustomizedEffectFragment : AbstractMvpFragment<DeleteEffectPresenter, DeleteEffectView>(),
    DeleteEffectPresenter,
    View.OnClickListener,
    Observer<String> {

    companion object {
        private val simpleName = DeleteCustomizedEffectFragment::class.java.simpleName
        /**
         * Tag for the indicator dialog driven by ShowProgressState, kept apart from
         * ProgressHelper.TAG used by showProgress so the two dialogs are shown and hidden under
         * separate tags.
         */
        private val loadingDialogTag = "${simpleName}TAG_LOADING_DIALOG"
    }

    /**
     * Set on the first onViewCreated; later calls see it and skip rebinding the cached rootView.
     */
    private var viewCreated = false
    private var rootView: View? = null
    /**
     * Set when the nav controller had no current destination during onViewCreated;
     * onActivityCreated then runs the deferred load once and clears the flag.
     */
    private var pendingEffectLoad = false
    private lateinit var viewDelegate: PageViewDelegate
    private lateinit var originalEffectViewHolder: LightingEffectSectionViewHolder
    private lateinit var replacementEffectViewHolder: LightingEffectSectionViewHolder
    private lateinit var titleTextView: TextView
    private lateinit var subTextView: TextView
    private lateinit var subTextView2: TextView
    private lateinit var primaryButtonView: ButtonWithProgress

    private var iconView: ImageView? = null

    private val navController: NavController? by lazy { findNavController() }

    private val args by navArgs<DeleteCustomizedEffectFragmentArgs>()

    /**
     * Scoped to the delete-effect navigation graph, so every destination in that graph gets the
     * same instance while the graph stays on the back stack.
     */
    private val sharedViewModel by navGraphViewModels<DeleteEffectSharedViewModel>(ViewIds.nav_graph_delete_custom_effect)

    /**
     * Presenter dependencies are fetched from the app-wide dependency container each time a
     * presenter is created.
     */
    override fun createPresenter(): DeleteEffectView =
        DeleteCustomizedEffectPresenter(
            AppConfig.getInstanceFromApp(AppController.getInstance()),
            AppController.getInstance().dependencyContainer.get(LightingEffectRepository2::class.java),
            AppController.getInstance().dependencyContainer.get(SyncDeviceEffectsInteractor::class.java),
            AppController.getInstance().dependencyContainer.get(LightingEffectSyncApi::class.java)
        )

    override fun attachPresenter(viewState: DeleteEffectState) {
        when (viewState) {
            is DeleteEffectState.DataState -> {
                // DataState fills both cards and puts the original effect's name into the title
                // and both subtitles.
                showOriginalEffect(viewState.originalViewModel)
                showTitle(viewState.originalViewModel.name)
                showSubtitles(viewState.originalViewModel.name)
                // Runs on every DataState because it also writes the replacement id into the
                // shared view model, which submitReplacement later reads.
                showReplacementEffect(viewState.replacementViewModel)
            }
            is DeleteEffectState.LoadingState -> showProgress(viewState.loading)
            is DeleteEffectState.ErrorState -> showError(viewState.exception)
            is DeleteEffectState.ShowProgressState -> showLoadingDialog(viewState.progressing)
            is DeleteEffectState.DeleteSuccessful -> onEffectDeleted(viewState.deleteEffectResult)
            is DeleteEffectState.FindIfEffectUsedByNoColorPaintingDeviceResult ->
                navigateToReplaceEffect(viewState.used)
        }
    }

    //Observing effectId from sharedVIewModel
    override fun onChanged(replacementEffectId: String) {
        // Each observed replacement id triggers a reload that pairs it with the effect id from the
        // navigation arguments.
        presenter.loadEffect(args.effectId, replacementEffectId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (pendingEffectLoad) {
            pendingEffectLoad = false
            loadEffect()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.button_primary -> {
                // Does nothing until a replacement id is stored, because submitReplacement reads
                // the shared value.
                submitReplacement()
            }

            ViewIds.image_nav_back -> {
                activity?.onBackPressed()
            }

            ViewIds.view_replacement_effect -> {
                // Tapping the replacement card hands the id of the effect being deleted to the
                // presenter; this handler does not navigate itself.
                presenter.showEffectDeleted(args.effectId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only once and returned again whenever the fragment's view is recreated, so
        // earlier bindings stay on the same widgets.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes2.fragment_custom_effect_delete, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a recreated view the widgets are already bound, so only the shared id is set again
        // and the observer is registered again.
        if (viewCreated) {
            initSharedViewModel()
            return
        }
        viewCreated = true

        viewDelegate = PageViewDelegate(view)

        // Placeholders are formatted with an empty name until DataState supplies the effect name
        // through showTitle and showSubtitles.
        val pageViewModel = PageViewModel.Builder()
            .setTitleText(getString(StringIds.customized_effects_remove_effect_title, ""))
            .setSubText(getString(StringIds.customized_effects_remove_effect_text, ""))
            .setPrimaryButtonText(getString(StringIds.customized_effects_remove_effect))
            .setPrimaryButtonClickListener(this)
            .setNavigateBackImageRes(DrawableIds.ic_close_cross)
            .setNavigateBackImageClickListener(this)
            .build()

        viewDelegate.bind(pageViewModel)

        primaryButtonView = view.findViewById(ViewIds.container_button_primary)
        titleTextView = view.findViewById(ViewIds.text_title)
        subTextView = view.findViewById(ViewIds.text_subtitle)
        subTextView2 = view.findViewById(ViewIds.text_subtitle_2)
        iconView = view.findViewById(ViewIds.image_icon)

        originalEffectViewHolder = LightingEffectSectionViewHolder(view.findViewById(ViewIds.view_original_effect), EffectSectionDelegate())
        // The original effect card is display-only; only the replacement card gets a click
        // listener.
        originalEffectViewHolder.itemView.isEnabled = false
        replacementEffectViewHolder = LightingEffectSectionViewHolder(view.findViewById(ViewIds.view_replacement_effect), EffectSectionDelegate())
        replacementEffectViewHolder.itemView.setOnClickListener(this)

        originalEffectViewHolder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        replacementEffectViewHolder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The controller may not have a current destination yet; in that case the load waits for
        // onActivityCreated.
        if (isNavControllerReady()) {
            loadEffect()
        } else {
            pendingEffectLoad = true
        }
    }

    private fun loadEffect() {
        // Registers the shared ids and observer first, then asks the presenter for the effect
        // named in the navigation arguments.
        initSharedViewModel()
        presenter.loadEffect(args.effectId)
    }

    private fun exitFlow() {
        // Pops every destination up to and including the graph's start, then finishes the host
        // activity, so the whole flow closes with whatever result was set before.
        val startDestination = findNavController().graph.startDestination
        findNavController().popBackStack(startDestination, true)
        activity?.finish()
    }

    private fun showOriginalEffect(viewModel: LightingEffectItemViewModel) {
        // Binds the original effect and dims the optional header icon to half opacity.
        originalEffectViewHolder.bind(viewModel)
        (iconView)?.alpha = 0.5F
    }

    private fun showReplacementEffect(viewModel: LightingEffectItemViewModel) {
        // Stores the replacement id with silently = true, so the shared value goes through
        // setValueDetached rather than setValue.
        viewModel.let { _ ->
            //Updating replacementId in shared ViewModel for others to access this
            sharedViewModel.setEffectId(viewModel.id, true)
        }
        replacementEffectViewHolder.bind(viewModel)
        replacementEffectViewHolder.itemView.isActivated = true
    }

    private fun showTitle(deviceName: String) {
        // Called with the original effect's name taken from DataState.
        titleTextView.text = getString(StringIds.customized_effects_remove_effect_title, deviceName)
    }

    private fun showSubtitles(deviceName: String) {
        subTextView.text = getString(StringIds.customized_effects_remove_effect_text, deviceName)
        subTextView2.text = getString(StringIds.customized_effects_remove_effect_text2, deviceName)
    }

    private fun initSharedViewModel() {
        // Records the effect under deletion, then observes the replacement id with this fragment
        // as both lifecycle owner and observer.
        sharedViewModel.setSelectedEffectId(args.effectId)
        sharedViewModel.observeEffectId(this, this)
    }

    /**
     * True only once the controller has a current destination; it decides whether loading must be
     * deferred.
     */
    private fun isNavControllerReady() = navController?.currentDestination != null

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?, loadingDialogTag, true)
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity?, loadingDialogTag)
        }
    }

    private fun navigateToReplaceEffect(isUsedByBulb: Boolean) {
        // Passes the deleted effect id, the used flag and the currently bound replacement id,
        // which is null if no DataState has bound the replacement card yet.
        navController?.navigate(
            DeleteCustomizedEffectFragmentDirections.actionDeleteCustomEffectToReplaceEffect(args.effectId)
                .apply {
                    setEffectUsedByBulb(isUsedByBulb)
                    setReplacementEffectId(replacementEffectViewHolder.viewModel?.id)
                }
        )
    }

    private fun submitReplacement() {
        // Reads the shared replacement id directly; if no value has been set the click is ignored.
        sharedViewModel.effectIdLiveData.value?.run {
            presenter.showReplacementChoice(args.effectId, this)
        }
    }

    private fun showError(e: Exception) {
        // The exception is not shown; the user sees a generic short snackbar, and nothing at all
        // if no view was ever inflated.
        rootView?.let {
            Snackbar.make(it, StringIds.text_something_went_wrong, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showProgress(loading: Boolean) {
        // Loading shows in two places: as a spinner in the primary button and as a cancelable
        // dialog under ProgressHelper.TAG.
        primaryButtonView.setLoading(loading)
        activity?.run {
            if (loading) {
                val bundle = ProgressDialogBundleBuilder(
                    style = StyleIds.AppTheme2,
                    isCancelable = true
                ).toBundle()
                ProgressHelper.showProgress(this as AppCompatActivity?, ProgressHelper.TAG, bundle)
            } else {
                ProgressHelper.hideMessage(this as AppCompatActivity?, ProgressHelper.TAG)
            }
        }
    }

    private fun onEffectDeleted(deletedEffect: DeleteEffectResult) {
        // With an empty completedDevices list the activity reports RESULT_CANCELED with no data;
        // with one or more entries the result is packed into an intent with RESULT_OK. The flow
        // exits in both cases.
        if (deletedEffect.completedDevices.isEmpty()) {
            activity?.setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = DeleteEffectResultContract.toIntent(deletedEffect)
            activity?.setResult(
                Activity.RESULT_OK, intent
            )
        }
        exitFlow()
    }
}
