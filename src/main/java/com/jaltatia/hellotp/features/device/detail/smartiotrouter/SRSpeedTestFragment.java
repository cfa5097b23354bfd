/*
 * Acts as the view half of an MVP pair whose presenter runs a network speed test for the device
 * context held in RuleManager. The presenter drives the screen through showTestStarting,
 * showResults, hideProgress and showTestFailed, and testRunning records which phase is current. A
 * test starts automatically when the view is created and again from "test again". While a test
 * runs, both buttons are disabled and the router image is swapped for an animated GIF. The GIF is
 * read once from a raw resource on a background thread and cached in gifBytes.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.felipecsl.gifimageview.library.GifImageView;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.RawResIds;
import app.resources4.StringIds;

import app.establish.SpeedTestPresenterContract;
import app.establish.SpeedTestPresenterImpl;
import app.establish.SpeedTestView;

import app.config.AppConfig;
import app.config.RuleManager;

import app.core.AppController;

import java.io.InputStream;
import java.math.BigDecimal;

public class SRSpeedTestFragment extends AbstractMvpFragment<SpeedTestView, SpeedTestPresenterContract> implements
        SpeedTestView, View.OnClickListener {

    public final static String fragmentTag = "SRSpeedTestFragment";

    private TextViewPlus titleTextView;
    private ImageView routerImageView;
    private GifImageView speedTestGifView;
    private TextViewPlus pingSpeedTextView;
    private TextViewPlus downloadSpeedTextView;
    private TextViewPlus uploadSpeedTextView;
    private ButtonPlus doneButton;
    private TextViewPlus testAgainTextView;
    private TextViewPlus testFailedTipTextView;
    private RelativeLayout testResultLayout;
    private Toolbar toolbar;

    /**
     * Cached GIF data; null until the first background load completes, after which later runs play
     * it directly.
     */
    private byte[] gifBytes;
    private DeviceContext deviceContext;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; the loader
     * thread uses it to get back to that thread for playback.
     */
    private Handler handler = new Handler();
    /**
     * Set true by showTestStarting and false by hideProgress and showTestFailed; the loader
     * callback checks it so a GIF finishing after the test ended is not shown.
     */
    private boolean testRunning;

    /**
     * Divides by 1000 for display: -1 gives "- -", 0 to 100 give "0.1", 2345 gives 2.345 rounded
     * half-up to "2.35", 1500 gives "1.5", 12345 gives the integer quotient "12", and 999000 or
     * more is capped at "999".
     */
    private String formatSpeed(int speed) {
        if (speed <= -1) {
            return "- -";
        } else if (speed <= 100) {
            return "0.1";
        } else if (speed < 10000) {
            return String.valueOf(
                    new BigDecimal(Integer.valueOf(speed).doubleValue() / 1000)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
        } else if (speed < 999000) {
            return String.valueOf(speed / 1000);
        } else {
            return "999";
        }
    }

    /**
     * Negative values show "- -", 0 to 998 show as given, and 999 or more is capped at "999".
     */
    private String formatPing(int ping) {
        if (ping <= -1) {
            return "- -";
        } else if (ping < 999) {
            return String.valueOf(ping);
        } else {
            return "999";
        }
    }

    /**
     * Plays only while the fragment is flagged as in the foreground, so a load finishing in the
     * background does not start the animation.
     */
    private void playGif(byte[] bytes) {
        if (inForeground) {
            speedTestGifView.setVisibility(View.VISIBLE);
            speedTestGifView.setBytes(bytes);
            speedTestGifView.startAnimation();
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Also keeps the context in a field; the presenter gets the context RuleManager holds when the
     * presenter is created.
     */
    @Override
    public SpeedTestPresenterContract createPresenter() {
        deviceContext = RuleManager.getInstance().getDeviceContext();

        return new SpeedTestPresenterImpl(AppConfig.getInstance(), deviceContext);
    }

    /**
     * Ends a successful run: the title switches to the result text, and the values from the last
     * showResults call stay on screen.
     */
    @Override
    public void hideProgress() {
        testRunning = false;
        titleTextView.setText(StringIds.smart_router_device_detail_speed_test_result);
        hideGif();
        setRouterImageVisible(true);

        testAgainTextView.setEnabled(true);
        doneButton.setEnabled(true);
    }

    private void setRouterImageVisible(boolean is) {
        if (is) {
            routerImageView.setVisibility(View.VISIBLE);
        } else {
            routerImageView.setVisibility(View.GONE);
        }
    }

    private void hideGif() {
        speedTestGifView.stopAnimation();
        speedTestGifView.setVisibility(View.GONE);
    }

    /**
     * Unlike hideProgress, this hides the result block and shows the failure tip; the title is
     * left as it was.
     */
    @Override
    public void showTestFailed() {
        testRunning = false;
        hideGif();
        setRouterImageVisible(true);

        testAgainTextView.setEnabled(true);
        doneButton.setEnabled(true);

        testFailedTipTextView.setVisibility(View.VISIBLE);
        testResultLayout.setVisibility(View.GONE);
    }

    /**
     * Resets all three values to "- -" through the -1 placeholder before the presenter reports new
     * numbers.
     */
    @Override
    public void showTestStarting() {
        testRunning = true;
        titleTextView.setText(StringIds.test_network_speed_running_test);
        testFailedTipTextView.setVisibility(View.GONE);
        testResultLayout.setVisibility(View.VISIBLE);

        showResults(-1, -1, -1);

        setRouterImageVisible(false);

        testAgainTextView.setEnabled(false);
        doneButton.setEnabled(false);

        // The first run loads the resource off the main thread; later runs reuse the cached bytes.
        if (gifBytes == null) {
            // Load the animation off the main thread, then play it on the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = AppController.getApplication().getResources().openRawResource(RawResIds.speed_test_gif)) {

                        // The buffer is sized from available() and filled by a single read.
                        int size = in.available();
                        gifBytes = new byte[size];
                        in.read(gifBytes);

                        // Playback is posted back through the handler and skipped if the test has
                        // already finished by the time the data is ready.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (testRunning) {
                                    playGif(gifBytes);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Errors are only printed; the test carries on without the animation.
                        e.printStackTrace();
                    }

                }
            }).start();
        } else {
            playGif(gifBytes);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.button_done) {
            // The cast requires the host to be SRDetailActivity; "Done" returns to its detail
            // fragment.
            SRDetailActivity activity = (SRDetailActivity) getActivity();
            activity.showDetailFragment();
        } else if (view.getId() == ViewIds.button_test_again) {
            presenter.startSpeedTest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_iotrouter_speed_test, container, false);
        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);

        titleTextView = (TextViewPlus) rootView.findViewById(ViewIds.titleTextView);

        routerImageView = (ImageView) rootView.findViewById(ViewIds.routerImageView);
        speedTestGifView = (GifImageView) rootView.findViewById(ViewIds.speedTestGifImageView);

        pingSpeedTextView = (TextViewPlus) rootView.findViewById(ViewIds.pingSpeedTextView);
        downloadSpeedTextView = (TextViewPlus) rootView.findViewById(ViewIds.downloadSpeedTextView);
        uploadSpeedTextView = (TextViewPlus) rootView.findViewById(ViewIds.uploadSpeedTextView);

        doneButton = (ButtonPlus) rootView.findViewById(ViewIds.button_done);
        doneButton.setOnClickListener(this);
        testAgainTextView = (TextViewPlus) rootView.findViewById(ViewIds.button_test_again);
        testAgainTextView.setOnClickListener(this);

        testFailedTipTextView = (TextViewPlus) rootView.findViewById(ViewIds.testFaildTipTextView);
        testResultLayout = (RelativeLayout) rootView.findViewById(ViewIds.testResultRelativeLayout);
        // Shows the "- -" placeholders until the presenter reports values.
        showResults(-1, -1, -1);
        setupToolbar();

        return rootView;
    }

    /**
     * The presenter's pause and resume follow the fragment's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the test starts here, every new view of this fragment, including one shown again
        // after returning, starts a fresh run.
        presenter.startSpeedTest();
    }

    @Override
    public void showResults(int ping, int download, int upload) {
        pingSpeedTextView.setText(formatPing(ping));
        downloadSpeedTextView.setText(formatSpeed(download));
        uploadSpeedTextView.setText(formatSpeed(upload));
    }
}
