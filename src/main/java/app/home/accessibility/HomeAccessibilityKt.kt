/*
 * Attaches accessibility descriptions and hints to home-screen views through the defaultDelegate
 * builder. Each view-taking method does nothing for a null view; otherwise it chains calls on the
 * view's delegate. Most of these calls pass Button's class name, then a description lambda built
 * from string resources, child TextView text or arguments, and sometimes a hint lambda. Several
 * texts are combined with joinStrings, and a missing child TextView contributes an empty string.
 * The class holds no state of its own.
 */
package app.home.accessibility

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.model2.SmartState
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class HomeAccessibility {

    companion object {

        /** Whether the system font scale is larger than the default. */
        fun isLargeFontScale(context: Context?): Boolean {
            // Without a context there is no configuration to read, so the answer defaults to
            // false.
            if (context == null) return false
            // 1.0 is the default scale, so 1.15 returns true, while exactly 1.0 or smaller scales
            // such as 0.85 return false.
            return context.resources.configuration.fontScale > 1.0
        }

        @JvmStatic
        fun setHomeFamilyAccessibility(view: View?, checked: Boolean) {
            if (view != null) {
                // The checked flag goes to setHeading after the description is set, so the heading
                // state follows the caller's flag.
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description {
                        // Reads the family name from the child tv_family_name; if that view or its
                        // text is missing, the description is an empty string.
                        view.findViewById<TextView>(R.id.tv_family_name)?.text?.toString() ?: ""
                    }
                    .setHeading(checked)
            }
        }

        @JvmStatic
        fun setManagerSettingsAccessibility(view: View?) {
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description { view.resources.getString(R.string.home_manager_settings) }
            }
        }

        @JvmStatic
        fun setMainHomeAccessibility(view: View?) {
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description {
                        val homeText = view.resources.getString(R.string.main_home)
                        // Combines the fixed main_home label with the current title from
                        // title_scale_scroll_view, which is empty when that child is absent.
                        val titleText =
                            view.findViewById<TextView>(R.id.title_scale_scroll_view)?.text?.toString() ?: ""
                        joinStrings(homeText, titleText)
                    }
                    .withHint { view.resources.getString(R.string.hint_home_switch_family) }
            }
        }

        @JvmStatic
        fun setMeAccessibility(view: View?, firmwareUpdateAvailable: Boolean, hasFeatureUpdate: Boolean) {
            if (view != null) {
                // No class name is set here, unlike most other methods in this class.
                view.defaultDelegate()
                    .description { view.resources.getString(R.string.main_me) }
                    .withHint {
                        // Each update notice contributes text only when its flag is set. Otherwise
                        // an empty string is passed to joinStrings.
                        val firmwareText = if (firmwareUpdateAvailable) {
                            view.resources.getString(R.string.desc_me_firmware_update_available)
                        } else {
                            ""
                        }
                        val featureText = if (hasFeatureUpdate) {
                            view.resources.getString(R.string.desc_me_new_features)
                        } else {
                            ""
                        }
                        // With both flags true the hint joins both notices; with both false
                        // joinStrings receives two empty strings.
                        joinStrings(firmwareText, featureText)
                    }
            }
        }

        @JvmStatic
        fun setTalkTextAccessibility(view: View?, talkText: String) {
            // talkText is used as given, so the caller must supply the final text to be spoken.
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description { talkText }
            }
        }

        @JvmStatic
        fun setRetryRefreshAccessibility(view: View?) {
            if (view != null) {
                // Pairs the unstable-network description with a hint about swiping down to retry
                // the refresh.
                view.defaultDelegate()
                    .description { view.resources.getString(R.string.home_network_unstable) }
                    .withHint { view.resources.getString(R.string.hint_home_swipe_down_to_retry_refreshing) }
            }
        }

        /** "房间设置" 无障碍 */
        @JvmStatic
        fun setRoomSettingsAccessibility(view: View?) {
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description { view.resources.getString(R.string.room_settings) }
            }
        }

        /** "智能快捷方式" 无障碍 */
        @JvmStatic
        fun setBrileNiaAccessibility(view: View?, smartState: SmartState?) {
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description {
                        val shortcutText = view.resources.getString(R.string.smart_shortcut)
                        val nameText = view.findViewById<TextView>(R.id.tv_name)?.text?.toString() ?: ""
                        // A null smartState is handled like a disabled one, and both add the
                        // smart_not_enabled text; an enabled state adds an empty string.
                        val stateText = if (smartState == null || !smartState.isEnabled()) {
                            view.resources.getString(R.string.smart_not_enabled)
                        } else {
                            ""
                        }
                        // The parts go in this order: shortcut label, shortcut name from tv_name,
                        // then state text.
                        joinStrings(shortcutText, nameText, stateText)
                    }
            }
        }

        /** "查看全部" 无障碍 */
        @JvmStatic
        fun setViewAllAccessibility(view: View?) {
            // Follows the same pattern as setRoomSettingsAccessibility, with the view_all string
            // as the whole description.
            if (view != null) {
                view.defaultDelegate()
                    .withClassName(Button::class.java.name)
                    .description { view.resources.getString(R.string.view_all) }
            }
        }
    }
}
