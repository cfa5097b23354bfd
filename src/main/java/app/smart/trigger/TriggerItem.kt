/*
 * Sealed root of the trigger items, so a when over its subclasses in this package can be
 * exhaustive.
 */
package app.smart.trigger

sealed class TriggerItem
