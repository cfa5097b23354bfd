/*
 * Empty type with no fields, so a result converted into it keeps nothing.
 */
package com.midetec.tplink.appserver.internal;

class ChangePhoneRes {
}
