/*
 * Groups camera-storage constants in empty nested holder classes and picks the event video file
 * name from a flag.
 */
package com.midetec.camera;

import com.midetec.common.flags.Flags;

public class CameraStorageConstants {

	public static class ActivityType {
		
	}
	
	public static class TableName {

	}

	public static class DefaultValue {
	}
	
	public static class FileFormat {

	}
	
	public static class ContentType {
	}
	
	/**
	 * Returns "video.mov" only when the flag "camera-storage.video-format" is enabled with the
	 * value "mov"; any other state gives "video.mp4".
	 */
	public static String getVideoFileNameForEvent() {
		if(Flags.isEnabledWithValue("camera-storage.video-format","mov")) {
			return "video.mov";
		}

		return "video.mp4";
	}
	
	public static class FileName{
	
	}
}
