package platform

import android.content.Context
import java.io.File

/** Where the app keeps its files. */
interface FileSystem {
    val filesDir: File
    val cacheDir: File
}

/** Gives code without a Context of its own the application's. */
interface ContextProvider {
    val context: Context
}

/**
 * Process-wide platform services, set once by the Application.
 */
object Platform {
    lateinit var fileSystem: FileSystem
    lateinit var contextProvider: ContextProvider
}
