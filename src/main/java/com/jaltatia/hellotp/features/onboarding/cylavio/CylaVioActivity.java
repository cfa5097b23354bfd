/*
 * Shows a paged tutorial chosen by the add-device type passed in the intent, and returns RESULT_OK
 * to the caller when it is done. onCreate reads the type, builds the pages from
 * TutorialPagesFactory, and binds the adapter and the circle indicator to the pager. The position
 * callback shows or hides the link button for each page and forwards the position to the page
 * fragment. Finishing happens only through the link button or the next action on the last page,
 * since back presses are swallowed.
 */
package com.jaltatia.hellotp.features.onboarding.cylavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.PageClickListener;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PageFragment;
import app.activity.RequestCodeGenerator;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

import me.relex.circleindicator.CircleIndicator;

public class CylaVioActivity extends TPActivity {

    private static final String TAG = CylaVioActivity.class.getSimpleName();

    /**
     * Used with startActivityForResult in start, so the caller can match the result of this
     * screen.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    private ViewPager viewPager;

    private CircleIndicator pageIndicator;

    private View linkButton;

    /**
     * Null when the factory has no pages for the type; setupPager then leaves the pager without an
     * adapter.
     */
    private CylaVioData pages;

    private TutorialPagerAdapter pagerAdapter;

    private AddDeviceViewType addDeviceViewType;

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    };

    private ViewPager.f pageChangeListener = new ViewPager.f() {
        @Override
        public void a(int state) {
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void b(int position) {
            // With no pages, the link button and fragments are left alone.
            if (pages != null) {
                if (pages.isLinkHiddenAt(position)) {
                    setLinkVisible(false);
                } else {
                    setLinkVisible(true);
                }
                // A fragment that is not a PageFragment only logs the ClassCastException, so
                // paging keeps working.
                try {
                    final PageFragment fragment = (PageFragment) pagerAdapter.getFragment(position);
                    if (fragment != null) {
                        fragment.onPageSelected(position);
                    }
                } catch (ClassCastException ex) {
                    AppLog.error(TAG, AppLog.getStackTrace(ex));
                }
            }
        }
    };

    private PageClickListener nextPageClickListener = new PageClickListener() {
        @Override
        public void onClick(View view) {
            final int currentPosition = viewPager.getCurrentItem();
            // On earlier pages this listener does nothing; moving forward is left to the page
            // itself.
            if (isLastPage(currentPosition)) {
                finishWithResult();
            }
        }
    };

    public static void start(final Activity activity, final AddDeviceViewType addDeviceViewType) {

        final Intent intent = new Intent(activity, CylaVioActivity.class);
        // Stores the type's string value; readAddDeviceType turns it back with fromValue.
        intent.putExtra("EXTRA_ADD_DEVICE_TYPE", addDeviceViewType.getValue());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void setLinkVisible(final boolean show) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between pages.
        linkButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isLastPage(final int position) {
        // With zero pages lastPosition is -1, so no position counts as last.
        final int lastPosition = pagerAdapter.getPageCount() - 1;
        return position == lastPosition;
    }

    private AddDeviceViewType readAddDeviceType() {
        AddDeviceViewType addDeviceViewType = null;
        // A missing or empty extra yields null, which is passed to the page factory as is.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_ADD_DEVICE_TYPE")) {
            final String type = getIntent().getStringExtra("EXTRA_ADD_DEVICE_TYPE");
            if (!TextUtils.isEmpty(type)) {
                addDeviceViewType = AddDeviceViewType.fromValue(type);
            }
        }
        return addDeviceViewType;
    }

    private void setupPager() {
        final j fm = h();
        pages = TutorialPagesFactory.create(addDeviceViewType);
        if (pages != null) {
            pagerAdapter = new TutorialPagerAdapter(this, fm, pages, nextPageClickListener);
            // The indicator watches the adapter, so its dots follow changes to the page set.
            pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());
            viewPager.setAdapter(pagerAdapter);
            viewPager.a(pageChangeListener);
        }
    }

    private void setupIndicator() {
        pageIndicator.setViewPager(viewPager);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back does nothing here, so the screen cannot be left without setting RESULT_OK.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setupPager, which needs the type to pick the pages.
        addDeviceViewType = readAddDeviceType();
        setContentView(R.layout.activity_feature_tutorial);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CircleIndicator) findViewById(R.id.page_indicator);

        linkButton = findViewById(R.id.button_link_text);
        linkButton.setOnClickListener(finishClickListener);

        // The pager is set up before the indicator is bound to it.
        setupPager();
        setupIndicator();
    }
}
