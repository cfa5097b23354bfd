/*
 * Name step of the scene builder. It shows the icon from the shared draft and a name field, filled
 * with the stored name when editing or otherwise the icon's default name. The navigate button
 * writes the entered name into the draft and saves it. On success controller.onSaveComplete is
 * called; on failure or error a toast appears and the page stays. In edit mode the button shows
 * progress while the save runs. The controller must be set before onCreateView, because the
 * toolbar, navigate button and edit mode all come from it.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.scene.SceneIcons;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.EditTextWatcher;
import com.jaltatia.hellotp.ui.nameedittext.SceneNameInputFilter;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

/**
 * Scene builder page for setting the scene's name
 */
public class SceneSetNameFragment extends TPFragment implements SceneBuilderDeviceView {

    public static final String TAG = SceneSetNameFragment.class.getSimpleName();

    private ClearableEditTextPlus sceneNameInput;
    private SceneBuilderController controller;
    private ImageView sceneIcon;
    private ButtonWithProgressView navigateButton;

    private View.OnClickListener navigateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The save is asynchronous, so the keyboard is hidden right after it starts rather
            // than after it completes.
            saveName();
            ScreenUtils.hideKeyboard(v);
        }
    };


    private TextView.OnEditorActionListener editorActionListener
            = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter or Done only drops focus from the field; returning false leaves the event
            // unconsumed, so the default handling still runs.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                sceneNameInput.clearFocus();
            }

            return false;
        }
    };

    public static SceneSetNameFragment newInstance() {
        Bundle args = new Bundle();

        SceneSetNameFragment fragment = new SceneSetNameFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Sets the activity window so the layout resizes to stay above the soft keyboard while a
        // name is typed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View v = inflater
                .inflate(R.layout.fragment_scene_set_name, container, false);

        sceneNameInput = (ClearableEditTextPlus) v.findViewById(R.id.sceneName);
        // Filters apply in array order: SceneNameInputFilter first, then a cap of 32 characters.
        sceneNameInput.setFilters(new InputFilter[] {new SceneNameInputFilter(),
                                                     new InputFilter.LengthFilter(
                                                             32)});
        sceneIcon = (ImageView) v.findViewById(R.id.sceneIcon);

        sceneNameInput.setOnEditorActionListener(editorActionListener);
        sceneNameInput.addTextChangedListener(new EditTextWatcher(sceneNameInput,
                new EditTextWatcher.TextChangeListener() {
                    @Override
                    public void onTextValueChanged(final EditText editText, final String text) {
                        // The button is enabled only when the name has a non-blank character; for
                        // example, "  " disables it and " a " enables it.
                        if (text != null) {
                            String trimmed = text.trim();
                            setNavigateEnabled(!TextUtils.isEmpty(trimmed));
                        } else {
                            setNavigateEnabled(false);
                        }
                    }
                }));

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        controller.setupToolbar(toolbar);

        navigateButton = (ButtonWithProgressView) v.findViewById(R.id.navigateButton);
        controller.setupNavigateButton(navigateButton, navigateClickListener);

        // When editing, the field is filled as soon as the view exists; for a new scene it is
        // filled by onPageSelected.
        if (controller.isEdit()) {
            populateName();
        }

        return v;
    }

    @Override
    public void onPageSelected() {
        // Refills the icon and name each time the page is shown, so an icon picked on another step
        // is reflected and earlier typing is replaced.
        populateName();
    }

    @Override
    public void setController(final SceneBuilderController controller) {
        this.controller = controller;
    }


    private String getSceneName() {
        return sceneNameInput.getText().toString();
    }


    private void populateName() {
        updateIcon();
        setNameText(resolveName());
        // Cursor goes to the end now; the whole text is selected only on a later focus.
        sceneNameInput.setSelectAllOnFocus(true);
        moveCursorToEnd();
    }

    private void moveCursorToEnd() {
        int nameLength = sceneNameInput.length();
        Editable nameEditable = sceneNameInput.getText();
        try {
            // A selection index outside the text throws IndexOutOfBoundsException; it is logged
            // and the cursor is left where it was.
            Selection.setSelection(nameEditable, nameLength);
        } catch (IndexOutOfBoundsException e) {
            Logger2.debug(TAG, Log.getStackTraceString(e));
        }
    }

    private void updateIcon() {
        int iconResourceId = SceneIcons
                .getIconResId(controller.getSceneBuilderData().getIcon());
        sceneIcon.setImageResource(
                iconResourceId);
    }

    private void setNameText(final String name) {
        sceneNameInput.setText(name);

    }

    private String resolveName() {
        String resolvedName = controller.getSceneBuilderData().getName();

        // A new scene always gets the icon's default name, even if the draft already holds one. An
        // edited scene keeps its stored name unless that name is empty.
        if (TextUtils.isEmpty(resolvedName) || !controller.isEdit()) {
            resolvedName = getString(SceneIcons
                    .getDefaultName(controller.getSceneBuilderData().getIcon()));
        }

        return resolvedName;
    }

    /**
     * Save the entered name to the scene data
     */
    private void saveName() {
        // set the name, showing progress while saving when editing the scene
        String name = getSceneName();
        // An empty field falls back to the same name that populateName would show.
        if (TextUtils.isEmpty(name)) {
            name = resolveName();
        }

        // The name goes into the draft before save is called, so the save carries the new name.
        controller.getSceneBuilderData().setName(name);

        // Both branches save the draft and call onSaveComplete on success; only edit mode shows
        // and hides progress on the button.
        if (controller.isEdit()) {
            navigateButton.showProgress();
            controller.getSceneBuilderData().save(new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // Progress is hidden before control passes to the controller, and it is also
                    // hidden on both failure paths.
                    navigateButton.hideProgress();
                    controller.onSaveComplete();
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Logger2.error(TAG, "Failed to edit name");
                    navigateButton.hideProgress();
                    Toast.makeText(getActivity(),
                            R.string.alert_create_failed_title, Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onError(IOTResponse response) {
                    Logger2.error(TAG,
                            Log.getStackTraceString(response.getException()));
                    navigateButton.hideProgress();
                    Toast.makeText(getActivity(),
                            R.string.alert_create_failed_title, Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } else {
            controller.getSceneBuilderData().save(new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    controller.onSaveComplete();
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    Toast.makeText(getActivity(),
                            R.string.alert_create_failed_title, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(IOTResponse response) {
                    Logger2.error(TAG,
                            Log.getStackTraceString(response.getException()));
                    Toast.makeText(getActivity(),
                            R.string.alert_create_failed_title, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setNavigateEnabled(boolean enabled) {
        // A disabled button is drawn at half opacity as well as refusing clicks.
        navigateButton.setAlpha(enabled ? 1.0f : 0.5f);
        navigateButton.setEnabled(enabled);
    }
}
