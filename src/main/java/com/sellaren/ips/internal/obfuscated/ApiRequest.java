/*
 * Abstract request base, typed by its response type T, listing the supported HTTP verbs.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract class ApiRequest<T> extends BaseRequest {

    public enum HttpMethod {GET, POST, PUT, DELETE}

}
