package com.sellaren.ips.internal.obfuscated;

/**
 * Callback listener for {@link Source} instances.
 *
 */
public interface SourceListener {
    /**
     * The callback method called with a {@link Source}.
     * 
     * @param scan the {@link Source}
     */
    void onSourceChanged(Source scan);

}
