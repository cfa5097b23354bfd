/*
 * Builds SmartTemplate objects for three predefined scenes chosen by PredefinedScene.key,
 * returning null for any other key. Each builder sets a manual trigger, a LormeLor action with one
 * SmartThingAction per device category (light, light strip, plug, switch), the scene's localized
 * name and description, image and avatar names, and a shared marketing list. Small helpers produce
 * each device state change: on, off, or on with brightness 5, each with a delay of zero seconds.
 * Nothing is cached, so every call creates new template objects.
 */
package com.jaltatia.iot.kasasmart.view.template

import android.content.Context
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplateMarketing
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

object PredefinedSceneTemplates {

    @JvmStatic
    fun forScene(context: Context, scene: PredefinedScene): SmartTemplate? {
        return when (scene.key) {
            "good_morning_scene" -> goodMorningTemplate(context, scene)
            "good_night_scene" -> goodNightTemplate(context, scene)
            "movie_night_scene" -> movieNightTemplate(context, scene)
            else -> null
        }
    }

    /**
     * Each known key maps to the identical string used as its image name, and any other key gives
     * an empty string.
     */
    private fun imageUrlFor(sceneName: String): String = when (sceneName) {
        "good_morning_scene" -> "good_morning_scene"
        "good_night_scene" -> "good_night_scene"
        "movie_night_scene" -> "movie_night_scene"
        else -> ""
    }

    /**
     * Marketing entries follow the order plug, switch, light, light strip, which differs from the
     * order of the actions.
     */
    private fun defaultMarketingList(): List<SmartTemplateMarketing> = listOf(
        EnumIoTCategory.PLUG.value(),
        EnumIoTCategory.SWITCH.value(),
        EnumIoTCategory.LIGHT.value(),
        EnumIoTCategory.LIGHT_STRIP.value(),
    ).toMarketingList()

    private fun goodMorningTemplate(context: Context, scene: PredefinedScene): SmartTemplate {
        val trigger = SmartTriggerSetting().apply {
            setManual(true)
        }

        // Good Morning Scene
        val action = LormeLor().apply {
            // Lights and light strips are switched on dimmed, while plugs and switches are simply
            // switched on.
            setThings(listOf(
                dimmedOnAction(EnumIoTCategory.LIGHT.value()),
                dimmedOnAction(EnumIoTCategory.LIGHT_STRIP.value()),
                onAction(EnumIoTCategory.PLUG.value()),
                onAction(EnumIoTCategory.SWITCH.value())
            ))
        }

        return SmartTemplate().apply {
            setTitleImgUrl(imageUrlFor(scene.key))
            setTitleDetailImgUrl(imageUrlFor(scene.key))
            setAvatarUrl("good_morning_scene")
            // scene.name and scene.description are string resource ids resolved through the given
            // Context, so the text follows that Context's locale.
            setTitle(context.getString(scene.name))
            setSubTitle(context.getString(scene.description))
            setName(context.getString(scene.name))
            setTriggerSetting(trigger)
            setActionSetting(action)
            setMarketingUrls(defaultMarketingList())
        }
    }

    private fun goodNightTemplate(context: Context, scene: PredefinedScene): SmartTemplate {
        val trigger = SmartTriggerSetting().apply {
            setManual(true)
        }

        val action = LormeLor().apply {
            // Good night switches all four categories off.
            setThings(listOf(
                offAction(EnumIoTCategory.LIGHT.value()),
                offAction(EnumIoTCategory.LIGHT_STRIP.value()),
                offAction(EnumIoTCategory.PLUG.value()),
                offAction(EnumIoTCategory.SWITCH.value())
            ))
        }

        return SmartTemplate().apply {
            setTitleImgUrl(imageUrlFor(scene.key))
            setTitleDetailImgUrl(imageUrlFor(scene.key))
            setAvatarUrl("SmartSleepMode")
            setTitle(context.getString(scene.name))
            setSubTitle(context.getString(scene.description))
            setName(context.getString(scene.name))
            setTriggerSetting(trigger)
            setActionSetting(action)
            setMarketingUrls(defaultMarketingList())
        }
    }

    private fun movieNightTemplate(context: Context, scene: PredefinedScene): SmartTemplate {
        val trigger = SmartTriggerSetting().apply {
            setManual(true)
        }

        val action = LormeLor().apply {
            // The actions match the good morning template; only the avatar name and the key-based
            // image names differ.
            setThings(listOf(
                dimmedOnAction(EnumIoTCategory.LIGHT.value()),
                dimmedOnAction(EnumIoTCategory.LIGHT_STRIP.value()),
                onAction(EnumIoTCategory.PLUG.value()),
                onAction(EnumIoTCategory.SWITCH.value())
            ))
        }

        return SmartTemplate().apply {
            setTitleImgUrl(imageUrlFor(scene.key))
            setTitleDetailImgUrl(imageUrlFor(scene.key))
            setAvatarUrl("movie_night_scene")
            setTitle(context.getString(scene.name))
            setSubTitle(context.getString(scene.description))
            setName(context.getString(scene.name))
            setTriggerSetting(trigger)
            setActionSetting(action)
            setMarketingUrls(defaultMarketingList())
        }
    }

    /**
     * The desired state map holds only the "on" key set to true.
     */
    private fun onAction(category: String): SmartThingAction {
        return SmartThingAction().apply {
            setCategory(category)
            setStateDesired(mapOf("on" to true))
            setDelaySeconds(0)
        }
    }

    private fun offAction(category: String): SmartThingAction {
        return SmartThingAction().apply {
            setCategory(category)
            setStateDesired(mapOf("on" to false))
            setDelaySeconds(0)
        }
    }

    private fun dimmedOnAction(category: String): SmartThingAction {
        return SmartThingAction().apply {
            setCategory(category)
            // Adds a brightness value of 5 next to the "on" flag, unlike onAction.
            setStateDesired(mapOf("on" to true, "brightness" to 5))
            setDelaySeconds(0)
        }
    }

    /**
     * Creates one marketing entry per category, and every entry gets the same fixed URL.
     */
    private fun List<String>.toMarketingList(): List<SmartTemplateMarketing> {
        return map { category ->
            SmartTemplateMarketing().apply {
                setCategory(category)
                setUrl("https://www.homedevices.example")
            }
        }
    }
}
