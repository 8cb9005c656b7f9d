/*
 * Singleton factory that builds a HeadingFromGyroAndCompass, typed as HeadingSource2, starting
 * with declination 0. The second overload also sets the declination from a location and registers
 * one listener before returning, so that source reports from its first samples on.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingSourceFactory {
	public static final HeadingSourceFactory INSTANCE = new HeadingSourceFactory();

	public final HeadingSource2 createHeadingSource(PositioningSettings settings) {
		Intrinsics.checkNotNullParameter(settings, "settings");
		// With this overload the declination stays 0 until setLocationForDeclination is called.
		HeadingSource2 headingSource = (HeadingSource2) (new HeadingFromGyroAndCompass(0.0D, settings));
		return headingSource;
	}

	public final HeadingSource2 createHeadingSource(PositioningSettings settings, GeoCoordinate2D locationFroDeclination, HeadingListener3 headingListener) {
		Intrinsics.checkNotNullParameter(settings, "settings");
		Intrinsics.checkNotNullParameter(locationFroDeclination, "locationFroDeclination");
		Intrinsics.checkNotNullParameter(headingListener, "headingListener");
		HeadingSource2 headingSource = (HeadingSource2) (new HeadingFromGyroAndCompass(0.0D, settings));
		headingSource.setLocationForDeclination(locationFroDeclination);
		headingSource.addListener((HeadingListener3) headingListener);
		return headingSource;
	}

	private HeadingSourceFactory() {
	}
}
