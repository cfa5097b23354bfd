package app.smart.trigger

/**
 * The single item of a manual (run by hand) trigger list.
 */
class ManualTriggerItem : TriggerItem() {
}
