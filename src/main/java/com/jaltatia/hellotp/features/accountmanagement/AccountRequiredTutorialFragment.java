/*
 * Shows a five-page swipeable tutorial about features that need an account, with a circle
 * indicator and two buttons. onAttach keeps the host activity as an AccountRequiredHost when it
 * implements that interface. onCreateView inflates the layout, and initViews builds the page
 * models from string and drawable resources and hands them to the inner pager adapter. It also
 * binds the indicator and wires the buttons. "Create account" is forwarded to the host callback,
 * while "not now" opens the home screen and finishes the current activity.
 */
package com.jaltatia.hellotp.features.accountmanagement;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.AccountRequiredHost;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AccountRequiredTutorialFragment extends TPFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skip_account, container, false);
        initViews(view);
        return view;
    }

    /**
     * The adapter adds each page view to this field instead of to its container argument, so it
     * must be assigned before setAdapter. initViews does that.
     */
    ViewPager viewPager;

    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.content_view_pager);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(createPageItems());
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        // The pager already has its adapter at this point, so the indicator sees all five pages
        // when it is bound.
        indicator.setViewPager(viewPager);

        view.findViewById(R.id.create_account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityCallback stays null when the host activity does not implement
                // AccountRequiredHost, and then this tap does nothing.
                if (activityCallback != null) {
                    activityCallback.onCreateAccountClicked();
                }
            }
        });

        view.findViewById(R.id.not_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home is started before this activity is finished, so the tutorial is not left
                // behind it on the back stack.
                HomeActivity.start(getActivity());
                getActivity().finish();
            }
        });
    }

    /**
     * Set only in onAttach and only for hosts of the right type; otherwise it stays null.
     */
    AccountRequiredHost activityCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AccountRequiredHost) {
            activityCallback = (AccountRequiredHost) activity;
        }
    }


    /**
     * The order of the adds is the page order. The list has five entries, so getCount returns 5
     * and the valid positions are 0 to 4.
     */
    private List<PageViewModel> createPageItems() {
        Resources resources = getResources();
        List<PageViewModel> values = new ArrayList<>();
        values.add(new PageViewModel(resources.getString(R.string.account_required_amazon_alexa_title),
                resources.getString(R.string.account_required_amazon_alexa_text),
                R.drawable.graphic_amazon_alexa));
        values.add(new PageViewModel(resources.getString(R.string.account_required_google_home_title),
                resources.getString(R.string.account_required_google_home_text),
                R.drawable.graphic_google_home));
        values.add(new PageViewModel(resources.getString(R.string.account_required_nest_title),
                resources.getString(R.string.account_required_nest_text),
                R.drawable.graphic_nest_integration));
        values.add(new PageViewModel(resources.getString(R.string.account_required_remote_control_title),
                resources.getString(R.string.account_required_remote_control_text),
                R.drawable.graphic_remote_control));
        values.add(new PageViewModel(resources.getString(R.string.account_required_scenes_title),
                resources.getString(R.string.account_required_scenes_text),
                R.drawable.graphic_scenes));
        return values;
    }


    /**
     * Holds the resolved title, body text and drawable id for one page. All three values are fixed
     * at construction.
     */
    private class PageViewModel {
        private String title;
        private String text;
        private int imageResId;

        public PageViewModel(String title, String text, int imageResId) {
            this.title = title;
            this.text = text;
            this.imageResId = imageResId;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getImageResId() {
            return imageResId;
        }
    }

    /**
     * Supplies pages from a fixed list. Each page's view object doubles as the key the pager
     * tracks for that page.
     */
    private class TutorialPagerAdapter extends PagerAdapter {

        private List<PageViewModel> pages;
        private LayoutInflater inflater;

        public TutorialPagerAdapter(List<PageViewModel> values) {
            this.pages = values;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is created lazily from the container's context on the first page and
            // reused for later pages.
            if (inflater == null) {
                inflater = LayoutInflater.from(container.getContext());
            }
            View view = inflater.inflate(R.layout.view_account_required_item, container, false);

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView text = (TextView) view.findViewById(R.id.text);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            // position comes from the pager and lies in the range 0 to getCount()-1, so it indexes
            // the list directly.
            PageViewModel viewModel = pages.get(position);
            title.setText(viewModel.getTitle());
            text.setText(viewModel.getText());
            image.setImageResource(viewModel.getImageResId());

            // The adapter is set only on viewPager, so the container passed in here is that same
            // pager.
            viewPager.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position, so it can be cast
            // and removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity works as the test because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
