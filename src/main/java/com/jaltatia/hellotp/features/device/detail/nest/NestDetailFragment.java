/*
 * Shows and changes the home/away status of a linked Nest structure, along with the time of its
 * last event. Two radio buttons sit in containers whose width is animated between 90 dp
 * (collapsed, showing only the current choice) and 200 dp (expanded, offering both). A tap on a
 * collapsed button expands both containers. A tap on an expanded one sends the choice to the
 * NestDetailPresenter, but only if a network is connected. The presenter reports back through the
 * NestDetailView methods, which set the buttons, graphic and last-event text, or map an error to
 * one of several alert dialogs that share one fragment tag. onCreate builds contextHelper and
 * connectivityManager, and the view setup method binds the widgets that every listener uses.
 */
package com.jaltatia.hellotp.features.device.detail.nest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailView;
import com.jaltatia.hellotp.features.device.detail.nest.NestDetailContract.NestDetailPresenter;
import com.jaltatia.hellotp.features.device.detail.nest.NestDetailContract.NestDetailView;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestSetupActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.RadioButtonGroup;
import com.jaltatia.hellotp.ui.FontLoader;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.ContextHelper;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.events.IotEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NestDetailFragment extends AbstractMvpFragment
        implements DeviceDetailView,
        NestDetailView {

    private static final String TAG = NestDetailFragment.class.getSimpleName();
    /**
     * All error dialogs use this one tag.
     */
    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";

    private ContextHelper contextHelper;

    private RadioButtonPlus homeButton;
    private RadioButtonPlus awayButton;

    private View homeButtonContainer;
    private View awayButtonContainer;

    private RadioButtonGroup radioButtonGroup;

    private View rootView;

    private TextView lastEventText;

    /**
     * Holds only the most recently built dialog, since each show method replaces it.
     */
    private AlertStyleDialogFragment alertDialog;

    private View deviceSettingView;

    private ImageView awayHomeGraphic;

    private ConnectivityManager connectivityManager;

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceSettingActivity.start(r(), DeviceType.NEST_DEVICE);
        }
    };

    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tapped container is raised first, so it stays on top while the two containers
            // animate.
            homeButtonContainer.bringToFront();
            // Expanded means the container is at least 200 dp wide. During the expand animation
            // the width is still below that, so a tap expands again from the current width rather
            // than choosing.
            if (isExpanded(homeButtonContainer)) {
                if (isNetworkConnected()) {
                    updateGraphic(com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.HOME);
                    ((NestDetailPresenter) getPresenter()).setAwayHomeStatus(com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.HOME);
                } else {
                    // Without a network the choice is undone by checking the other button, so the
                    // radio state keeps showing the last status that was sent.
                    awayButton.setChecked(true);
                    showNoInternetDialog();
                }
            } else {
                expandButtons();
            }
        }
    };

    private View.OnClickListener awayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            awayButtonContainer.bringToFront();
            if (isExpanded(awayButtonContainer)) {
                if (isNetworkConnected()) {
                    updateGraphic(com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.AWAY);
                    ((NestDetailPresenter) getPresenter()).setAwayHomeStatus(com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.AWAY);
                } else {
                    homeButton.setChecked(true);
                    showNoInternetDialog();
                }
            } else {
                expandButtons();
            }
        }
    };

    /**
     * Receives checked changes from the RadioButtonGroup and sends them to the home or away
     * handler by view id. Ids of other views are ignored.
     */
    private View.OnClickListener buttonGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.homeButton:
                    homeClickListener.onClick(v);
                    break;
                case R.id.awayButton:
                    awayClickListener.onClick(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set on the root view only while the buttons are expanded. A tap anywhere collapses them and
     * keeps the checked button's container on top. If neither id is checked, nothing happens.
     */
    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int selectedId = radioButtonGroup.getCheckedId();
            switch (selectedId) {
                case R.id.homeButton:
                    homeButtonContainer.bringToFront();
                    collapseButtons();
                    break;
                case R.id.awayButton:
                    // Here the container is raised, as in the home branch.
                    awayButtonContainer.bringToFront();
                    collapseButtons();
                    break;
                default:
                    break;
            }
        }
    };

    public static NestDetailFragment newInstance(Bundle args) {
        NestDetailFragment fragment = new NestDetailFragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * Also the fallback for any error that showError does not match.
     */
    private void showUnavailableDialog() {
        String title = s().getString(R.string.alert_nest_is_unavailable_title);
        String text = s().getString(R.string.alert_nest_is_unavailable_need_message);

        // Uses the default builder, so this dialog gets no custom buttons, unlike the permission
        // and unlinked dialogs.
        android.support.v7.app.AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultBuilder(p());

        alertDialog = AlertStyleDialogFragment.newInstance(title, text, builder);

        // A dialog is only shown when the instance reports getFragmentManager() false. All error dialogs share one
        // tag.
        if (!alertDialog.A()) {
            alertDialog.show(r(), ERROR_DIALOG_TAG);
        }
    }

    /**
     * Both buttons get a top padding of 24 dp and no side padding, then both containers grow to
     * 200 dp at the same time.
     */
    private void expandButtons() {
        int homeBottomPadding = (int) ScreenUtils.dpToPx(24.0F, p());

        homeButton.setPadding(0, homeBottomPadding ,0, 0);
        awayButton.setPadding(0, homeBottomPadding,0, 0);

        animateExpand(homeButtonContainer);
        animateExpand(awayButtonContainer);
    }

    /**
     * Collapsed buttons keep the 24 dp top padding and add 7 dp on their inner sides (right of
     * home, left of away). Both containers then shrink to 90 dp.
     */
    private void collapseButtons() {

        int buttonContainerBottomPadding = (int) ScreenUtils.dpToPx(24.0F, p());
        int homeButtondPadding = (int) ScreenUtils.dpToPx(7.0F, p());
        int awayButtonPadding = (int) ScreenUtils.dpToPx(7.0F, p());

        homeButton.setPadding(0,buttonContainerBottomPadding,homeButtondPadding,0);
        awayButton.setPadding(awayButtonPadding,buttonContainerBottomPadding,0,0);

        animateCollapse(homeButtonContainer);
        animateCollapse(awayButtonContainer);
    }

    private void showNoInternetDialog() {
        String title = s().getString(R.string.alert_nest_no_internet_connection_title);
        String text = s().getString(R.string.alert_nest_no_internet_connection_message);

        android.support.v7.app.AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultBuilder(p());

        alertDialog = AlertStyleDialogFragment.newInstance(title, text, builder);

        if (!alertDialog.A()) {
            alertDialog.show(r(), ERROR_DIALOG_TAG);
        }
    }

    private void showRateLimitDialog() {
        String title = s().getString(R.string.alert_nest_rate_limit_title);
        String text = s().getString(R.string.alert_nest_rate_limit_message);

        android.support.v7.app.AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultBuilder(p());

        alertDialog = AlertStyleDialogFragment.newInstance(title, text, builder);

        if (!alertDialog.A()) {
            alertDialog.show(r(), ERROR_DIALOG_TAG);
        }
    }

    /**
     * The positive button starts reconnecting the Nest link and finishes the host. A
     * ClassCastException from that step is logged, so the click does not crash the screen.
     */
    private void showPermissionDeniedDialog() {
        String title = s().getString(R.string.alert_nest_permission_denied_title);
        String text = s().getString(R.string.alert_nest_permission_denied_message);

        android.support.v7.app.AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(p());

        builder.a(R.string.alert_nest_reconnect_your_nest_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    NestSetupActivity.startReconnecting(r());
                    r().finish();
                } catch (ClassCastException e) {
                    AppLog.error(TAG, Log.getStackTraceString(e));
                }
            }
        });

        builder.b(R.string.button_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog = AlertStyleDialogFragment.newInstance(title, text, builder);

        if (!alertDialog.A()) {
            alertDialog.show(r(), ERROR_DIALOG_TAG);
        }
    }

    /**
     * Same reconnect flow as the permission dialog, except that this dialog is also dismissed
     * after the reconnect attempt.
     */
    private void showStructureUnlinkedDialog() {
        String title = s().getString(R.string.alert_nest_structure_unlinked_title);
        String text = s().getString(R.string.alert_nest_structure_unlinked_message);

        android.support.v7.app.AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(p());

        builder.a(R.string.alert_nest_reconnect_your_nest_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    NestSetupActivity.startReconnecting(r());
                    r().finish();
                } catch (ClassCastException e) {
                    AppLog.error(TAG, Log.getStackTraceString(e));
                }
                dialog.dismiss();
            }
        });

        builder.b(R.string.button_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });

        alertDialog = AlertStyleDialogFragment.newInstance(title, text, builder);

        if (!alertDialog.A()) {
            alertDialog.show(r(), ERROR_DIALOG_TAG);
        }
    }

    /**
     * Colors and bolds the first occurrence of lightText inside wholeText. lightText must occur
     * there, because a missing text gives -1 as the span start. For example, wholeText
     * "abcHomexyz" with lightText "Home" gives a span from 3 to 7.
     */
    private void highlightText(String wholeText, String lightText) {
        SpannableString spannable = new SpannableString(wholeText);
        int lightStart = wholeText.indexOf(lightText);
        int lightEnd = lightStart + lightText.length();

        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(s().getColor(R.color.theme_lt_blue));
        spannable.setSpan(highlightSpan, lightStart, lightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Roboto Medium is applied over the same range as the blue color, so the highlighted part
        // differs in both color and weight.
        Typeface dropdownTypeface = FontLoader.loadFont(p(), "Roboto/Roboto-Medium.ttf");

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", dropdownTypeface);
        spannable.setSpan(typefaceSpan, lightStart, lightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        lastEventText.setText(spannable);
    }

    /**
     * Clickable is set only after an expand has finished and cleared after a collapse. Because
     * both containers animate, each end callback sets the same value again.
     */
    private void setBannerClickable(boolean isClickable) {
        if (isClickable) {
            rootView.setOnClickListener(bannerClickListener);
        } else {
            rootView.setOnClickListener(null);
        }
    }

    private boolean isExpanded(final View v) {
        // This 200 dp threshold equals the target of animateExpand, so a container counts as
        // expanded only once its animation has fully finished. For example, with a threshold of
        // 400 px, a width of 399 px counts as collapsed and 400 px as expanded.
        int stateExpandWidth = (int) ScreenUtils.dpToPx(200.0F, v.getContext());
        int containerCurrentWidth = v.getWidth();

        if (containerCurrentWidth >= stateExpandWidth) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Animates the container's layout width from its current width to 200 dp over 250 ms, slowing
     * down at the end. Each frame writes the width into the layout params and requests a layout.
     */
    private void animateExpand(final View v) {
        int stateFinalValue = (int) ScreenUtils.dpToPx(200.0F, v.getContext());
        int stateStartValue = v.getWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(stateStartValue, stateFinalValue);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setBannerClickable(true);
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                v.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                v.requestLayout();

            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * Mirrors animateExpand, with a target of 90 dp and a last step that removes the banner
     * listener.
     */
    private void animateCollapse(final View v) {
        int stateFinalValue = (int) ScreenUtils.dpToPx(90.0F, v.getContext());
        int stateStartValue = v.getWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(stateStartValue, stateFinalValue);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setBannerClickable(false);
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                v.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    private boolean isNetworkConnected() {
        // With no active network, getActiveNetworkInfo returns null, which counts as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void F() {
        // The presenter is initialized before refreshData, so the fetch calls reach an initialized
        // presenter.
        super.F();
        ((NestDetailPresenter) getPresenter()).init();
        refreshData();
        (EventBus.b()).b(this);
    }

    @Override
    public void G() {
        super.G();
        (EventBus.b()).e(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_nest_detail,
                container, false);

        return view;
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Binds every view and listener field. The click handlers read these fields, so they must not
     * run before this method has run.
     */
    @Override
    public void a(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r().finish();
            }
        });

        rootView = view.findViewById(R.id.root_view);
        lastEventText = (TextView) view.findViewById(R.id.last_event_text);

        deviceSettingView = view.findViewById(R.id.device_setting);
        deviceSettingView.setOnClickListener(settingsClickListener);

        awayHomeGraphic = (ImageView) view.findViewById(R.id.away_home_graphic_state);

        homeButton = (RadioButtonPlus) view.findViewById(R.id.homeButton);
        homeButton.setOnClickListener(homeClickListener);

        awayButton = (RadioButtonPlus) view.findViewById(R.id.awayButton);
        awayButton.setOnClickListener(awayClickListener);

        homeButtonContainer = view.findViewById(R.id.homeButtonContainer);
        awayButtonContainer = view.findViewById(R.id.awayButtonContainer);

        // The group is given both buttons, and its checked listener sends changes to the same home
        // and away handlers used for direct clicks.
        radioButtonGroup = new RadioButtonGroup(new RadioButton[]{homeButton, awayButton});

        radioButtonGroup.setOnCheckedListener(buttonGroupClickListener);
    }

    @Override
    public void setAwayHomeStatus(final AwayHomeStatus status) {
        if (status != null) {
            if (status == com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.HOME) {
                homeButtonContainer.bringToFront();
                homeButton.setChecked(true);
                collapseButtons();
            } else if (status == com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.AWAY) {
                awayButtonContainer.bringToFront();
                awayButton.setChecked(true);
                collapseButtons();
            }
        }
    }

    @Override
    public void setLastEventTime(AwayHomeStatus status,Date lastEventTime) {
        if (status != null) {
            String fullText ="";
            // Converts the date's epoch milliseconds to seconds, or uses 0 when the date is null.
            // For example, a date whose getTime() is 90000 gives 90, and contextHelper formats
            // that value.
            Long interval = TimeUnit.MILLISECONDS.toSeconds(lastEventTime != null ?
                  (Utils.valueOrDefault(lastEventTime.getTime(), 0L)) : 0);
            // Stays empty when the status is neither HOME nor AWAY.
            String formattedTime = "";

            if (status == AwayHomeStatus.HOME) {
                formattedTime = this.contextHelper.formatLastEvent(s().getString(R.string.text_home),interval);
            } else if (status == AwayHomeStatus.AWAY) {
                formattedTime = this.contextHelper.formatLastEvent(s().getString(R.string.text_away), interval);
            }

            lastEventText.setVisibility(View.VISIBLE);
            // The formatted time is placed inside the device_last_event string, then highlighted
            // within it.
            fullText = a(R.string.device_last_event, formattedTime);
            highlightText(fullText,formattedTime);
        } else {
            // INVISIBLE rather than GONE, so the text keeps its space and the layout does not
            // shift.
            lastEventText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(IOTResponse response) {
        // A null response or a null error code falls back to the unavailable dialog, as does any
        // code the switch does not list.
        if (response != null && response.getErrorCode() != null) {
            int errorCode = response.getErrorCode();

            // Codes are matched exactly. -99118 and -99113 share the permission dialog, -99029 and
            // -99028 share the unavailable dialog, and -20002 reuses the same no-internet dialog
            // that the button handlers show.
            switch (errorCode) {
                case -99119:
                    showRateLimitDialog();
                    break;
                case -99118:
                case -99113:
                    showPermissionDeniedDialog();
                    break;
                case -99029:
                case -99028:
                    showUnavailableDialog();
                    break;
                case -99027:
                    showStructureUnlinkedDialog();
                    break;
                case -20002:
                    showNoInternetDialog();
                    break;
                default:
                    showUnavailableDialog();
                    break;
            }
        } else {
            showUnavailableDialog();
        }
    }

    @Override public void setLinked(boolean isLinked) {
        // An unlinked account is shown with the permission-denied dialog and its reconnect button.
        // A linked account needs no action.
        if (!isLinked) {
            showPermissionDeniedDialog();
        }
    }

    @Override public MvpPresenter createBasePresenter() {
        return newPresenter();
    }

    /**
     * Fetches the structure first, then the status. Called from F and on every matching location
     * event.
     */
    @Override public void refreshData() {
        ((NestDetailPresenter) getPresenter()).fetchStructure();
        ((NestDetailPresenter) getPresenter()).fetchStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built here, before the view exists, because the click handlers and
        // setLastEventTime rely on them.
        this.contextHelper = new ContextHelper(p());
        connectivityManager = (ConnectivityManager) p().getSystemService
                (Context.CONNECTIVITY_SERVICE);

        Window w = r().getWindow();
        // From Lollipop on, the window draws the status bar background itself, which is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(s().getColor(R.color.transparent));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(w.getDecorView() != null) {
                View view = w.getDecorView();
                // The light-status-bar flag is added with OR, so the decor view keeps the
                // visibility flags it already has.
                int flags = view.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    public void updateGraphic(AwayHomeStatus status) {
        // Only HOME and AWAY change the image. A null status or any other value leaves the current
        // graphic.
        if (status != null) {
            if (status == com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.HOME) {
                awayHomeGraphic.setImageResource(R.drawable.graphic_home);
            } else if (status == com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus.AWAY) {
                awayHomeGraphic.setImageResource(R.drawable.graphic_away);
            }
        }
    }

    /**
     * Builds a new NestPresenter from the application's Nest service and user context each time it
     * is called. Both presenter factory methods call it. The application context must be a
     * TPApplication.
     */
    public NestDetailPresenter newPresenter() {
        TPApplication tpApp = (TPApplication) p().getApplicationContext();
        NestPresenter presenter = new NestPresenter(
                tpApp.getServiceProvider().getNestService(), tpApp.getSessionProvider().getUserContext());
        return presenter;
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread. Only events whose
     * type matches "IOT.LOCATION", ignoring case, trigger a new fetch.
     */
    public void onEventMainThread(IotEvent iotEvent) {
        if (iotEvent != null && "IOT.LOCATION".equalsIgnoreCase(iotEvent.getType())) {
            refreshData();
        }
    }
}
