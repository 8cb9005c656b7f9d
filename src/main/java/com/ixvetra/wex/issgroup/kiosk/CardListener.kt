package com.ixvetra.wex.issgroup.kiosk

/** Told when a card is held to the kiosk's reader and when it is taken away. */
interface CardListener {
    fun cardAppeared(cardId: String)
    fun cardDisappeared(cardId: String)
}
