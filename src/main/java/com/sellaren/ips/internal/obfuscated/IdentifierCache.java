package com.sellaren.ips.internal.obfuscated;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A cache for BeaconIdentifiers to reduce memory consumption.
 *
 * When a subclass of BeaconIdentifier is instantiated it should be
 * registered by calling intern(). It returns either the instance passed
 * in to the method, or an already known instance of an equivalent object
 * in the cache, if there is any. The instances in the cache are wrapped
 * in weak references. This way they can be garbage-collected when they
 * are not used anywhere else.
 */
public class IdentifierCache {

	/**
	 * Values are weak references too. A strong value would keep its own key reachable, and the
	 * entry would never be cleared.
	 */
	private static final WeakHashMap<BeaconIdentifier,WeakReference<BeaconIdentifier>> cache = new WeakHashMap<BeaconIdentifier,WeakReference<BeaconIdentifier>>();

	/**
	 * The typed overloads take the same class lock as the general one and call it re-entrantly.
	 */
	public static synchronized VendorBeacon intern(VendorBeacon obj) {
		return (VendorBeacon)intern((BeaconIdentifier)obj);
	}

	public static synchronized BeaconId2 intern(BeaconId2 obj) {
		return (BeaconId2)intern((BeaconIdentifier)obj);
	}

	public static synchronized EddystoneUidId intern(EddystoneUidId obj) {
		return (EddystoneUidId)intern((BeaconIdentifier)obj);
	}

	public static synchronized SlBeaconName intern(SlBeaconName obj) {
		return (SlBeaconName)intern((BeaconIdentifier)obj);
	}

	public static synchronized GenericBeaconName intern(GenericBeaconName obj) {
		return (GenericBeaconName)intern((BeaconIdentifier)obj);
	}

	/**
	 * Lookup relies on the subclasses' equals and hashCode. A null argument gives null.
	 */
	public static synchronized BeaconIdentifier intern(BeaconIdentifier obj) {

		if (obj == null) {
			return null;
		}
		WeakReference<BeaconIdentifier> ref = cache.get(obj);
		// A cleared reference is treated as a miss and overwritten by the new object.
		if (ref != null) {
			BeaconIdentifier cached = ref.get();
			if (cached != null) {
				return cached;
			}
		}
		// cache miss - update reference
		cache.put(obj, new WeakReference<BeaconIdentifier>(obj));
		return obj;
	}

}
