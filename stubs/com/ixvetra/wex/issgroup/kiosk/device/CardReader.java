/*
 * Stand-in for the kiosk's RFID card-reader device and its driver, which are not part of this
 * project. It reports cards to one listener while it is open: present() and remove() are where the
 * device's hardware events would come in, and each is reported once per change.
 */
package com.ixvetra.wex.issgroup.kiosk.device;

import android.content.Context;

public final class CardReader {
    public interface Listener {
        void onCardPresent(String cardId);

        void onCardRemoved(String cardId);
    }

    private static CardReader device;

    private Listener listener;
    private boolean open;
    private String currentCard;

    private CardReader() {
    }

    /** The kiosk has one reader. */
    public static synchronized CardReader getDefault(Context context) {
        if (device == null) device = new CardReader();
        return device;
    }

    public synchronized void open(Listener listener) {
        this.listener = listener;
        open = true;
    }

    public synchronized void close() {
        open = false;
        listener = null;
        currentCard = null;
    }

    /** A card is held to the reader. */
    public synchronized void present(String cardId) {
        if (!open || cardId.equals(currentCard)) return;
        if (currentCard != null) listener.onCardRemoved(currentCard);
        currentCard = cardId;
        listener.onCardPresent(cardId);
    }

    /** The card is taken away. */
    public synchronized void remove() {
        if (!open || currentCard == null) return;
        String cardId = currentCard;
        currentCard = null;
        listener.onCardRemoved(cardId);
    }
}
