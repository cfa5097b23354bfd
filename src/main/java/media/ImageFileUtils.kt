/*
 * Saves a Bitmap as an image in the shared DCIM folder, under an app subfolder, through
 * MediaStore, and reports the outcome through optional callbacks. saveImageToDCIM first has
 * insertMediaImage create a MediaStore row and return its Uri. It then writes the compressed
 * bitmap to that Uri, using a format chosen from the file extension. Finally, finishPendingImage
 * completes the entry. On API 29+ the row is created pending with a relative path and is later
 * unpended. Below 29 a concrete file path is chosen, renamed with "(n)" suffixes while taken, and
 * handed back through FileHolder so the finishing step can record its size and request a media
 * scan.
 */
package media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.jaltatia.hellotp.util.AppLog
import java.io.File
import java.util.Locale

/**
 * Subfolder under DCIM that every saved image goes into, optionally followed by a caller-given
 * suffix.
 */
private const val APP_FOLDER_NAME = "Tapo"

private val DCIM_DIRECTORY = Environment.DIRECTORY_DCIM

/**
 * Relative path written to RELATIVE_PATH on API 29+, for example "DCIM/<folder>".
 */
private val TAPO_DCIM_PATH = "$DCIM_DIRECTORY${File.separator}$APP_FOLDER_NAME"

/**
 * 保存图片文件到DCIM目录
 * @param context 上下文
 * @param image 要保存的图片
 * @param filename 保存后图片的文件名称
 * @param folderSuffix 保存的文件路径后缀
 */
fun saveImageToDCIM(
    context: Context,
    image: Bitmap,
    filename: String,
    folderSuffix: String?,
    compressQuality: Int = 100,
    afterSuccess: (() -> Unit)? = null,
    afterError: ((Throwable) -> Unit)? = null,
) {
    val contentResolver = context.contentResolver
    // Stays null on API 29+; below 29 insertMediaImage fills it with the final file so the
    // finishing step can read its length and path.
    val fileHolder = FileHolder()
    val imageUri = insertMediaImage(contentResolver, filename, folderSuffix, fileHolder)
    // Null means the directory could not be created or the resolver insert returned null, so no
    // stream is opened and nothing needs deleting.
    if (imageUri == null) {
        AppLog.error("ImageFileUtils", "saveImageToDCIM error: image uri == null")
        afterError?.invoke(Throwable("saveImageToDCIM error: image uri == null"))
        return
    }
    // Stream opening, compression and the finishing update all run inside runCatching, so an
    // exception from any of them lands in the error branch below.
    val outputResult = runCatching {
        val compressFormat = getCompressFormat(filename)
        contentResolver.openOutputStream(imageUri)?.use { stream ->
            image.compress(compressFormat, compressQuality, stream)
        }?.let {
            // Runs after the stream is closed, once compress has written and flushed the bytes.
            finishPendingImage(imageUri, context, contentResolver, fileHolder.file)
        }
    }
    when (val error = outputResult.exceptionOrNull()) {
        null -> afterSuccess?.invoke()
        else -> {
            // Removes the half-written row; its own failure is swallowed so afterError still
            // receives the original error.
            runCatching { contentResolver.delete(imageUri, null, null) }
            afterError?.invoke(error)
        }
    }
}

private fun insertMediaImage(
    contentResolver: ContentResolver,
    imageName: String,
    imagePathSuffix: String?,
    fileHolder: FileHolder?,
): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        // MediaStore date columns hold seconds, so milliseconds are divided, e.g. 1500 ms becomes
        // 1.
        val now = System.currentTimeMillis() / 1000
        put(MediaStore.Images.Media.DATE_ADDED, now)
        put(MediaStore.Images.Media.DATE_MODIFIED, now)
    }
    val externalUri: Uri
    // IS_PENDING = 1 keeps the new item hidden from other apps until finishPendingImage sets it
    // back to 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // With suffix "clips" the path becomes "DCIM/<folder>/clips".
        val imagePath =
            if (imagePathSuffix != null) "$TAPO_DCIM_PATH${File.separator}$imagePathSuffix" else TAPO_DCIM_PATH
        values.apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            put(MediaStore.Images.Media.RELATIVE_PATH, imagePath)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        AppLog.d("ImageFileUtils", "insertMediaImage API >= 29 image file relative path: $imagePath")

        externalUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        val dcimDir = Environment.getExternalStoragePublicDirectory(DCIM_DIRECTORY)
        var folderName = APP_FOLDER_NAME
        if (imagePathSuffix != null) folderName = "$APP_FOLDER_NAME${File.separator}$imagePathSuffix"
        val dir = File(dcimDir, folderName) // /dcim/Tapo
        // Checking exists first keeps an already present directory from failing, since mkdirs
        // returns false when nothing was created.
        if (!dir.exists() && !dir.mkdirs()) {
            AppLog.error("ImageFileUtils", "insertMediaImage error: Cannot create directory: $dir")
            return null
        }
        var file = File(dir, imageName)
        // 处理文件名重复的情况
        var index = 1
        val fileNameWithoutExt = file.nameWithoutExtension
        val fileExt = file.extension
        // Each try appends the next index to the base name: if "a.jpg" is taken it tries
        // "a(1).jpg", then "a(2).jpg", and so on.
        while (queryMediaImage(contentResolver, file.absolutePath) != null) {
            file = File(dir, "$fileNameWithoutExt($index).$fileExt")
            index++
        }
        values.apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            // On these versions the DATA column carries the absolute path that MediaStore records
            // for the row.
            put(MediaStore.Images.Media.DATA, file.absolutePath)
        }
        fileHolder?.file = file
        AppLog.d("ImageFileUtils", "insertMediaImage API < 29 image file path: ${file.absolutePath}")
        externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    return contentResolver.insert(externalUri, values)
}

/**
 * 查找图片
 */
private fun queryMediaImage(contentResolver: ContentResolver, imagePath: String): Uri? {
    var imageUri: Uri?
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val file = File(imagePath)
        if (file.canRead() && file.exists()) {
            imageUri = Uri.fromFile(file)
            AppLog.d("ImageFileUtils", "queryMediaImage28 : path: $imagePath exists")
        } else {
            // The "?" placeholder is bound to imagePath through the selection args.
            val selection = MediaStore.Images.Media.DATA + " == ?"
            val projection = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA)
            // 若第一个参数对应的值已经在数据库中存在，则返回uri，否则返回null
            imageUri = null
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                arrayOf(imagePath),
                null
            )?.use { c ->
                if (c.moveToNext()) {
                    // getColumnIndexOrThrow throws if _ID is absent from the cursor, but it is
                    // always in the projection above.
                    val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                    val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    imageUri = ContentUris.withAppendedId(queryUri, id)
                    AppLog.d("ImageFileUtils", "queryMediaImage28: moveToNext: $imagePath exists uri: $imageUri")
                }
            }
        }
    } else {
        // Android Q以上版本，不需要这种方式查询了
        imageUri = null
    }
    return imageUri
}

private fun getCompressFormat(filename: String): Bitmap.CompressFormat {
    // Lowercasing lets "Shot.JPEG" match ".jpeg" and yield JPEG; any unrecognized extension falls
    // back to PNG.
    val fileName = filename.lowercase(Locale.getDefault())
    return when {
        fileName.endsWith(".png") -> Bitmap.CompressFormat.PNG
        fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG
        fileName.endsWith(".webp") -> {
            // WEBP_LOSSLESS only exists from API 30, so older versions use the plain WEBP
            // constant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSLESS
            } else {
                Bitmap.CompressFormat.WEBP
            }
        }
        else -> Bitmap.CompressFormat.PNG
    }
}

/**
 * Finish pending process of insert image to DCIM:
 * 1. API 29+: update pending process flag to 0
 * 2. below API 29: update the size and broadcast a media scan of the saved image
 */
private fun finishPendingImage(uri: Uri, context: Context, contentResolver: ContentResolver, file: File?) {
    val values = ContentValues()
    // Clearing IS_PENDING makes the written image visible to other apps.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        contentResolver.update(uri, values, null, null)
    } else {
        file?.let { values.put(MediaStore.Images.Media.SIZE, file.length()) }
        contentResolver.update(uri, values, null, null)
        // Scans the file Uri when a file is known, otherwise falls back to the content Uri.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, file?.let { Uri.fromFile(it) } ?: uri))
    }
}

/**
 * 持有一个可替换的文件引用。
 */
private class FileHolder(var file: File? = null)
