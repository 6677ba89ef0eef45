/*
 * Answers FileSystem's directories with the Context's private files and cache folders, read again
 * on each access.
 */
package androidplatform

import android.content.Context
import platform.FileSystem
import java.io.File

class AndroidFileSystem(private val context: Context) : FileSystem {
    override val filesDir: File get() = context.filesDir
    override val cacheDir: File get() = context.cacheDir
}
