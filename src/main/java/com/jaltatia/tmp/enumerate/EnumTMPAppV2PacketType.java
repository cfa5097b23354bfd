package com.jaltatia.tmp.enumerate;

/**
 * v2的报文类型
 */
public enum EnumTMPAppV2PacketType {

	/**
	 * 推送报文
	 */
	TYPE_DATA_PUSH,
	/**
	 * 推送响应
	 */
	TYPE_DATA_PUSH_ACK,
	/**
	 * 主动拉取
	 */
	TYPE_DATA_PULL,
	/**
	 * 拉取响应
	 */
	TYPE_DATA_PULL_ACK,

	/**
	 * Fallback value for a packet type that matches none of the four push and pull kinds above.
	 */
	TYPE_UNKNOWN
}
