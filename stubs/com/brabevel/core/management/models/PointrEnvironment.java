/*
 * Stand-in for the mapping SDK's environments (outside code that can't be had), one for each
 * content archive that Pointr.with copies: PointrContent.zip and its -dev, -qa, -int and -pre
 * variants.
 */
package com.brabevel.core.management.models;

public enum PointrEnvironment {
    PROD, DEV, QA, INT, PRE
}
