/*
 * Sends audio-processing log messages to the app logger under a tag prefixed with "AudioProcess-",
 * only while the static debug switch is on. The two IfChanged methods drop a message equal to the
 * last one stored for the same tag and id.
 */
package audio.process;

import android.text.TextUtils;

import app.util8.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class AudioLog {
	
	private static boolean debugEnabled= false;
	
	// Last message logged per tag + id, used to suppress repeated messages
	private static Map lastMessages= new HashMap();
	
	public static void logInfo(String tag, String message) {
		
		if (debugEnabled)
			AppLogger.logDebugWithTag("AudioProcess-" + tag, message);
		
	}
	public static void logInfoIfChanged(String tag, String id, String message) {
		
		// The key is tag and id joined with nothing between them. So tag "ab" with id "c" shares a
		// slot with tag "a" with id "bc". Info and error calls also share slots. The message is
		// stored even while debugging is off, so turning debugging on later does not log an
		// unchanged message again.
		final String lastKey= "" + tag + id;
		final String lastMessage= (String) lastMessages.get(lastKey);
		if (!TextUtils.equals(lastMessage, message)) {
			
			lastMessages.put(lastKey, message);
			
			logInfo(tag, message);
		}
		
	}
	
	public static void logErrorIfChanged(String tag, String id, String message) {
		
		final String lastKey= "" + tag + id;
		final String lastMessage= (String) lastMessages.get(lastKey);
		if (!TextUtils.equals(lastMessage, message)) {
			
			lastMessages.put(lastKey, message);
			
			if (debugEnabled) {
				AppLogger.logVerbose("AudioProcess-" + tag, message);
			}
		}
	}
	
}
