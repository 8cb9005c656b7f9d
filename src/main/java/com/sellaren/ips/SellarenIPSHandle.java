package com.sellaren.ips;

/**
 * A client's attachment to the SDK's service; after detach() every call throws.
 */
public interface SellarenIPSHandle extends SellarenIPS {

    void detach();
}
