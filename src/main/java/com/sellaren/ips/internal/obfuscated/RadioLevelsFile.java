/*
 * Serves per-radio level data out of a zip file that is opened lazily on the first getLevels call.
 * Each call looks up the radio's index in the quantity container, reads the entry named after that
 * index, checks its binary layout and indexes where each link's record starts. It then hands the
 * bytes, that index, the set of links present and the shared link infos to BufferedRadioLevels.
 * close releases the zip only if it was ever opened.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.io.CloseableKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class RadioLevelsFile implements RadioLevelsReader {
    private boolean zipOpened;
    /**
     * Holds a ZipFileLoader, so the file is opened only when zipFile() is first called.
     */
    private final Lazy zipFileLazy;
    private final QuantityContainer2 quantityContainer;
    private final ObjectMap<RadioLinkInfo> radioLinkInfos;

    private final ZipFile zipFile() {
        return (ZipFile) this.zipFileLazy.getValue();
    }

    @Override
    public RadioLevels getLevels(BeaconIdentifier radioId) {
        Intrinsics.checkNotNullParameter(radioId, "radioId");
        int index = this.quantityContainer.getQuantities().getQuantity(radioId).getIndex();
        // The entry name is the radio's index, e.g. index 5 reads radio-levels/5.
        Pair entryAndStream = ZipUtils.openEntry(zipFile(), "radio-levels/" + index);
        ZipEntry levelEntry = (ZipEntry) entryAndStream.getFirst();
        Closeable levelStream = (Closeable) (BufferedInputStream) entryAndStream.getSecond();
        Throwable cause = null;

        BufferedRadioLevels levels;
        try {
            byte[] data = StreamUtils.readBytes((InputStream) (BufferedInputStream) levelStream, (int) levelEntry.getSize());
            // Big-endian layout: link count, then per link its id, level count and levels.
            if (data.length < 4) {
                throw new IllegalStateException("radio levels entry is truncated");
            }
            // Reads the first four bytes as a big-endian int, e.g. 00 00 01 02 gives 258.
            int nLinks = ((data[0] & 0xff) << 24) + ((data[1] & 0xff) << 16) + ((data[2] & 0xff) << 8) + ((data[3] & 0xff) << 0);
            // Each link record needs at least six header bytes, so a 16-byte entry allows at most
            // two links. A negative count, from a set top bit, is rejected too.
            if (nLinks < 0 || nLinks > (data.length - 4) / 6) {
                throw new IllegalStateException("invalid radio link count in radio levels entry");
            }
            IntIntMap linkStartIndices = ((CollectionFactories.PrimitiveMapFactories) null).getFactory().newUpdatableMap(nLinks);
            Intrinsics.checkNotNullExpressionValue(linkStartIndices, "Koloboke.HashIntIntMaps.\u2026newUpdatableMap(numLinks)");
            BitSet linksWithDataSet = new BitSet();
            int pos = 4;

            for (int i = 0; i < nLinks; ++i) {
                // Six bytes must remain for this record's four-byte link id and two-byte level
                // count.
                if (pos > data.length - 6) {
                    throw new IllegalStateException("radio levels entry is truncated");
                }
                int link = ((data[pos] & 0xff) << 24) + ((data[pos + 1] & 0xff) << 16) + ((data[pos + 2] & 0xff) << 8)
                        + ((data[pos + 3] & 0xff) << 0);
                int countPos = pos + 4;
                // The count is 16 bits, and values of 0x8000 and above become negative through the
                // short cast and are rejected below.
                short numLevelEntries = (short) (((data[countPos] & 0xff) << 8) + ((data[countPos + 1] & 0xff) << 0));
                // The levels, two bytes each, must fit after the six-byte header.
                if (link < 0 || numLevelEntries < 0 || numLevelEntries * 2 > data.length - pos - 6) {
                    throw new IllegalStateException("invalid radio link in radio levels entry");
                }
                // Stores the offset of the record start, where its link id begins, not the offset
                // of its first level.
                linkStartIndices.put(link, pos);
                linksWithDataSet.set(link);
                // Skips header and levels, e.g. three levels advance pos by 12.
                pos += numLevelEntries * 2 + 6;
            }

            levels = new BufferedRadioLevels(data, linkStartIndices, linksWithDataSet, (Map) this.radioLinkInfos);
        } catch (Throwable thrown) {
            cause = thrown;
            throw thrown;
        } finally {
            // closeFinally closes the entry stream on both paths and attaches any close failure as
            // suppressed when a read already failed.
            CloseableKt.closeFinally(levelStream, cause);
        }

        return (RadioLevels) levels;
    }

    @Override
    public void close() throws IOException {
        // Checking the flag keeps close from calling zipFile(), which would open a never-used file
        // just to close it.
        if (this.zipOpened) {
            this.zipFile().close();
        }

    }

    final class ZipFileLoader extends Lambda implements ZipFileSupplier {
        private final File file;

        ZipFileLoader(File file) {
            super(0);
            this.file = file;
        }

        @Override
        public Object invoke() {
            return loadZipFile();
        }

        public final ZipFile loadZipFile() {
            try {
                // Set before opening so close knows the lazy value was requested.
                RadioLevelsFile.this.zipOpened = true;
                // Mode 1 is ZipFile.OPEN_READ.
                return new ZipFile(file, 1);
            } catch (Throwable thrown) {
                // Lets the IOException from ZipFile escape invoke, which cannot declare it.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public RadioLevelsFile(
            File slrt1File,
            QuantityContainer2 quantityContainerCore,
            ObjectMap<RadioLinkInfo> radioLinkInfos) {
        Intrinsics.checkNotNullParameter(slrt1File, "slrt1File");
        Intrinsics.checkNotNullParameter(quantityContainerCore, "quantityContainerCore");
        Intrinsics.checkNotNullParameter(radioLinkInfos, "radioLinkInfos");
        this.quantityContainer = quantityContainerCore;
        this.radioLinkInfos = radioLinkInfos;
        // Nothing is opened here, and the file is first touched on the first getLevels call.
        this.zipFileLazy = LazyKt.lazy(new ZipFileLoader(slrt1File));
    }
}
