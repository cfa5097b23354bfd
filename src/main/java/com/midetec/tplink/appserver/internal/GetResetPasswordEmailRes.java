/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.midetec.tplink.appserver.internal;

class GetResetPasswordEmailRes {

}
