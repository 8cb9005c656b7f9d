/*
 * Stand-in for the mapping SDK's asset copier (outside code that can't be had). It copies a bundled
 * asset into the files directory; an asset that the app doesn't ship is skipped with a warning.
 */
package com.brabevel;

import android.content.Context;
import com.brabevel.core.nativecore.wrappers.Plog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {
    private AssetCopier() {
    }

    public static void copyAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Plog.w("Asset " + name + " not copied: " + e.getMessage());
        }
    }
}
