/*
 * Runs the camera's storage settings screen: it loads storage info, binds an SD-recording checkbox
 * and offers to format the SD card. Formatting starts from the confirm dialog or from the new-card
 * prompt. When the view model's format call reports no diagnosis running, polling starts and the
 * progress dialog opens. Progress values from the view model drive that dialog: at 100 the
 * activity calls finishFormat and shows a success or failure dialog, while a false format result
 * closes it with a snackbar. Rx subscriptions collect in one CompositeDisposable, which onDestroy
 * disposes after stopping polling.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import video.stream.BooleanUtils2;

import app.bindings.CameraModelResources;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.databinding.ActivityStoreManageBinding;
import com.jaltatia.iot.databinding.DialogFormatProcessBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import event.Event2;

import io.reactivex.disposables.CompositeDisposable;

import app.util5.LiveDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class StoreManageActivity extends com.jaltatia.libbaseui.base.core.BaseActivity implements View.OnClickListener {
    private ActivityStoreManageBinding binding;
    private StoreManageViewModel viewModel;
    /**
     * Created lazily by showProgressDialog and reused afterwards; onFormatProgress only finishes a
     * format once this exists.
     */
    private FormatProgressDialog progressDialog;
    private UniversalDialog successDialog;
    private UniversalDialog failDialog;
    private UniversalDialog confirmDialog;
    private UniversalDialog sdDialog;
    /**
     * successShown and failShown keep a second result dialog from opening until the user taps OK,
     * which resets the matching flag.
     */
    private boolean successShown = false;
    private boolean failShown = false;
    /**
     * Holds the Rx subscriptions made here so onDestroy can cancel pending format and finish
     * calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A platform DialogFragment that shows the format percentage, so it is shown through the
     * platform FragmentManager, not the support one.
     */
    public static class FormatProgressDialog extends DialogFragment {
        private DialogFormatProcessBinding binding;
        private StoreManageViewModel viewModel;
        /**
         * Set by show and cleared by dismiss, so a second show, or a dismiss before any show, does
         * nothing.
         */
        private boolean showing = false;
        private Observer<Integer> progressObserver;

        public FormatProgressDialog() {
        }

        /**
         * Must be called before the dialog is shown: onCreateView binds and observes whatever
         * model is set at that time, and observes nothing if it is null.
         */
        public void setViewModel(StoreManageViewModel paramStoreManageViewModel) {
            this.viewModel = paramStoreManageViewModel;
        }

        public void dismiss() {
            if (!this.showing)
                return;
            super.dismiss();
            this.showing = false;
        }

        @Nullable
        public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_format_process, container, false);
            this.binding.setViewModel(this.viewModel);
            if (viewModel != null) {
                // This observes with the host activity as owner; the observer is removed again
                // in onDestroyView when the dialog closes.
                viewModel.formatProgress.observe((LifecycleOwner) getActivity(), progressObserver = new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer progress) {
                        // Only values in 0–100 are drawn; e.g. 42 sets the text to "42%" and the
                        // bar to 42, while -1 or 150 leave both unchanged.
                        if (progress == null || progress < 0 || progress > 100) return;
                        binding.tvProgress.setText(progress + "%");
                        binding.progressView.setProgress(progress);
                    }
                });
            }
            // Not cancelable, so the user cannot close it mid-format; the activity dismisses it
            // when the format ends or fails.
            setCancelable(false);
            return this.binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            if (viewModel != null && progressObserver != null)
                viewModel.formatProgress.removeObserver(progressObserver);
            super.onDestroyView();
        }

        public void show(FragmentManager paramFragmentManager, String paramString) {
            if (this.showing)
                return;
            super.show(paramFragmentManager, paramString);
            this.showing = true;
        }
    }

    /**
     * Reacts to the new-SD-card event by asking whether to initialize the card, then formats it
     * the same way the format button does.
     */
    private class SdCardIdentifiedObserver implements Observer<Event2<Boolean>> {
        private SdCardIdentifiedObserver() {
        }

        /**
         * Same handling as FormatResultConsumer: a running diagnosis shows its dialog instead of
         * format progress.
         */
        private void onFormatConfirmed(boolean diagnoseRunning) {
            if (diagnoseRunning) {
                CameraDialogHelper.showDiagnoseDialog(StoreManageActivity.this, viewModel.getDiagnoseInfo());
            } else {
                viewModel.startFormatPolling();
                showProgressDialog();
            }
        }

        /**
         * The subscription goes into disposables so it is cancelled if the activity is destroyed;
         * results are handled on the main thread because they open dialogs.
         */
        private void startFormat() {
            disposables.add(viewModel
                .formatSdCard().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(diagnoseRunning -> onFormatConfirmed(diagnoseRunning))
                .subscribe());
        }

        public void onChanged(@Nullable final Event2<Boolean> pairing) {
            // Only an event carrying true prompts the user; a null event, or false or null
            // content, is ignored.
            if (pairing == null || !BooleanUtils2.isTrue(pairing.getContent()))
                return;
            // Built once and reused for later events; cancel has no listener and just closes the
            // dialog.
            if (sdDialog == null)
                sdDialog = new UniversalDialog.Builder().setMessage(StoreManageActivity.this.getString(R.string.new_sd_card_identified_text)).setPositiveText(StoreManageActivity.this.getString(R.string.initialize)).setNegativeText(StoreManageActivity.this.getString(R.string.action_cancel)).setPositiveListener(this::startFormat).setNegativeListener(null).build();
            sdDialog.show(StoreManageActivity.this.getSupportFragmentManager(), "");
        }
    }

    /**
     * Package-level accessors that let FormatResultConsumer reach the private view model and
     * progress dialog.
     */
    static StoreManageViewModel getViewModel(StoreManageActivity activity) {
        return activity.viewModel;
    }

    static void showProgress(StoreManageActivity activity) {
        activity.showProgressDialog();
    }

    /**
     * Called from onCreate after viewModel exists; the observers use this activity as lifecycle
     * owner, so they stop when it is destroyed.
     */
    private void bindViewModel() {
        viewModel.formatProgress.observe(this, (progress) -> {
            onFormatProgress(progress);
        });

        this.binding.checkBox.setOnClickListener(v -> onCheckChanged(v));
        this.viewModel.formatResult.observe(this, event -> onFormatResult(event));
        viewModel.newSdCardEvent.observe(this, new SdCardIdentifiedObserver());
        LiveDataUtils.observeNonNull(viewModel.toastMessage, this, error -> showToast((String) error));
    }

    private void bindSdCardHint() {
        binding.sdCardHintLayout.imgDevice.setImageResource(CameraModelResources.getSdCardImage(viewModel.getDeviceModel()));
        binding.sdCardHintLayout.pointView1.setContent(String.format(getString(R.string.camera_onboarding_sd_hint1), CameraModelResources.getStorageFlags(viewModel.getDeviceModel())));
        this.binding.sdCardHintLayout.tvNeedHelp.setVisibility(View.VISIBLE);
        // 8 is the value of Paint.UNDERLINE_TEXT_FLAG, so the help link is drawn underlined.
        this.binding.sdCardHintLayout.tvNeedHelp.setPaintFlags(8);
        this.binding.sdCardHintLayout.tvNeedHelp.setOnClickListener(this::onFaqClick);
    }

    /**
     * Runs after finishFormat succeeds: storage info is refreshed, then the progress dialog closes
     * and the success dialog opens.
     */
    private void onFormatFinished(Boolean result) {
        viewModel.updateStorageInfo();
        this.progressDialog.dismiss();
        showFormatSuccessDialog();
    }

    /**
     * Resets formatStatus to 0, closes the progress dialog and shows the failure dialog; the error
     * itself is only printed.
     */
    private void onFormatError(Throwable error) {
        viewModel.formatStatus.set(0);
        error.printStackTrace();
        progressDialog.dismiss();
        showFormatFailDialog();
    }

    // A progress of 100 or more means the format has finished
    private void onFormatProgress(Integer progress) {
        // Skips null and -1. For example, 30 opens the progress dialog, 60 leaves it as it is
        // because show is a no-op while it is showing, and 100 finishes the format.
        if (progress == null || progress == -1) return;
        // A value of 100 or more only finishes the format if the progress dialog was created
        // earlier; otherwise nothing happens.
        if ((progress >= 100) && progressDialog != null) {
            viewModel.formatting.set(false);
            // finishFormat's result goes to onFormatFinished, and its failure goes to
            // onFormatError; the subscription is kept in disposables.
            disposables.add(viewModel.finishFormat()
                        .subscribe(finished -> onFormatFinished(finished), error -> onFormatError(error)));
        } else if (progress < 100) {
            showProgressDialog();
        }
    }

    private void onCheckChanged(View v) {
        // Sends the checkbox state as it is after the click, not a toggle of a stored value.
        viewModel.setEnableSdRecord(binding.checkBox.isChecked());
    }

    private void onFormatResult(Event2<Boolean> result) {
        Boolean r = result.getContent();
        // Only an explicit false counts as failure here; true and null are ignored, and success is
        // handled when formatProgress reaches 100.
        if (r == null || r) return;
        progressDialog.dismiss();
        viewModel.formatting.set(false);
        viewModel.stopFormatPolling();
        TSnackbar.make(this, getString(R.string.sd_card_failed_to_format_please_try_later), -1).show();
    }

    private void showToast(String text) {
        TSnackbar.make(this, text, -1).show();
    }

    private void onFaqClick(View view) {
        openFaqPage();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onLearnMoreClick() {
        openFaqPage();
    }

    /**
     * Subscribes to the view model's format call; FormatResultConsumer chooses between the
     * diagnosis dialog and starting progress polling.
     */
    private void formatSdCard() {
        disposables.add(viewModel.formatSdCard()
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FormatResultConsumer(this)));
    }

    private void resetFailShown() {
        failShown = false;
    }

    private void resetSuccessShown() {
        successShown = false;
    }

    private void openFaqPage() {
        // Both the hint's help text and the footer's learn-more link open this FAQ page in the
        // in-app web viewer.
        WebViewerActivity.start(this, "https://www.vendor.example/en/support/faq/2592/");
    }

    private void showFormatConfirm() {
        if (confirmDialog == null) {
            // Built on first use and reused; its positive button starts formatSdCard.
            confirmDialog = new UniversalDialog.Builder().setMessage(getString(R.string.setting_format_storage_hint)).setNegativeText(getString(R.string.action_cancel)).setTextColor(getResources().getColor(R.color.common_iot_red)).setPositiveText(getString(R.string.device_setting_format)).setPositiveListener(() -> formatSdCard()).build();
        }
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    private void showFormatFailDialog() {
        if (failDialog == null) {
            failDialog = new UniversalDialog.Builder()
                    .setPositiveText(getString(R.string.common_ok))
                    .setMessage(getString(R.string.sd_card_failed_to_format_please_try_later))
                    .setTextColor(getResources().getColor(R.color.common_iot_main_blue))
                    .setPositiveListener(() -> resetFailShown())
                    .build();
        }
        // While failShown is true, another failure opens no dialog; tapping OK clears it through
        // resetFailShown.
        if (failShown) return;
        failShown = true;
        failDialog.show(getSupportFragmentManager(), "formatFailDialog");
    }

    private void showFormatSuccessDialog() {
        if (successDialog == null) {
            successDialog = new UniversalDialog.Builder()
                    .setPositiveText(getString(R.string.common_ok))
                    .setMessage(getString(R.string.setting_format_storage_success))
                    .setTextColor(getResources().getColor(R.color.common_iot_main_blue))
                    .setPositiveListener(() -> resetSuccessShown())
                    .build();
        }
        // Same guard as the failure dialog: repeated finishes, e.g. two progress values of 100,
        // show the dialog once.
        if (successShown) return;
        successShown = true;
        successDialog.show(getSupportFragmentManager(), "formatSuccessDialog");
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new FormatProgressDialog();
        }
        // A visible dialog is left alone, so the model is not set again and show is not repeated.
        if (progressDialog.showing) return;
        // The model is set before show so onCreateView can bind and observe it.
        progressDialog.setViewModel(viewModel);
        progressDialog.show(getFragmentManager(), "");
    }

    private void updateSdCardHintVisibility() {
        // Read once at creation; the hint content is only bound when the hint will be visible.
        if (viewModel.showSdCardHint.get()) {
            bindSdCardHint();
            binding.sdCardHintLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.sdCardHintLayout.getRoot().setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Only the format button is handled; other ids do nothing.
            case R.id.format:
                showFormatConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMD5 = getIntent().getStringExtra("device_id_md5");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_manage);

        // The view model must exist before bindViewModel and updateSdCardHintVisibility run below,
        // as both read it.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMD5)).get(StoreManageViewModel.class);
        viewModel.setDeviceIdMD5(getIntent().getStringExtra("device_id_md5"));
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        binding.toolbar.setNavigationOnClickListener((v) -> onBackClick(v));

        SpannableTextUtils.setClickableText(binding.footerText, getString(R.string.wss_function_learn_more), ContextCompat.getColor(this, R.color.common_iot_purple), () -> onLearnMoreClick());

        // Storage info is requested here on creation and again after each successful format.
        viewModel.updateStorageInfo();
        bindViewModel();
        updateSdCardHintVisibility();
    }

    protected void onDestroy() {
        // Polling stops before the subscriptions are disposed, then the base class is torn down.
        viewModel.stopFormatPolling();
        disposables.dispose();
        super.onDestroy();
    }
}
