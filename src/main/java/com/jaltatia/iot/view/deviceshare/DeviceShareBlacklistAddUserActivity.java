/*
 * Lets the user add an account to the device-share blacklist by typing an email or picking one of
 * the records from the view model's filtered blacklist. onCreate builds the view model first,
 * because initViews reads the blacklist from it to fill both the email suggestions and the record
 * list. A global-layout listener hides the record list while the soft keyboard appears open and
 * shows it again when records exist. Tapping the bottom button sends the trimmed email to the view
 * model, and the observer closes the loading dialog and either finishes with RESULT_OK or shows an
 * error tip.
 */
package com.jaltatia.iot.view.deviceshare;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.adapter.deviceshare.DeviceShareBlacklistRecordAdapter;
import com.jaltatia.iot.adapter.deviceshare.RecordUserBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.viewmodel.deviceshare.DeviceShareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.deviceshare.DeviceShareUserAdapter2;

import app.model6.ApiResult;

import analytics.DismissListener;

public class DeviceShareBlacklistAddUserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts disabled and is enabled only by the email text watcher.
     */
    private Button bottomButton;
    private DrawableEditText emailEditText;
    private View recordLayout;
    /**
     * Filtered blacklist from the view model; may be null, which the helpers treat the same as an
     * empty list.
     */
    private List<ShareBlacklistItemResult> blacklistItems;
    private DeviceShareViewModel viewModel;
    private View contentView;
    /**
     * Runs on every layout pass of the content view, so the record list's visibility follows the
     * keyboard as it opens and closes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (recordLayout != null) {
                recordLayout.setVisibility(hasRecordsWithoutKeyboard() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height. With a height of 1800 the limit is 1200, so a frame bottom of 1000 counts as open.
     * The multiplication runs before the integer division.
     */
    private boolean isKeyboardVisible() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = getWindow().getDecorView().getHeight();
        return (screenHeight * 2 / 3) > rect.bottom;
    }

    /**
     * The record list is shown only when the keyboard looks closed and there is at least one
     * record.
     */
    private boolean hasRecordsWithoutKeyboard() {
        if (isKeyboardVisible()) return false;
        return blacklistItems != null && !blacklistItems.isEmpty();
    }

    /**
     * Keeps the content view so onDestroy can remove the same listener from it.
     */
    private void registerLayoutListener() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void observeViewModel() {
        // Answers the request sent in onClick, so the loading dialog shown there is dismissed here
        // first. A null result only dismisses the dialog and leaves the screen open.
        viewModel.getBlacklistAddResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                DialogUtils.dismissLoadingDialog();
                if (result != null) {
                    // Code 0 returns RESULT_OK to the caller. The code -20618 shows the
                    // account-not-exist tip. Any other code shows the generic failure message.
                    if (result.getCode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (result.getCode() == -20618) {
                        DialogUtils.showTipRes(DeviceShareBlacklistAddUserActivity.this, R.string.account_not_exist_tip);
                    } else {
                        DialogUtils.showTipMessage(DeviceShareBlacklistAddUserActivity.this, getString(R.string.common_operation_failed));
                    }
                }
            }
        });
    }

    /**
     * Never returns null. A null input gives an empty list, and each record keeps its email and
     * nickname.
     */
    private List<RecordUserBean> toRecordUsers(List<ShareBlacklistItemResult> records) {
        List<RecordUserBean> users = new ArrayList<>();
        if (records == null) {
            return users;
        }
        for (ShareBlacklistItemResult item : records) {
            users.add(new RecordUserBean(item.getEmail(), item.getNickname()));
        }
        return users;
    }

    /**
     * Needs blacklistItems to be set already, because the suggestion adapter is built from the
     * records together with the email suffixes in the array resource.
     */
    private void setupEmailInput() {
        emailEditText.setThreshold(1);
        List<String> emailSuffixes = Arrays.asList(getResources().getStringArray(R.array.email));
        emailEditText.setAdapter(new DeviceShareUserAdapter2(this, toRecordUsers(blacklistItems), emailSuffixes));
        emailEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the trimmed text is a valid email. The click
                // handler sends the trimmed text.
                bottomButton.setEnabled(TextUtils2.isValidEmail(emailEditText.getText().toString().trim()));
            }
        });
    }

    private void initViews() {
        setToolbarTitle(R.string.share_device_blacklist);
        bottomButton = findViewById(R.id.btn_bottom);
        emailEditText = findViewById(R.id.edit_name);
        recordLayout = findViewById(R.id.ll_record);
        bottomButton.setOnClickListener(this);
        bottomButton.setEnabled(false);

        // Must come before setupEmailInput and the record adapter, since both take this list when
        // they are built.
        blacklistItems = viewModel.getFilteredBlacklist();
        setupEmailInput();
        DeviceShareBlacklistRecordAdapter adapter = new DeviceShareBlacklistRecordAdapter(this, blacklistItems);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new DeviceShareBlacklistRecordAdapter.RecordClickListener() {
            @Override
            public void onItemClick(ShareBlacklistItemResult item) {
                // Filling in a record's email fires the text watcher, which enables the button if
                // the email is valid. The cursor is then moved to the end of the text.
                if (item.getEmail() != null) {
                    emailEditText.setText(item.getEmail());
                    emailEditText.setSelection(item.getEmail().length());
                }
            }
        });
        // With no records, the list is hidden and the input takes focus at once. Otherwise the
        // list starts visible until the layout listener sees the keyboard.
        if (blacklistItems == null || blacklistItems.isEmpty()) {
            recordLayout.setVisibility(View.GONE);
            emailEditText.requestEditFocus();
        } else {
            recordLayout.setVisibility(View.VISIBLE);
        }
        TextView bottomTipView = findViewById(R.id.tv_bottom_tip);
        SpannableTextUtils.setClickableUnderlineText(bottomTipView, getString(R.string.what_is_tp_link_id), ContextCompat.getColor(this, R.color.common_iot_purple), new SpannableTextUtils.OnSpanClickListener() {
            @Override
            public void onClick2() {
                WebViewerActivity.start(DeviceShareBlacklistAddUserActivity.this, "https://www.help-center.example/en/support/faq/1439/");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sends the same trimmed text that the text watcher checked. The outcome arrives through
        // the observer set up in observeViewModel.
        if (v.getId() == R.id.btn_bottom) {
            DialogUtils.showLoading(this);
            viewModel.addBlacklistEntry(emailEditText.getText().toString().trim());
            DismissListener.onBlacklistUserAdded();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_blacklist_add_user);
        // Created before initViews because initViews reads the filtered blacklist from it.
        viewModel = ViewModelProviders.of(this).get(DeviceShareViewModel.class);
        initViews();
        registerLayoutListener();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuickSetupUtils.exitQuickSetup(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, and the listener is removed only if registerLayoutListener
        // has stored the content view.
        QuickSetupUtils.exitQuickSetup(this);
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }
}
