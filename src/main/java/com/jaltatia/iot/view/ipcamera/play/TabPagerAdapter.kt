/*
 * Serves fragments and titles to a ViewPager from two parallel lists, indexed by page position.
 * The page count comes from the fragment list alone, so titles needs at least as many entries.
 */
package com.jaltatia.iot.view.ipcamera.play

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 页面Pager适配器
 */
internal class TabPagerAdapter(
        private val fragments: ArrayList<Fragment>,
        private val titles: ArrayList<CharSequence>,
        fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
