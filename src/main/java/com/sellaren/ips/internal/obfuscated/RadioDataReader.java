/*
 * Supplies radios, per-link sample layout, link id resolver, link graph, settings and closable
 * level readers.
 */
package com.sellaren.ips.internal.obfuscated;

public interface RadioDataReader {
    QuantityContainer2 getRadios();

    ObjectMap<RadioLinkInfo> getLinkInfos();

    IdResolver<LinkId> getLinkResolver();

    LinkGraph getLinkCount();

    RadioSettings2 getSettings();

    RadioLevelsReader getLevelReader();
}
