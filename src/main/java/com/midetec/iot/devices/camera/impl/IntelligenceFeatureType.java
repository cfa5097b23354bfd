/*
 * Maps five feature constants to int codes 1 through 5, and maps codes back to constants.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.common.schema.Nullable;

public enum IntelligenceFeatureType {
	PERSON(1), BABY_CRY(2), FACE(3),PACKAGE(4),VEHICLE(5);

	@Nullable
	public static IntelligenceFeatureType fromValue(int i) {
		// Scans the constants in declaration order; a code with no match, such as 0 or 6, yields
		// null, so callers must check the result.
		IntelligenceFeatureType[] values = values();
		for (IntelligenceFeatureType intelligenceFeatureType : values) {
			if (intelligenceFeatureType.value == i) {
				return intelligenceFeatureType;
			}
		}
		return null;
	}

	private int value;

	private IntelligenceFeatureType(int i) {
		this.value = i;
	}

	public int getValue() {
		return this.value;
	}
}
