/*
 * Builds two separate IndividualRecursiveRelativeResidual models with both defaults applied, since
 * mask 3 sets bits 1 and 2.
 */
package com.sellaren.ips.internal.obfuscated;

public final class IndividualRecursiveRelativeModelCollection extends BaseModelCollection {

    public IndividualRecursiveRelativeModelCollection() {
        super(new IndividualRecursiveRelativeResidual((double) 0, (double) 0, 3, null), new IndividualRecursiveRelativeResidual((double) 0, (double) 0, 3, null), null);
    }
}
