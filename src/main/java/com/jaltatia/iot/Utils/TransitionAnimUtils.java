/*
 * Maps a transition code to an enter and exit animation pair: 0 gives slide right-to-left, 1
 * pop-up, 2 the platform fade, 3 fragment in from the right, and 4 fragment in from the left.
 */
package com.jaltatia.iot.Utils;

import com.jaltatia.kasa_android.R;

public class TransitionAnimUtils {

    public static int[] getTransitionAnimations(int transitionAnimation) {
        int [] anime = new int[2];
        // Any other code leaves both entries at 0, so the caller receives a pair of zero ids.
        if (transitionAnimation == 0) {
            anime[0] = R.anim.slide_in_right;
            anime[1] = R.anim.slide_out_left;
        } else if (transitionAnimation == 1) {
            anime[0] = R.anim.pop_up_in;
            anime[1] = R.anim.pop_up_out;
        } else if(transitionAnimation == 2){
            anime[0] = android.R.anim.fade_in;
            anime[1] = android.R.anim.fade_out;
        } else if (transitionAnimation == 4) {
            anime[0] = R.anim.fragment_in_left;
            anime[1] = R.anim.fragment_out_right;
        } else if (transitionAnimation == 3) {
            anime[0] = R.anim.fragment_in_right;
            anime[1] = R.anim.fragment_out_left;
        }

        return anime;
    }
}
