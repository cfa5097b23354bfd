/*
 * Shows a swipeable series of four wall-mount positioning tips, each page an
 * InstructionWithVideoFragment configured by a Bundle of a title, a message and a media resource
 * id. onCreate gives the pager its adapter, registers a page-change listener and binds a circle
 * indicator to the same pager. The listener's b callback shows the back button when given the last
 * position and hides it for every other position. Tapping the visible button finishes the
 * activity.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.kasa_android.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Displays the tips for proper positioning of the wall mounted camera in a view pager with a circle page indicator
 */
public class PositioningTipsActivity extends TPActivity{
    private ViewPager tipPager;
    /**
     * Held as a field so the page-change listener can read the page count from it.
     */
    private TipsPagerAdapter tipsAdapter;
    /**
     * Starts as whatever the layout defines and is toggled by the listener according to the page
     * position.
     */
    private ButtonPlus backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positioning_tips);
        backButton = (ButtonPlus) findViewById(R.id.btn_back_to_preview);
        tipPager = (ViewPager) findViewById(R.id.tip_pager);
        // The adapter builds each page on demand from its position; see getItem.
        tipsAdapter = new TipsPagerAdapter(h());
        tipPager.setAdapter(tipsAdapter);
        tipPager.a(pageChangeListener);
        CircleIndicator indicator = (CircleIndicator)findViewById(R.id.indicator);
        int pageIndicatorRadius = indicator.a(4.0F);
        indicator.a(pageIndicatorRadius , pageIndicatorRadius , pageIndicatorRadius *2 , 0, 0, R.drawable.circle_indicator_selected, R.drawable.circle_indicator_unselected);
        indicator.setViewPager(tipPager);
    }

    /**
     * Created during field initialization, before onCreate runs. It reads tipsAdapter and
     * backButton only inside its callbacks. Those cannot fire before it is registered in onCreate,
     * and by then both fields are assigned.
     */
    private ViewPager.f pageChangeListener = new ViewPager.f(){
        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void b(int position) {
            // With four tips the last index is 4 - 1 = 3, so the button appears only on the fourth
            // tip.
            if (position == tipsAdapter.getCount()-1) {
                backButton.setVisibility(View.VISIBLE);
                // A fresh click listener replaces the old one each time the last page is reached;
                // every one of them just closes the activity.
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       finish();
                    }
                });
            } else {
               // INVISIBLE, unlike GONE, keeps the button's layout space, so the surrounding
               // layout does not shift as pages change.
               backButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void a(int state) {

        }
    };

    /**
     * Maps pager positions 0 to 3 to tip fragments, and count fixes the page total at four.
     */
    public class TipsPagerAdapter extends m{
        private int count = 4;

        public TipsPagerAdapter(j fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new Bundle is built on each call; a position outside 0 to 3 leaves it empty but
            // still yields a fragment.
            Bundle bundle = new Bundle();
            switch (position){
                case 0:
                    bundle.putInt(InstructionWithVideoFragment.titleIdKey, R.string.kc_obd_positioning_tip1_title);
                    bundle.putInt(InstructionWithVideoFragment.messageIdKey, R.string.kc_obd_positioning_tip1_message);
                    bundle.putInt(InstructionWithVideoFragment.mediaSourceKey, R.raw.tip_plate_rotation);
                    // The first three tips pass raw video resources, so the image flag stays
                    // false.
                    bundle.putBoolean(InstructionWithVideoFragment.shouldDisplayImageKey, false);
                    break;
                case 1:
                    bundle.putInt(InstructionWithVideoFragment.titleIdKey, R.string.kc_obd_positioning_tip2_title);
                    bundle.putInt(InstructionWithVideoFragment.messageIdKey, R.string.kc_obd_positioning_tip2_message);
                    bundle.putInt(InstructionWithVideoFragment.mediaSourceKey, R.raw.tip_lens_rotation);
                    bundle.putBoolean(InstructionWithVideoFragment.shouldDisplayImageKey, false);

                    break;
                case 2:
                    bundle.putInt(InstructionWithVideoFragment.titleIdKey, R.string.kc_obd_positioning_tip3_title);
                    bundle.putInt(InstructionWithVideoFragment.messageIdKey, R.string.kc_obd_positioning_tip3_message);
                    bundle.putInt(InstructionWithVideoFragment.mediaSourceKey, R.raw.tip_tilt_angle);
                    bundle.putBoolean(InstructionWithVideoFragment.shouldDisplayImageKey, false);

                    break;
                case 3:
                    bundle.putInt(InstructionWithVideoFragment.titleIdKey, R.string.kc_obd_positioning_tip4_title);
                    bundle.putInt(InstructionWithVideoFragment.messageIdKey, R.string.kc_obd_positioning_tip4_message);
                    // The fourth tip puts a drawable id under the same media key and sets the
                    // image flag to true, so the fragment can tell which kind of id it received.
                    bundle.putInt(InstructionWithVideoFragment.mediaSourceKey, R.drawable.kc_100_magnetic_personality);
                    bundle.putBoolean(InstructionWithVideoFragment.shouldDisplayImageKey, true);
                default:
                    break;
            }
            return InstructionWithVideoFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            // This must match the cases in getItem: raising it without adding a case gives pages
            // built from an empty Bundle.
            return count;
        }
    }
}
