/*
 * Provides stream helpers: a chunked copy loop, a closing wrapper around it, UTF-8 reading built
 * on that wrapper, and null-tolerant quiet closing used by the wrapper.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * Null entries are skipped and an IOException from one stream is printed, not thrown, so the
     * remaining streams still get closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Neither stream is closed here; the caller keeps ownership.
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {

        int bufferSize = 4096;
        byte[] bytes = new byte[bufferSize];
        long totalBytes = 0;

        while (true) {
            // read blocks until at least one byte is available or the stream ends, returning -1
            // only at the end.
            int bytesRead = inputStream.read(bytes);
            if (-1 == bytesRead) {
                break;
            }
            outputStream.write(bytes, 0, bytesRead);
            totalBytes += bytesRead;
        }

        outputStream.flush();
        return totalBytes;
    }

    public static long copyStreamClosing(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            return copyStream(inputStream, outputStream);
        } finally {
            // Both streams are closed whether the copy finished or threw, and a close failure
            // never hides the copy's exception.
            StreamUtils.closeQuietly(inputStream, outputStream);
        }
    }

    public static String readStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        copyStreamClosing(inputStream, outputStream);
        // The whole stream is buffered in memory before decoding.
        return new String(outputStream.toByteArray(), "UTF-8");
    }
}
