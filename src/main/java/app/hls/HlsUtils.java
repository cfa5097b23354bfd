/*
 * Helpers for parsing and rewriting HLS playlists and for managing the files they are stored in.
 * parsePlaylist reads playlist text from a URL or a string line by line. Duration, byte-range and
 * encryption state from tag lines carry into the next segment's TimedEntry. replaceLineEnding and
 * replaceUri rebuild text line by line with the same reader setup, and writeText or writeBytes
 * store results after creating parent directories and removing any existing file. Errors are
 * printed and swallowed, so callers get partial or empty results rather than exceptions.
 */
package app.hls;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playlist.Playlist;
import timeline.TimedEntry;

import app.logging2.AppLog;

import org.apache.commons.io.FileUtils;

public class HlsUtils {

	/**
	 * The lazy group captures the first quoted URI value on a line, so URI="k.bin" gives k.bin.
	 */
	private static final Pattern URI_PATTERN = Pattern.compile("URI=\"(.+?)\"");
	private static final Pattern IV_PATTERN = Pattern.compile("");
	private static final Pattern BYTERANGE_PATTERN = Pattern.compile("");
	/**
	 * Captures the number after #EXTINF:, so "#EXTINF:9.009," gives "9.009".
	 */
	private static final Pattern DURATION_PATTERN = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
	/**
	 * The method must be followed by a comma or the line end, so METHOD=AES-128-CTR backtracks to
	 * the longer name instead of matching as AES-128.
	 */
	private static final Pattern METHOD_PATTERN = Pattern.compile("METHOD=(NONE|AES-128|AES-128-CTR|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(?:,|$)");

	/**
	 * Deletes children depth-first before their directory, because File.delete fails on a
	 * non-empty directory; failed deletions are ignored.
	 */
	public static void deleteRecursively(File fileOrDirectory){
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] childFile = fileOrDirectory.listFiles();
				for (int loop = 0; loop < childFile.length; loop++) {
					deleteRecursively(childFile[loop]);
				}
				fileOrDirectory.delete();
			}
		}
	}

	/**
	 * Empties a directory but keeps it; a plain file at the path is deleted instead.
	 */
	public static void clearDirectory(File directory) {
		if (directory.exists()) {
			if (directory.isFile()) {
				directory.delete();
			} else if (directory.isDirectory()) {
				File[] childFile = directory.listFiles();
				for (int loop = 0; loop < childFile.length; loop++) {
					deleteRecursively(childFile[loop]);
				}
			}
		}
	}

	/**
	 * Any IOException is printed and swallowed, so callers cannot tell whether the move happened.
	 */
	public static void moveFile(String oldFile, String newFile) {
		try {
			FileUtils.moveFile(new File(oldFile), new File(newFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析hls播放列表
	 *
	 * @param baseUrl   playlist address prefix, or the playlist text itself when isUrl is false
	 * @param playlist  initial playlist address
	 * @param cryptKey  key for encrypted segments
	 * @param isUrl     whether the playlist is downloaded from baseUrl + sessionId
	 * @param sessionId suffix appended to baseUrl
	 * @return Playlist
	 */
	public static Playlist parsePlaylist(String baseUrl, String playlist, String cryptKey, boolean isUrl, String sessionId) {
		// The given address stays the playlist URL unless a master playlist yields a media URL
		// below.
		Playlist hlsPlaylist = new Playlist();
		hlsPlaylist.setUrl(playlist);
		StringBuilder mediaUrlBuilder = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		// Only downloaded text is treated as a possible master playlist; given text is parsed as a
		// media playlist from the start.
		boolean isMasterPlaylist = isUrl;
		boolean isMediaFounded = false;
		// -1 means unencrypted; key lines set 1 for AES-128 and 2 for AES-128-CTR.
		int encryptionType = -1;
		try {
			String encryptionMethod = "";
			long byteRangeOffset = 0;
			long byteRangeLength = 0;
			float duration = 0;
			// Counts segment lines seen so far and feeds the default IV.
			long filmIndex = 0;
			String iv = null;
			String line;

			if (isUrl) {
				// A non-200 status throws, and the catch below returns the playlist without
				// entries.
				HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + sessionId).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(60 * 1000);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					inputStreamReader = new InputStreamReader(conn.getInputStream());
				} else {
					throw new Exception("server response error");
				}
			} else {
				// When isUrl is false, baseUrl holds the playlist text itself, decoded as UTF-8.
				inputStreamReader = new InputStreamReader(new ByteArrayInputStream(baseUrl.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			}

			bufferedReader = new BufferedReader(inputStreamReader);

			while ((line = bufferedReader.readLine()) != null) {

				// In master mode each non-tag line is appended without a separator, and the first
				// tag line after one ends master mode. For example, the lines #EXTM3U, a.m3u8 and
				// then a tag line set the URL to a.m3u8.
				if (isMasterPlaylist) {
					if (!line.startsWith("#")) {
						mediaUrlBuilder.append(line);
						isMediaFounded = true;
					} else {
						if (isMediaFounded) {
							isMasterPlaylist = false;
							hlsPlaylist.setUrl(mediaUrlBuilder.toString());
							AppLog.logVerboseTagged("URL", mediaUrlBuilder.toString());
						}

					}
				}
				// This also runs for master lines, so the URI lines of a master playlist become
				// entries too.
				if (!line.startsWith("#")) {
					filmIndex++;
					// Encrypted entries need both a method of AES-128 or AES-128-CTR and a caller
					// key; without cryptKey the segment is added as plain.
					if (encryptionType > 0 && cryptKey != null) {
						hlsPlaylist.addEntry(new TimedEntry(line, duration, byteRangeOffset, byteRangeLength, encryptionType, cryptKey, iv));
					} else {
						hlsPlaylist.addEntry(new TimedEntry(line, duration, byteRangeOffset, byteRangeLength));
					}
					// duration and byte range only apply to the segment they precede
					byteRangeOffset = 0;
					byteRangeLength = 0;
					duration = 0;

				} else if (line.startsWith("")) {
					// A method other than the three below, such as SAMPLE-AES, leaves
					// encryptionType at its previous value.
					encryptionMethod = matchGroup(line, METHOD_PATTERN, "");
					iv = matchGroup(line, IV_PATTERN, null);
					// Without an explicit IV, the hex segment count is used: after 26 segments it
					// is "1a".
					if (iv == null) {
						iv = Long.toHexString(filmIndex);
					}

					if (encryptionMethod.equals("AES-128")) {
						encryptionType = 1;
					} else if (encryptionMethod.equals("AES-128-CTR")) {
						encryptionType = 2;
					} else if (encryptionMethod.equals("NONE")) {
						encryptionType = -1;
					}
				}
				if (line.startsWith("#EXTINF")) {
					// line becomes the captured number. An unmatched or bad value only prints the
					// parse error and leaves duration as it was, normally 0 after the last segment
					// reset.
					line = matchGroup(line, DURATION_PATTERN, "");
					try {
						duration = Float.parseFloat(line);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				if (line.startsWith("#EXT-X-BYTERANGE")) {
					line = matchGroup(line, BYTERANGE_PATTERN, "");
					// Expects length@offset, so "1000@2000" gives length 1000 and offset 2000.
					// Text without exactly one @ leaves both values unchanged, and a non-numeric
					// part throws and stops the whole parse.
					String[] byteRangeString = line.split("@");
					if (byteRangeString.length == 2) {
						byteRangeLength = Long.parseLong(byteRangeString[0]);
						byteRangeOffset = Long.parseLong(byteRangeString[1]);
					}
				}
			}

		} catch (Exception e) {
			// Any failure ends parsing, and the playlist returns with the entries read so far.
			e.printStackTrace();
		} finally {
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return hlsPlaylist;
	}

	/**
	 * Rebuilds s line by line, joining with \n and writing no trailing line break, so \r\n endings
	 * become \n; each line passing the suffix check is replaced by rpl_repl. Null input returns
	 * null.
	 */
	public static String replaceLineEnding(String s, String rpl_repl) {
		if (s == null) return null;
		StringBuilder data = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			String line;
			int lineIndex = 0;
			inputStreamReader = new InputStreamReader(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			bufferedReader = new BufferedReader(inputStreamReader);
			while ((line = bufferedReader.readLine()) != null) {

				if (line.endsWith("")) {
					line = rpl_repl;
				}

				// A newline goes before every line except the first, so no trailing separator is
				// written.
				if (lineIndex > 0) {
					data.append("\n");
				}
				data.append(line);

				lineIndex++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data.toString();
	}

	/**
	 * Does the same rebuild as replaceLineEnding, then swaps the first quoted URI value on each
	 * line for uri_repl.
	 */
	public static String replaceUri(String s, String rpl_repl, String uri_repl) {
		if (s == null) return null;
		StringBuilder data = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			String line;
			int lineIndex = 0;
			inputStreamReader = new InputStreamReader(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			bufferedReader = new BufferedReader(inputStreamReader);
			while ((line = bufferedReader.readLine()) != null) {

				if (line.endsWith("")) {
					line = rpl_repl;
				}
				if (line.startsWith("")) {
					// String.replace swaps every occurrence of the old value in the line, not only
					// the one inside the quotes. For example, URI="k.bin" with uri_repl local.key
					// becomes URI="local.key". Lines without URI="..." stay unchanged.
					String oldUri = matchGroup(line, URI_PATTERN, "");
					if (!TextUtils.isEmpty(oldUri)) {
						line = line.replace(oldUri, uri_repl);
					}
				}

				if (lineIndex > 0) {
					data.append("\n");
				}
				data.append(line);
				lineIndex++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data.toString();
	}

	private static String matchGroup(String input, Pattern pattern, String defaultString) {
		Matcher matcher = pattern.matcher(input);
		// Returns capture group 1 of the first match, or defaultString when nothing matches;
		// checkNotNull throws if the match has no group 1 value.
		return matcher.find() ? com.google.android.exoplayer2.util.Assertions.checkNotNull(matcher.group(1)) : defaultString;
	}

	/**
	 * Deleting first means a null byte array leaves no file at the path rather than the old
	 * contents.
	 */
	public static void writeBytes(String pathname, byte[] bytes) {
		File file = new File(pathname);
		if (!file.getParentFile().exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}
		// A null array returns here, after the old file has been removed.
		if (bytes == null) return;
		try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			fileOutputStream.write(bytes);
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any file at pathname with data, written in the platform default charset.
	 */
	public static void writeText(String pathname, String data) {
		File file = new File(pathname);
		if (!file.getParentFile().exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}

		try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
			bw.write(data);
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
