/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.midetec.tplink.appserver.internal;

class GetNoticeReq {

}
