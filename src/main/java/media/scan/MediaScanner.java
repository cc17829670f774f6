/*
 * Feeds batches of file paths to the system media scanner one batch at a time. enqueueScan queues
 * a batch and starts it only when none is active; startNextBatch connects, onMediaScannerConnected
 * submits every path, and onScanCompleted counts results until the batch is done, then
 * disconnects, notifies the listener and starts the next queued batch. Scan state is read and
 * changed only inside synchronized methods or calls made from them.
 */
package media.scan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.LinkedList;

/**
 * Media file scanner
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private int scannedCount = 0;
    /**
     * The batch being scanned; null or empty means idle.
     */
    private String[] pending;
    private LinkedList<String[]> queue = new LinkedList<String[]>();
    private MediaScannerConnection connection;
    private MediaScanCallback listener;

    public MediaScanner(Context context) {
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    public void setMediaScanCallback(MediaScanCallback listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return this.connection.isConnected();
    }

    private void startNextBatch() {
        // An empty polled batch leaves the scanner idle without connecting; the next enqueueScan
        // resumes the queue.
        pending = queue.poll();
        if (pending != null && pending.length > 0) {
            connection.connect();
        }
    }


    @Override
    public synchronized void onMediaScannerConnected() {
        if (pending == null || pending.length <= 0)
            return;

        for (String path : pending) {
            final String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            // mimeType is null when the extension is not in the map.
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            connection.scanFile(path, mimeType);
        }
    }

    @Override
    public synchronized void onScanCompleted(String path, Uri uri) {
        if (listener != null)
            listener.onFileScanned(path, uri);

        scannedCount++;
        // One completion arrives per submitted path; e.g. a three-path batch finishes on the third
        // callback.
        if (scannedCount == pending.length) {
            connection.disconnect();
            scannedCount = 0;

            if (listener != null) {
                listener.onBatchCompleted(pending);
            }
            startNextBatch();
        }
    }

    public void requestScan(String path) {
        enqueueScan(new String[]{path});
    }

    public synchronized void enqueueScan(String[] paths) {
        queue.add(paths);
        if (pending == null || pending.length <= 0)
            startNextBatch();
    }
}
