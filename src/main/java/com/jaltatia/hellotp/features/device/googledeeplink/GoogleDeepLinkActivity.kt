/*
 * Hosts the Google link screen and swaps its content between a linked fragment and a linking
 * fragment. On a fresh start the caller's boolean extra picks the first fragment. After that, each
 * restart asks the presenter to re-check the link, for instance after returning from the external
 * app that the linking fragment opens, and showLinkStatus swaps the fragment to match. Both paths
 * go through replaceFragment, so only one fragment occupies the content container at a time.
 */
package com.jaltatia.hellotp.features.device.googledeeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.link.LinkStatusPresenter
import app.account.link.LinkStatusApi
import app.account.link.LinkStatusView
import resources.LayoutRes
import app.resources4.ViewIds
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity

class GoogleDeepLinkActivity : AbstractMvpActivity<LinkStatusView, LinkStatusApi>(), LinkStatusView {

    companion object {
        /**
         * The extra key written here must match the one read in openInitialFragment.
         */
        fun start(activity: Activity, isLinked: Boolean) {
            val intent = Intent(activity, GoogleDeepLinkActivity::class.java)
            intent.putExtra("KASA_LINKED_GOOGLE", isLinked)
            activity.startActivity(intent)
        }
    }

    override fun createPresenter(): LinkStatusApi {
        return LinkStatusPresenter()
    }

    override fun showLinkStatus(isLinked: Boolean) {
        if (isLinked) {
            replaceFragment(GoogleDeepLinkedFragment(), GoogleDeepLinkedFragment.TAG)
        } else {
            replaceFragment(GoogleDeepLinkingFragment(), GoogleDeepLinkingFragment.TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_base_layout)
        // On recreation the fragment manager restores the previous fragment itself, so the initial
        // one is added only on first creation.
        if (savedInstanceState == null) {
            openInitialFragment()
        }
    }

    override fun onRestart() {
        super.onRestart()
        presenter.checkLinked()
    }

    private fun openInitialFragment() {
        val extras = intent.extras
        // A missing extras bundle or missing key both read as not linked.
        val isLinked = extras?.getBoolean("KASA_LINKED_GOOGLE") ?: false
        if (isLinked) {
            replaceFragment(GoogleDeepLinkedFragment(), GoogleDeepLinkedFragment.TAG)
        } else {
            replaceFragment(GoogleDeepLinkingFragment(), GoogleDeepLinkingFragment.TAG)
        }
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        // commitAllowingStateLoss lets a swap requested after onSaveInstanceState go through
        // instead of throwing, at the cost of possibly losing that change on recreation.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.content, fragment, tag)
            .commitAllowingStateLoss()
    }
}
