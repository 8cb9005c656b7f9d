package com.sellaren.ips.internal.obfuscated;

import java.io.File;

/**
 * A map file's type is its name's extension: "sln" (a building map), "slr" (a building map with
 * its radio map) or "slrt1" (a zip of a building map and its radio levels).
 */
public final class MapFileTypes {
    private MapFileTypes() {
    }

    /**
     * The text after the name's last dot, or "" when there is none.
     */
    public static String detect(File mapFile) {
        String name = mapFile.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
