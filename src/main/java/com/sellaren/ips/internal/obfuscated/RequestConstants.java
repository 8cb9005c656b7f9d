/*
 * Holds two enums: whether a request blocks, and the states a request can be in, from NOT_QUEUED
 * to DONE or FAILED.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract class RequestConstants
{
    public enum BlockingMode
    {
        BLOCKING, 
        NON_BLOCKING;
    }
    
    public enum RequestState
    {
        NOT_QUEUED, 
        QUEUED, 
        PROCESSING, 
        TIMEOUT, 
        DONE, 
        FAILED;
    }
}
