package com.sellaren.ips.internal.obfuscated;

/**
 * The root of the SDK's API request types.
 */
public abstract class BaseRequest {
}
