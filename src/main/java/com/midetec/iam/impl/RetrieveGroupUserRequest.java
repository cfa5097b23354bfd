/*
 * Request named retrieveGroupUser carrying two separate optional keys, a Long groupId and a String
 * groupName; each stays null unless its setter is called, and neither setter touches the other
 * field.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveGroupUserRequest extends Request {
	private Long groupId;
	private String groupName;

	public Long getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	@Override
	public String getMethod() {
		return "retrieveGroupUser";
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
