package notifications

import android.content.Context
import offline.OfflineAreaNotifier

/** Shows offline area progress as Android notifications built from this context. */
class AndroidOfflineAreaNotifier(val context: Context) : OfflineAreaNotifier
