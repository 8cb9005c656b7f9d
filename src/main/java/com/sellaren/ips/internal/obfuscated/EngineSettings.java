package com.sellaren.ips.internal.obfuscated;

/** The settings a positioning engine is built with. */
public interface EngineSettings {
}
