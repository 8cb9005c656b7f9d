package com.sellaren.ips.internal.obfuscated;

/**
 * The likelihood model a radio update scores its residuals with, and how many scorings it has
 * made.
 */
public interface RadioResidualModel {
    int getCount();

    RadioLikelihoodModel getLikelihoodModel();
}
