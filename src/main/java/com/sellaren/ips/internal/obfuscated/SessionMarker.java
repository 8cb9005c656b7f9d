/*
 * Declares no members, so its instances hold no state and differ only by identity.
 */
package com.sellaren.ips.internal.obfuscated;

public class SessionMarker {}
