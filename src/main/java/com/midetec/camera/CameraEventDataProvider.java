/*
 * An empty holder class with an empty nested builder.
 */
package com.midetec.camera;

public class CameraEventDataProvider {

	public static final class CameraEventDataProviderBuilder {
		public CameraEventDataProviderBuilder() {
		}
	}
}
