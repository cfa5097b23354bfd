/*
 * Hosts the scene light picker and carries its data in and out as JSON string extras. start
 * serializes the launch data with a Gson that records the concrete TraitSet subtype. setupFragment
 * reads that type back to choose the color fragment or the brightness-only fragment. The fragment
 * ends the screen by calling putResult and finishing, and the caller then reads the state with
 * getResult and the id with getSceneId.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import widgetutil.RequestCodes;
import com.jaltatia.common.RuntimeTypeAdapterFactory;
import com.jaltatia.kasa_android.R;

public class SceneLightControlActivity extends TPActivity {
	public static final int REQUEST_CODE = RequestCodes.next();
	private static final String EXTRA_KEY_SCENE_LIGHT_CONTROL_VIEW_MODEL =
			"EXTRA_KEY_SCENE_LIGHT_CONTROL_VIEW_MODEL";
	private static final String EXTRA_KEY_SCENE_LIGHT_CONTROL_RESULT_DATA =
			"EXTRA_KEY_SCENE_LIGHT_CONTROL_RESULT_DATA";
	private static final String EXTRA_KEY_SCENE_LIGHT_CONTROL_ID =
			"EXTRA_KEY_SCENE_LIGHT_CONTROL_ID";

	private AbstractSceneLightControlFragment currentFragment;

	public static void start(Activity activity, SceneLightLaunchData launchData) {
		Intent intent = new Intent(activity, SceneLightControlActivity.class);
		intent.putExtra(
				EXTRA_KEY_SCENE_LIGHT_CONTROL_VIEW_MODEL,
				createGson().toJson(launchData)
		);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public static LightStateHolder getResult(Intent data) {
		// Returns null for a null intent or for an empty or absent extra.
		LightStateHolder result = null;
		if (data != null) {
			String json = data.getStringExtra(EXTRA_KEY_SCENE_LIGHT_CONTROL_RESULT_DATA);
			if (!TextUtils.isEmpty(json)) {
				result = new Gson().fromJson(json, LightStateHolder.class);
			}
		}

		return result;
	}

	public static String getSceneId(Intent data) {
		// A null intent gives an empty string, and an intent without the extra gives null.
		return data != null
				? data.getStringExtra(EXTRA_KEY_SCENE_LIGHT_CONTROL_ID)
				: "";
	}

	public static Intent putResult(
			Intent intent,
			String sceneId,
			LightStateHolder lightStateHolder) {
		// Mutates and returns the same intent.
		intent.putExtra(EXTRA_KEY_SCENE_LIGHT_CONTROL_ID, sceneId);
		intent.putExtra(EXTRA_KEY_SCENE_LIGHT_CONTROL_RESULT_DATA,
				new Gson().toJson(lightStateHolder));
		return intent;
	}

	@Override
	public void onBackPressed() {
		// When a fragment is present, back never reaches super, because the fragment's submit
		// finishes the activity itself.
		if (currentFragment != null) {
			currentFragment.onBackRequested();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base_layout);

		setupFragment();
	}

	private static Gson createGson() {
		RuntimeTypeAdapterFactory typeFactory = RuntimeTypeAdapterFactory
				.of(TraitResolver.TraitSet.class)
				.registerSubtype(TraitResolver.ColorTraits.class)
				.registerSubtype(TraitResolver.BrightnessTraits.class)
				.registerSubtype(TraitResolver.ColorTemperatureTraits.class);

		return new GsonBuilder()
				.disableHtmlEscaping()
				.registerTypeAdapterFactory(typeFactory)
				.create();
	}

	private SceneLightLaunchData getViewModel() {
		String json = getIntent().getStringExtra(EXTRA_KEY_SCENE_LIGHT_CONTROL_VIEW_MODEL);
		// A missing or empty extra yields null, so the activity expects to be launched through
		// start.
		return !TextUtils.isEmpty(json)
				? createGson().fromJson(json, SceneLightLaunchData.class)
				: null;
	}

	private void setupFragment() {
		SceneLightLaunchData viewModel = getViewModel();
		TraitResolver.TraitSet deviceType = viewModel.getDeviceType();
		String tag = "";
		// Color and color-temperature devices share the color fragment, and brightness-only
		// devices get the plain one. Any other type adds no fragment, so back keeps its default
		// behavior.
		if (deviceType instanceof TraitResolver.ColorTraits
				|| deviceType instanceof TraitResolver.ColorTemperatureTraits) {
			currentFragment = SceneColorLightControlFragment.newInstance(viewModel);
			tag = SceneColorLightControlFragment.TAG2;
		} else if (deviceType instanceof TraitResolver.BrightnessTraits) {
			currentFragment = SceneLightControlFragment.newInstance(viewModel);
			tag = SceneLightControlFragment.TAG3;
		}

		if (currentFragment != null) {
			// After recreation, the fragment manager already holds the fragment under this tag.
			// Reusing it avoids adding a second copy, and the new instance is dropped.
			Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
			if (existing instanceof AbstractSceneLightControlFragment) {
				currentFragment = (AbstractSceneLightControlFragment) existing;
				// The launch data is a field, not an argument, so the restored fragment needs it again.
				currentFragment.setViewModel(viewModel);
			}
			showFragment(currentFragment, tag);
		}
	}

	private void showFragment(Fragment f, String tag) {
		FragmentManager manager = getSupportFragmentManager();
		if (f.isAdded()) {
			manager.beginTransaction()
					.show(f)
					.commit();
		} else {
			// Adding under the tag is what lets the lookup in setupFragment find the fragment
			// later.
			manager.beginTransaction()
					.add(R.id.content, f, tag)
					.commit();
		}
	}
}
