/*
 * Maps each cache data format to a short lowercase tag; fromType turns a tag back into its
 * constant.
 */
package com.midetec.cache.impl;

public enum DataFormatType {
	PLAIN_TEXT("text"), JSON("json"), PROTOCOL_BUFFER("protobuf");

	private final String type;

	private DataFormatType(String value) {
		this.type = value;
	}

	/**
	 * Compares with exact, case-sensitive equality against each tag, not the constant name: "json"
	 * gives JSON, while "JSON" throws. A null tag returns null instead of throwing.
	 */
	public static DataFormatType fromType(String type) {
		if (type == null) return null;
		DataFormatType[] types = values();
		int count = types.length;
		for (int i = 0; i < count; ++i) {
			DataFormatType dft = types[i];

			if (type.equals(dft.getType())) return dft;
		}
		throw new IllegalArgumentException("Cannot create enum from " + type + " value!");
	}

	public String getType() {
		return this.type;
	}

	/**
	 * Returns the tag instead of the constant name, so toString and fromType round-trip.
	 */
	public String toString() {
		return this.type;
	}
}
