package com.jaltatia.hellotp.features.rules.rulelist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jaltatia.hellotp.activity.TPActivity
import resources.R

class RuleListActivity : TPActivity() {

    /**
     * Entry point for opening the rule list; the activity takes no extras, so only a caller
     * activity is needed.
     */
    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, RuleListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)
        // The fragment is added on first create only, as it is restored after recreation, and is
        // registered under its TAG so it can be found later.
        if (savedInstanceState == null) {
            val ruleListFragment = RuleListFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.content, ruleListFragment, RuleListFragment.TAG)
                .commit()
        }
    }

}
