package com.sellaren.ips.internal.obfuscated;

/**
 * Seven numeric settings that the default motion computers are built from.
 */
public interface MotionSettings {
    double getParameter1();

    double getParameter2();

    double getParameter3();

    double getParameter4();

    double getParameter5();

    double getParameter6();

    double getParameter7();
}
