/*
 * Shows a group's name for editing and saves it once it has changed. onCreate gets the view model
 * before originalName, which comes from the view model in rename mode and from the "group_name"
 * extra otherwise, then fills the field in initView. The activity is its own text watcher, so
 * every edit re-checks whether save may be enabled. Save either returns the text as the result or
 * renames the group through the view model, whose result closes the screen or shows a tip.
 */
package com.jaltatia.iot.view.group.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * Edits a group's name. Started with a group id it renames that group; started for a result
 * (a group still being created) it hands the name back under "group_name".
 */
public class GroupNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_GROUP_NAME = "group_name";

    private DrawableEditText nameEditText;
    private View saveButton;
    private String groupId;
    /**
     * The name shown on opening; saving is allowed only for a text that differs from it.
     */
    private String originalName;
    private GroupSettingViewModel viewModel;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupNameActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, String name) {
        Intent intent = new Intent(activity, GroupNameActivity.class);
        intent.putExtra(EXTRA_GROUP_NAME, name);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        nameEditText = (DrawableEditText) findViewById(R.id.text_device_name);
        nameEditText.addTextWatcher(this);
        if (!TextUtils.isEmpty(originalName)) {
            nameEditText.setText(originalName);
            // The cursor is put after the filled-in name.
            nameEditText.setSelection(originalName.length());
        }
        // Done after the text is filled so save starts disabled whatever the watcher may have set.
        saveButton.setEnabled(false);
    }

    private void observeViewModel() {
        viewModel.getRenameResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                DialogUtils.dismissLoadingDialog();
                if (Boolean.TRUE.equals(success)) {
                    finish();
                } else {
                    DialogUtils.showTipRes(GroupNameActivity.this, R.string.operation_failed_try_again);
                }
            }
        });
    }

    private void saveName() {
        String newName = nameEditText.getText().toString();
        // Result mode: the typed text goes back with RESULT_OK and nothing is sent.
        if (TextUtils.isEmpty(groupId)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_GROUP_NAME, newName);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Dismissed by the rename-result observer on both success and failure.
        DialogUtils.showLoading(this);
        viewModel.renameGroup(groupId, newName);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (saveButton != null) {
            // With original name "Kitchen", the texts "Kitchen" and "" keep save disabled and
            // "Kitchen 2" enables it; with no original name, any non-empty text does.
            saveButton.setEnabled(!TextUtils.isEmpty(s.toString()) && !s.toString().equals(originalName));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            saveName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_iot_setting_name);
        viewModel = ViewModelProviders.of(this).get(GroupSettingViewModel.class);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Read after the view model exists, since rename mode asks it for the group's name.
        originalName = TextUtils.isEmpty(groupId) ? getIntent().getStringExtra(EXTRA_GROUP_NAME)
                : viewModel.getGroupName(groupId);
        initView();
        observeViewModel();
    }
}
