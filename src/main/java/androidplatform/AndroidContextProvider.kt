/*
 * Lets code written against ContextProvider reach an Android Context.
 */
package androidplatform

import android.content.Context
import platform.ContextProvider

class AndroidContextProvider(override val context: Context) : ContextProvider
