/*
 * Router guide on the base layout and pager, with a reset branch. The sub_text link on the first
 * page jumps straight to the last page and sets resetPending, so back from that last page returns
 * to page 0. The last page's sub_text opens a reset dialog that cannot be cancelled, and its Next
 * hands off to the host. Starting at the end is driven by startAtEnd through setStartAtEnd; the
 * inherited startFromEnd is not read here.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.presenter.PresenterLifecycle;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ResetYourSRDialogFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenFourImagesViewModel;
import com.jaltatia.hellotp.model.DeviceType;

import java.util.List;

public class SRIxvaFenFragment extends AbstractIxvaFenFragment {
    /**
     * True only after the page-0 shortcut to the last page; Next on page 0 clears it.
     */
    boolean resetPending;
    private String resetDialogTag;
    private boolean startAtEnd;
    private String tag;


    public SRIxvaFenFragment() {
        super();
        this.resetPending = false;
        this.tag = SRIxvaFenFragment.class.getSimpleName();
        this.resetDialogTag = this.tag + ".TAG_RESET_ROUTER_DIALOG";
    }

    /**
     * Static bridge that the adapter's sub_text listener calls to reach the private
     * showResetDialog.
     */
    static void showResetDialogFor(SRIxvaFenFragment fragment) {
        fragment.showResetDialog();
    }


    protected PresenterLifecycle host;

    private void initPager() {
       ((TPActivity) getActivity()).getSupportActionBar().hide();
         List items = DeviceInstallItemResolver.getInstallItems(DeviceType.SMART_ROUTER);
        viewPager.setAdapter(this.createPagerAdapter(getActivity(), items));
        if(this.startAtEnd) {
            this.setCurrentPage(items.size() - 1);
        }
    }

    /**
     * Reuses a dialog already registered under the tag and shows it only when it is not yet added,
     * so repeated taps do not stack dialogs.
     */
    private void showResetDialog() {
        FragmentManager manager = this.getChildFragmentManager();
        ResetYourSRDialogFragment resetDialog = (ResetYourSRDialogFragment)manager.findFragmentByTag(this.resetDialogTag);
        if(resetDialog == null) {
            resetDialog = new ResetYourSRDialogFragment();
            resetDialog.setCancelable(false);
        }

        if(!resetDialog.isAdded()) {
            resetDialog.show(manager, this.resetDialogTag);
        }
    }

    protected AbstractIxvaFenPagerAdapter createPagerAdapter(Context context,  List items) {
        return new SRIxvaFenPagerAdapter(context, items);
    }

    public void setStartAtEnd(boolean startAtEnd) {
        this.startAtEnd = startAtEnd;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof PresenterLifecycle) {
            this.host = (PresenterLifecycle) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super sets rootView and viewPager before initPager uses the pager.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initPager();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean handleBack() {
        // For example, with five router items, the shortcut to page 4 followed by back lands on
        // page 0; without the shortcut, back from page 4 goes to page 3.
        if(this.resetPending && this.viewPager.getCurrentItem() == DeviceInstallItemResolver.getInstallItems(DeviceType.SMART_ROUTER).size() - 1) {
            this.setCurrentPage(0);
            return true;
        }

        return super.handleBack();
    }
  
     

    class SRIxvaFenPagerAdapter extends AbstractIxvaFenPagerAdapter {

        public SRIxvaFenPagerAdapter(Context context, List items) {
            super(context, items);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            BaseIxvaFenViewModel item = (BaseIxvaFenViewModel) items.get(position);
            // This local pager is the container, and inside this method it hides the fragment's
            // viewPager field.
            final ViewPager viewPager = (ViewPager) container;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(DeviceInstallItemResolver.getLayoutResId(item), container, false);
            ((AbstractInstallItemView) layout).bind(item);

            // Position 0 with a four-image model must have a sub_text view, since this lookup has
            // no null check.
            if (position == 0 && item instanceof IxvaFenFourImagesViewModel) {
                // Jump to the last (reset) page
                layout.findViewById(ViewIds.sub_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(items.size() - 1, false);
                        resetPending = true;
                    }
                });
            }
            layout.findViewById(ViewIds.install_guide_next_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next on page 0 clears the shortcut flag, so a later back from the last page
                    // steps back normally.
                    if(position == 0) {
                        resetPending = false;
                    }
                    // On the last page Next finishes only when a host is attached; otherwise it
                    // falls through and asks for an index past the end, which ViewPager clamps.
                    if(position == items.size() - 1) {
                        if(host != null) {
                            host.onResume2();
                            return;
                        }
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);

                }
            });
            if(position == 1) {
                // Note text is optional on page 1, hence the null check.
                TextView layoutText = (TextView) layout.findViewById(ViewIds.note_text);
                if(layoutText != null) {
                    layoutText.setGravity(2);
                }
            }
            // The last index is computed again from the resolver rather than from items, and that
            // page must contain sub_text. With a one-item list, page 0 is also the last page, and
            // this later listener replaces the shortcut set above.
            if(position == DeviceInstallItemResolver.getInstallItems(DeviceType.SMART_ROUTER).size() - 1) {
                layout.findViewById(ViewIds.sub_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResetDialogFor(SRIxvaFenFragment.this);
                    }
                });
            }

            viewPager.addView(layout);

            return layout;
        }
    }
}
