/*
 * Dialog that tells the user a scene failed to play, with the scene name in bold inside the
 * message and the failing devices listed below. The scene name travels in the fragment arguments.
 * The device list is set through a private setter and kept only in a field, and setRetainInstance
 * keeps this instance, and so the list, across configuration changes. Once the view exists,
 * onViewCreated fills the message and the list, and the single button dismisses the dialog. Errors
 * reach the scene list as a sticky PlayErrorEvent, which SceneFragment turns into this dialog and
 * then removes.
 */
package com.jaltatia.hellotp.features.scene;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenePlayErrorDialogFragment extends DialogFragment {

    public static final String TAG = ScenePlayErrorDialogFragment.class.getSimpleName();

    private TextView dialogText;
    private View deviceListContainer;
    private ListView deviceListView;
    private Button actionButton;
    /**
     * Starts empty so the list setup works when the setter is not called; newInstance replaces it
     * with the caller's list object itself.
     */
    private List<String> devices = new ArrayList<>();

    public static ScenePlayErrorDialogFragment newInstance(String sceneName, List<String> devices) {
        ScenePlayErrorDialogFragment result = new ScenePlayErrorDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_SCENE_NAME", sceneName);
        result.setArguments(arguments);

        // Not saved in the arguments, so if the system recreates the fragment from scratch, the
        // list is back to the empty default.
        result.setDevices(devices);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scene_play_error, container);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Requested before the content is set, so the dialog has no title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogText = (TextView) view.findViewById(R.id.dialogText);
        deviceListContainer = view.findViewById(R.id.deviceListContainerView);
        deviceListView = (ListView) view.findViewById(R.id.deviceListView);

        actionButton = (Button) view.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupMessage();
        setupDeviceList();
    }

    /**
     * show throws IllegalStateException once the activity's state is saved; that is logged at
     * debug level and the dialog is not shown.
     */
    public void show(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        try {
            show(fm, TAG);
        } catch (IllegalStateException e) {
            Logger2.debug(TAG, Log.getStackTraceString(e));
        }
    }

    private void setDevices(List<String> devices) {
        this.devices = devices;
    }

    private void setupMessage() {
        String sceneName = getSceneName();
        String message = getResources().getString(
                R.string.alert_scene_play_error_message,
                sceneName);

        Spannable spannable = new SpannableString(message);
        // indexOf finds the first place the name appears, and the bold span covers it. Example:
        // with the name "Lights" found at index 10, the span covers 10 to 16.
        int start = message.indexOf(sceneName);
        int end = start + sceneName.length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        dialogText.setText(spannable);
    }

    private String getSceneName() {
        String result = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also yields an empty name.
            result = arguments.getString("EXTRA_SCENE_NAME", "");
        }
        return result;
    }

    private void setupDeviceList() {
        // Spacing above and below the devices list
        View headerView = new View(getActivity());
        headerView.setMinimumHeight((int) ScreenUtils.dpToPx(8, getContext()));
        View footerView = new View(getActivity());
        footerView.setMinimumHeight((int) ScreenUtils.dpToPx(8, getContext()));
        // One spacer view serves as header and another as footer, giving 8 units of space above
        // and below the list.
        deviceListView.addHeaderView(headerView);
        deviceListView.addFooterView(footerView);

        // Each device string is rendered with dialog_list_item, and the adapter reads from the
        // devices list directly.
        ArrayAdapter adapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.dialog_list_item,
                devices);
        deviceListView.setAdapter(adapter);

        // With no devices, only the message shows.
        deviceListContainer.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Posted as a sticky event, so a subscriber that registers after the post still receives it
     * until removeSticky runs. EventBus keeps only the latest sticky event per class, so a newer
     * post replaces an older one.
     */
    public static class PlayErrorEvent {

        public final List<String> errorList;

        public final String sceneName;

        public PlayErrorEvent(String sceneName, List<String> errorList) {
            this.errorList = errorList;
            this.sceneName = sceneName;
        }

        public static void post(String sceneName, List<String> errorDevices) {
            EventBus.getDefault().postSticky(
                    new PlayErrorEvent(sceneName, errorDevices));
        }

        public static void removeSticky() {
            EventBus.getDefault().removeStickyEvent(PlayErrorEvent.class);
        }
    }
}
