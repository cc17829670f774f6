/*
 * Receives per-file results and per-batch completion notices from MediaScanner.
 */
package media.scan;

import android.net.Uri;

public interface MediaScanCallback {
    void onFileScanned(String path, Uri uri);

    void onBatchCompleted(String[] paths);
}
