package lightingbase

/**
 * Base of the entries in the lighting pickers; the adapters flip [selected] as the user picks one.
 */
open class LightingItem(var selected: Boolean)
