/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.midetec.iot.events.model.accountfeatures;

public class AccountFeature {
}
