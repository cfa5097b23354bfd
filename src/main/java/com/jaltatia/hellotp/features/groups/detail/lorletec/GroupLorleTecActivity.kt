/*
 * Opens a group's lighting-effects screen inside a navigation host. start() puts the group id into
 * the launching intent, and onCreate sets the layout first so that nav_host exists before
 * setupNavigation looks up its controller. The graph is inflated, given group_lighting_effects as
 * its start destination, and installed with the group id as its arguments.
 */
package com.jaltatia.hellotp.features.groups.detail.lorletec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.kasa_android.R

class GroupLorleTecActivity : TPActivity() {
    
    companion object {
        private val TAG: String = GroupLorleTecActivity::class.java.simpleName

        /**
         * The extra key here must match the one getGroupId reads; for example, start(activity,
         * "g1") later yields a bundle built from Builder("g1").
         */
        fun start(activity: Activity, groupId: String) {
            val intent = Intent(activity, GroupLorleTecActivity::class.java)
            intent.apply {
                putExtra("EXTRA_KEY_GROUP_ID", groupId)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout_navigation)
        setupNavigation()
    }

    private fun getGroupId() : String? {
        // Gives null when the activity was launched without this extra.
        return intent?.getStringExtra("EXTRA_KEY_GROUP_ID")
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.nav_host)
        navGraph = navController.navInflater.inflate(R.navigation.nav_graph_group_lighting_effects)
        navigateToGraph(navController, navGraph)
    }
    
    private fun navigateToGraph(navController: NavController, navGraph: NavGraph) {
        val groupId = getGroupId()
        // The empty bundle is the fallback, so setGraph still receives arguments when no group id
        // was passed.
        var navArguments = Bundle()
        // Set before setGraph so the graph opens at group_lighting_effects regardless of the start
        // destination declared in the graph file.
        navGraph.setStartDestination(R.id.group_lighting_effects)

        if (groupId != null) {
            navArguments = GroupLorleTecFragmentArgs.Builder(groupId).build().toBundle()
        }
        navController.setGraph(navGraph, navArguments)
    }
}
