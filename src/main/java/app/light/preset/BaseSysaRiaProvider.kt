package app.light.preset

/**
 * The preset provider light detail screens use as is: PresetListBuilder's slots, placeholders and circadian button.
 */
open class BaseSysaRiaProvider : PresetListBuilder()
