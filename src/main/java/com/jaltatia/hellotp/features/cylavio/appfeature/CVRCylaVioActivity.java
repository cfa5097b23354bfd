/*
 * Shows the continuous video recording tutorial in a ViewPager, using CylaVioPagerAdapter and a
 * TutorialPager created for the fixed type "CONTINUOUS_VIDEO_RECORDING". onCreate reads the
 * optional JSON device context, sends the begin event, inflates the layout and finds the pager,
 * indicator and link button, then builds the adapter and wires up accessibility. The page change
 * listener hides the link on the last page, sets the accessibility reading order there and
 * forwards each selection to the page fragment. Back is offered to the current fragment first, and
 * the activity closes with RESULT_OK when the fragment does not consume it.
 */
package com.jaltatia.hellotp.features.cylavio.appfeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.cylavio.CylaVioPagerAdapter;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.onboarding4.EmptyPagerListener;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;

import app.tutorial.TutorialPager;

import tutorialprovider.TutorialProviderFactory;

import pages.PageSelectionListener;

import kotlin.Unit;

import me.relex.circleindicator.CircleIndicator;

/**
 * Activity for showing the continuous video recording feature tutorial.
 */
public class CVRCylaVioActivity extends TPActivity {
    private static final String tag = "CVRCylaVioActivity";

    /**
     * Drawn from RequestCodeGenerator once, when the class is initialized.
     */
    public static final int featureFlag = RequestCodeGenerator.next();
    private static final String timezoneConflictDialogTag = CVRCylaVioActivity.class.getSimpleName() + ".TAG_TIMEZONE_CONFLICT_DIALOG";

    /**
     * Set by initPager; it stays null when the factory returns no provider, and the page change
     * listener then does nothing.
     */
    TutorialPager pageProvider;

    private CircleIndicator pageIndicator;
    protected View linkButton;

    private ViewPager viewPager;
    /**
     * Created in initPager only when a provider exists.
     */
    private CylaVioPagerAdapter pagerAdapter;
    private DeviceContext deviceContext;

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The end event is logged before finishing, so the exit page is read from the pager as
            // it is shown.
            trackTutorialExit();
            finishTutorial();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {}

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                public void onPageSelected(int position) {
                    // A null provider means no adapter was attached, so there is nothing to
                    // update.
                    if (pageProvider != null) {
                        if (pageProvider.isLastPage(position)) {
                            // instantiateItem returns the adapter's fragment for this position and
                            // creates it if needed, so the last page's views can be looked up.
                            Fragment page = (Fragment) pagerAdapter.instantiateItem(viewPager, position);
                            // The fragment's view may not exist yet; in that case the reading
                            // order is left as it is.
                            if (page.getView() != null) {
                                View button = page.getView().findViewById(ViewIds.button_primary);
                                View image = page.getView().findViewById(ViewIds.text_subtitle);
                                View description = page.getView().findViewById(ViewIds.text_title);

                                if(button != null && pageIndicator != null && image != null) {
                                    // Chains the reading order on the last page: description, then
                                    // image, then the indicator, then the button. The two ends of
                                    // the chain are cleared with NO_ID.
                                    button.setAccessibilityTraversalBefore(View.NO_ID);
                                    button.setAccessibilityTraversalAfter(pageIndicator.getId());
                                    pageIndicator.setAccessibilityTraversalBefore(button.getId());
                                    pageIndicator.setAccessibilityTraversalAfter(image.getId());
                                    image.setAccessibilityTraversalBefore(pageIndicator.getId());
                                    image.setAccessibilityTraversalAfter(description.getId());
                                    description.setAccessibilityTraversalBefore(image.getId());
                                    description.setAccessibilityTraversalAfter(View.NO_ID);
                                }
                            }

                            // The last page hides the link, and every other page shows it.
                            setLinkVisible(false);
                        } else {
                            setLinkVisible(true);
                        }

                        // A fragment that is not a PageSelectionListener is logged and skipped. A
                        // null registered fragment casts without error and is skipped by the null
                        // check.
                        try {
                            PageSelectionListener listener =
                                    (PageSelectionListener) pagerAdapter.getRegisteredFragment(position);
                            if (listener != null) {
                                listener.onPageSelected(position);
                            }
                        } catch (ClassCastException ex) {
                            AppLog.warn(tag, AppLog.getStackTraceString(ex));
                        }
                    }
                }
            };

    /**
     * The adapter hands this listener to every page. When onViewCreated2 fires while the pager
     * sits on the last position, the tutorial closes; with 4 pages that is item 3.
     */
    protected EmptyPagerListener lastPageListener = new EmptyPagerListener() {
        @Override
        public void onViewCreated2(View view) {
            int currentPage = viewPager.getCurrentItem();
            if (isLastPage(currentPage)) {
                finishTutorial();
            }
        }
    };

    private void finishTutorial() {
        finishWithResult();
    }
    /**
     * Check if the page with give position is the last one.
     *
     * @param position Position of the page
     * @return {@code true} if the page is the last one; otherwise {@code false}
     */
    private boolean isLastPage(int position) {
        // With 3 pages only position 2 counts as last, and with 0 pages no position matches.
        return position == pagerAdapter.getCount() - 1;
    }

    /**
     * Only the device context is read, because the feature type is fixed in this class.
     */
    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        if (extras.containsKey("EXTRA_DEVICE_CONTEXT")) {
            // Stays null when the key is absent, so the factory and deviceParams receive null.
            deviceContext = Utils.fromJSON(extras.getString("EXTRA_DEVICE_CONTEXT"), DeviceContextImpl.class);
        }
    }

    private static Intent createIntent(Context context, DeviceContext deviceContext) {
        final Intent intent = new Intent(context, CVRCylaVioActivity.class);
        if (deviceContext != null) {
            intent.putExtra("EXTRA_DEVICE_CONTEXT", Utils.toJSON(deviceContext));
        }

        return intent;
    }

    /**
     * Gives the indicator a description built on demand plus scroll actions that move the pager
     * one page at a time, and marks the link as a button for accessibility services.
     */
    private void setupAccessibility() {
        CircleIndicator indicator = pageIndicator;
        CVRCylaVioActivity self = this;
        if (indicator != null) {
            AccessibilityUtilsKt.defaultDelegate(indicator)
                    .description(() -> {
                        return self.getPageDescription();
                    })
                    .withScrollBackwardAction(() -> {
                        return self.goToNextPage();
                    })
                    .withScrollForwardAction(() -> {
                        return self.goToPreviousPage();
                    });
        }

        View button = linkButton;
        if (button != null) {
            AccessibilityUtilsKt.defaultDelegate(button).asButton();
        }
    }

    private boolean handleFragmentBackPress(Fragment child) {
        return child != null
                && child instanceof BackPressHandler
                && ((BackPressHandler) child).onBackPressed();
    }

    private String getPageDescription() {
        String paceControl = getString(StringIds.talkback_pace_control);
        // Falls back to 1 when the adapter or pager is missing, giving "page 1 of 1". On item 2 of
        // 5 pages, the values 3 and 5 are passed to the format string.
        int pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 1;
        int currentPage = viewPager != null ? viewPager.getCurrentItem() + 1 : 1;
        String pageIndicator = getString(StringIds.ada_desc_page_of, currentPage, pageCount);

        return AccessibilityUtilsKt.joinStrings(paceControl, pageIndicator);
    }

    private Unit goToNextPage() {
        int pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 1;
        if (viewPager != null) {
            int next = viewPager.getCurrentItem();
            // Stops at the last index: with 4 pages, item 3 stays where it is. Unit.INSTANCE is
            // returned for the Kotlin callback.
            if (next < pageCount - 1) {
                viewPager.setCurrentItem(next + 1, true);
            }
        }
        return Unit.INSTANCE;
    }

    private Unit goToPreviousPage() {
        if (viewPager != null) {
            int previous = viewPager.getCurrentItem();
            // Does nothing on the first page.
            if (previous > 0) {
                viewPager.setCurrentItem(previous - 1, true);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Determine if the tutorial link button is visible.
     */
    private void updateLinkVisibility() {
        // The provider's own last-page check for position 0 runs before the adapter count, so a
        // one-page tutorial hides the link from the start.
        if (pageProvider != null
                && pageProvider.isLastPage(0)) {
            // the first page is already the last one
            setLinkVisible(false);
            return;
        }

        if (pagerAdapter.getCount() > 1) {
            // more than one page
            setLinkVisible(true);
        } else {
            // at most one page
            setLinkVisible(false);
        }
    }

    /**
     * Setup the page indicator widget.
     */
    private void setupIndicator() {
        // The indicator is bound only when there are at least two pages; otherwise GONE removes it
        // from the layout.
        if (pagerAdapter.getCount() > 1) {
            pageIndicator.setViewPager(viewPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Helper function to set link visible.
     *
     * @param isVisible {@code true} if it is visible; otherwise {@code false}.
     */
    private void setLinkVisible(boolean isVisible) {
        // INVISIBLE keeps the button's space, so the layout does not shift between pages.
        linkButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void startTutorial(Activity activity, DeviceContext deviceContext) {
        activity.startActivity(createIntent(activity, deviceContext));
    }

    private void trackTutorialStart() {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_feature_tutorial_begin")
                .putString("feature", "CONTINUOUS_VIDEO_RECORDING")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    private void trackTutorialExit() {
        int exitPage = getCurrentPage();

        AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                .setName("device_feature_tutorial_end")
                .putString("feature", "CONTINUOUS_VIDEO_RECORDING")
                .putInt("exit_page", exitPage)
                .build());
    }

    /**
     * Every exit that runs through here reports RESULT_OK, including back presses that no page
     * handles.
     */
    protected void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Get current tutorial page index.
     *
     * @return the current page index
     */
    protected int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Creates the page provider for the continuous video recording tutorial.
     *
     * @return the page provider, or {@code null} if there is nothing to show
     */
    public TutorialPager createFeatureProvider() {
        return TutorialProviderFactory.create(deviceContext, "CONTINUOUS_VIDEO_RECORDING");
    }

	@Override
	protected boolean isBackPressedCallbackEnable() {
		return true;
	}

	@Override
    public void onBackPressed() {
        // The current page fragment gets back first, and the tutorial finishes only when the
        // fragment declines.
        int currentPage = viewPager.getCurrentItem();

        boolean pageResponse = handleBackPressForPage(currentPage);
        if (pageResponse) {
            AppLog.debug(tag, "Page: " + currentPage + " is handling back press.");
        } else {
            finishWithResult();
        }
    }

    /**
     * Helper method for accessing the pager adapter.
     *
     * @param index Pager position of the desired fragment
     * @return True or false depending on if the back is being handled by the child.
     */
    protected boolean handleBackPressForPage(int index) {
        boolean pageResponse = false;
        // The bounds check keeps out-of-range indexes away from getRegisteredFragment. An
        // unregistered fragment, or one that is not a BackPressHandler, counts as unhandled.
        if (index >= 0
                && index < pagerAdapter.getCount()) {
            pageResponse = handleFragmentBackPress(pagerAdapter.getRegisteredFragment(index));
        }

        return pageResponse;
    }

    public void initPager() {
        pageProvider = createFeatureProvider();

        // With no provider the pager gets no adapter, and neither the indicator nor the link
        // visibility is set up.
        if (pageProvider == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new CylaVioPagerAdapter(this, fragmentManager, pageProvider,
                lastPageListener);
        // The indicator observes adapter data changes so its dots follow the page count.
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Both calls read the adapter, so they run after it is attached.
        setupIndicator();
        updateLinkVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before trackTutorialStart so the begin event carries the device parameters.
        readIntentExtras();
        trackTutorialStart();
        setContentView(LayoutRes2.activity_feature_tutorial);

        viewPager = findViewById(ViewIds.view_pager);
        pageIndicator = findViewById(ViewIds.page_indicator);
        linkButton = findViewById(ViewIds.button_link_text);
        linkButton.setOnClickListener(finishClickListener);

        // initPager needs the views found above. setupAccessibility runs after it so the page
        // description can read the adapter.
        initPager();
        setupAccessibility();
    }
}
