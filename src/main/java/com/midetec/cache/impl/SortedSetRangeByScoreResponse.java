/*
 * Returns the members of a score-range query, each mapped to its score.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

import java.util.Map;

public class SortedSetRangeByScoreResponse extends Response {
	/**
	 * Declared as a raw Map and read back as Map<String, Double> through an unchecked conversion,
	 * so the key and value types are not enforced when the map is stored.
	 */
	private Map memberScores;

	public Map<String, Double> getMemberScores() {
		return this.memberScores;
	}

	public void setMemberScores(Map<String, Double> memberScores) {
		this.memberScores = memberScores;
	}
}
