package media

import java.io.File

/**
 * 持有一个可替换的文件引用。
 */
private class FileHolder(var file: File? = null)
