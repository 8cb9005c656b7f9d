package com.ixvetra.wex.issgroup.kiosk

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvetra.wex.issgroup.kiosk.device.CardReader

/**
 * Reads cards while [owner] is resumed and reports them to [listener] on the main thread. It
 * follows the owner's lifecycle by itself, so the owner need not keep it.
 */
class KioskManager(
    private val context: Context,
    private val listener: CardListener,
    owner: LifecycleOwner
) : DefaultLifecycleObserver, CardReader.Listener {
    private val reader = CardReader.getDefault(context)

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        reader.open(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        reader.close()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onCardPresent(cardId: String) {
        ContextCompat.getMainExecutor(context).execute { listener.cardAppeared(cardId) }
    }

    override fun onCardRemoved(cardId: String) {
        ContextCompat.getMainExecutor(context).execute { listener.cardDisappeared(cardId) }
    }
}
