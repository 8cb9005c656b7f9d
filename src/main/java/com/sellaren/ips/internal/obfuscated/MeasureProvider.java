/*
 * Declares a source of MeasureVector results built from a categorized scan, a list of positioned
 * items and a number, with a count and a reset.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface MeasureProvider {
    int getCount();

    MeasureVector computeVector(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> list, double d);

    MeasureVector computeVectorOrNull(CategorizedRadioScan categorizedRadioScan, List<? extends Positioned> list, double d);

    void reset();
}
