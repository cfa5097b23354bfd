package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

/**
 * Request to remove a group of keys selected by pattern, pattern id, provider and arguments,
 * rather than one exact key.
 */
public class DeletePatternInCacheRequest extends Request {
	/**
	 * The pattern under which we want to delete all the keys
	 */
	private String pattern;

	/**
	 * The specific pattern id that should be deleted - This is more specific than the previous pattern
	 */
	private String patternId;

	/**
	 * The provider for which we want to delete the cache.
	 */
	private String provider;

	/**
	 * The arguments we want to delete
	 */
	private String[] args;


	@Override
	public String getMethod() {
		// This name must equal the key the cache service dispatches on; renaming it breaks routing
		// of this request.
		return "deletePatternInCache";
	}

	public String getPattern() {
		return pattern;
	}

	public String getPatternId() {
		return patternId;
	}

	public String getProvider() {
		return provider;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String[] getArgs() {
		return args;
	}

	/**
	 * Varargs setter: a call with no arguments stores an empty array, not null. The array is kept
	 * as passed, so later changes by the caller show through.
	 */
	public void setArgs(String... args) {
		this.args = args;
	}

}
