/*
 * Concrete adapter that adds nothing to AbstractPagerAdapter, so its pages and fragments come
 * entirely from the given PagerFactory.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.onboarding4.PagerFactory;
import app.onboarding4.PagerListener;

public class DefaultPagerAdapter extends AbstractPagerAdapter {

    public DefaultPagerAdapter(Context context, FragmentManager fm, PagerFactory pageFactory, PagerListener listener) {
        super(context, fm, pageFactory, listener);
    }

}
