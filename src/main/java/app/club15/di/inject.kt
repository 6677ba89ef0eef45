package app.club15.di

import android.content.Context
import org.koin.core.KoinApplication

/**
 * Implemented by the Application that holds the app's Koin graph.
 */
interface KoinApplicationHolder {
    val koinApp: KoinApplication
}

/**
 * Lazily takes a T from the Koin graph of this component's Application.
 */
inline fun <reified T : Any> Context.inject(): Lazy<T> = lazy {
    (applicationContext as KoinApplicationHolder).koinApp.koin.get<T>()
}
