/*
 * Shows a text box and a send button for user feedback and hands the typed text to a presenter
 * built in createPresenter, which reports back through the FeedbackView callbacks. The send button
 * starts disabled and half transparent and is enabled only while the watched text is non-empty.
 * After a tap the presenter may call showProgress, then showFeedbackSentAlert or
 * showConnectionError. The success alert closes the host activity whether it is confirmed,
 * dismissed or cancelled.
 */
package com.jaltatia.hellotp.features.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.ui.EditTextWatcher;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.UserContext;

import app.analytics.events.MeEvents;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import location.CloudStore;

import app.device.sync.DeviceRepository;

public class AppFeedbackFragment extends AbstractMvpFragment<FeedbackView, FeedbackPresenter> implements FeedbackView {
    public static final String logTag = "AppFeedbackFragment";
    /**
     * showProgress opens and later cancels the dialog under this one tag, so both calls must use
     * the same value for the cancel to find it.
     */
    private static final String progressDialogTag = AppFeedbackFragment.class.getSimpleName() + ".TAG_PROGRESS_DIALOG";

    private EditText feedbackEditText;
    private View sendFeedbackButton;
    /**
     * Reads the text at tap time rather than caching it from the watcher; the analytics event is
     * logged even when no presenter is set.
     */
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String feedbackText = feedbackEditText.getText().toString();

            if(presenter != null) {
                presenter.submitFeedback(feedbackText);
            }

            MeEvents.logFeedbackSend();
        }
    };

    /**
     * Enables the send button only for non-empty text, so an empty text box cannot be submitted
     * through the button.
     */
    private EditTextWatcher feedbackTextWatcher = new EditTextWatcher(feedbackEditText,
            new EditTextWatcher.TextChangeListener() {
        @Override
        public void onTextValueChanged(EditText editText, String text) {
            boolean fieldsValid = !TextUtils.isEmpty(text);
            setSendButtonEnabled(fieldsValid);
        }
    });

    /**
     * Arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static AppFeedbackFragment newInstance() {
        Bundle args = new Bundle();
        AppFeedbackFragment fragment = new AppFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setSendButtonEnabled(boolean enabled) {
        // A disabled button is dimmed to half opacity as well as made unclickable, so the two
        // states always change together.
        sendFeedbackButton.setAlpha((enabled) ? 1f : 0.5f);
        sendFeedbackButton.setEnabled(enabled);
    }

    /**
     * A true value opens the dialog and false cancels it by the same tag; the presenter calls this
     * with false from each response path.
     */
    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            showProgressDialog(getString(StringIds.toast_waiting), progressDialogTag);
            // Show the progress dialog right away
            getActivity().getSupportFragmentManager().executePendingTransactions();
        } else {
            cancelProgressDialog(progressDialogTag);
        }
    }

    /**
     * Gathers every dependency the presenter needs from the context and the AppController
     * singleton. If the package lookup throws, the error is only logged and the presenter receives
     * a null PackageInfo.
     */
    @Override
    public FeedbackPresenterImpl createPresenter() {

        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));

        PackageManager packageManager = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, Log.getStackTraceString(e));
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        AppController appController = AppController.getInstance();
        final CloudStore locationService =
                appController.getDeviceClient().getLocationStore();

        final DeviceRepository deviceRepository =
                appController.getDatabaseManager().getDeviceRepository();

        FeedbackPresenterImpl feedbackPresenter = new FeedbackPresenterImpl(userContext, packageManager,
                packageInfo, deviceRepository, connectivityManager, locationService);

        return feedbackPresenter;
    }

    /**
     * All three ways of closing the alert (OK, dismiss and cancel) finish the activity, so the
     * screen ends once the user has seen the confirmation.
     */
    @Override
    public void showFeedbackSentAlert() {
        String message = getString(StringIds.alert_feedback_sent);

        AlertDialog.Builder mBuilder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
        mBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        mBuilder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });

        // An empty title leaves only the message in the dialog.
        AlertStyleDialogFragment df = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", message, mBuilder);
        df.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        df.showSafely(getActivity(), logTag);
    }

    /**
     * Unlike the success alert, this dialog does not finish the activity, so the screen and its
     * typed text stay in place after it closes.
     */
    @Override
    public void showConnectionError() {
        String title = getString(StringIds.unable_to_connect_to_server_title);
        String message = getString(StringIds.error_server_connection_failed);

        AlertStyleDialogFragment df = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
        df.showSafely(getActivity(), logTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_app_feedback, container, false);
        sendFeedbackButton = view.findViewById(ViewIds.sendFeedbackButton);
        feedbackEditText = (EditText) view.findViewById(ViewIds.feedbackEditText);

        sendFeedbackButton.setOnClickListener(sendClickListener);

        // The button is disabled before the watcher is attached because the text box starts empty
        // and no text change has fired yet.
        setSendButtonEnabled(false);
        feedbackEditText.addTextChangedListener(feedbackTextWatcher);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
