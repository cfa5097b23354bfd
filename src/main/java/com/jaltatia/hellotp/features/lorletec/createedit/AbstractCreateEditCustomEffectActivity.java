package com.jaltatia.hellotp.features.lorletec.createedit;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.kasa_android.R;

import app.resources4.NavGraphIds;

/**
 * Hosts the navigation graph of a custom effect being created or edited. The device, effect and
 * group ids come from the starting intent ("device_id", "effect_id", "group_id"); each subclass
 * picks the start page and its arguments in setupNavGraph.
 *
 * @param <D> the effect data of the screen
 * @param <P> the presenter contract of the screen
 */
public abstract class AbstractCreateEditCustomEffectActivity<D, P> extends TPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout_navigation);
        NavController navController = Navigation.findNavController(this, R.id.nav_host);
        NavGraph navGraph = navController.getNavInflater().inflate(getNavGraphId());
        setupNavGraph(navController, navGraph);
    }

    protected int getNavGraphId() {
        return NavGraphIds.nav_graph_custom_effect_create_edit;
    }

    /**
     * Sets the start destination and the graph on the controller.
     */
    protected abstract void setupNavGraph(NavController navController, NavGraph navGraph);

    /**
     * Null when the activity was started without it, as are the other ids. (Not getDeviceId,
     * which Context already declares.)
     */
    public String getTargetDeviceId() {
        return getIntent().getStringExtra("device_id");
    }

    public String getEffectId() {
        return getIntent().getStringExtra("effect_id");
    }

    public String getGroupId() {
        return getIntent().getStringExtra("group_id");
    }
}
