/*
 * Tests MediaScanner's queue by replacing its private connection with a MediaScannerConnection
 * subclass that logs scan requests and, optionally, connect calls, then firing the scanner's
 * connection callbacks by hand. The shared log records scans, per-file results and batch
 * completions in order, so each test compares one expected sequence.
 */
package media.scan

import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaScannerTest {
    private val log = ArrayList<String>()

    /** A scanner whose system scanner the test plays: it logs each file it is asked to scan, and with
     * [connectLater] each connect, connecting only when the test calls onMediaScannerConnected. */
    private fun scanner(connectLater: Boolean): MediaScanner {
        val app = RuntimeEnvironment.getApplication()
        // The expected log gives each file the MIME type mapped from its extension, so the three
        // mappings are registered on the shadow map first.
        val mimeTypes = shadowOf(MimeTypeMap.getSingleton())
        mimeTypes.addExtensionMimeTypeMapping("jpg", "image/jpeg")
        mimeTypes.addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        mimeTypes.addExtensionMimeTypeMapping("png", "image/png")
        val scanner = MediaScanner(app)
        // Reflection swaps the private connection field after construction, and the scanner itself
        // is the new connection's client.
        MediaScanner::class.java.getDeclaredField("connection").apply { isAccessible = true }
                .set(scanner, object : MediaScannerConnection(app, scanner) {
                    override fun connect() = if (connectLater) log += "connect" else super.connect()

                    // In deferred mode the connection always reports itself unconnected, and the
                    // log then shows the scanner calling connect before any scan.
                    override fun isConnected() = !connectLater && super.isConnected()

                    override fun scanFile(path: String, mimeType: String?) {
                        log += "scan $path $mimeType"
                    }
                })
        scanner.setMediaScanCallback(object : MediaScanCallback {
            override fun onFileScanned(path: String, uri: Uri?) {
                log += "scanned $path $uri"
            }

            override fun onBatchCompleted(path: Array<String>) {
                log += "batch " + path.joinToString()
            }
        })
        return scanner
    }

    @Test
    fun queuedBatchesAreScannedInTurnAndReported() {
        val scanner = scanner(connectLater = false)
        scanner.requestScan("/sdcard/a.jpg")
        scanner.enqueueScan(arrayOf("/sdcard/b.mp3", "/sdcard/c.png"))
        // Only the first batch is sent while a.jpg is in flight; the second, two-file batch waits
        // in the queue.
        assertEquals(listOf("scan /sdcard/a.jpg image/jpeg"), log)

        for ((i, path) in listOf("/sdcard/a.jpg", "/sdcard/b.mp3", "/sdcard/c.png").withIndex()) {
            // Completing the files in order, with URIs numbered 0 to 2, lets each finished batch
            // release the next one.
            scanner.onScanCompleted(path, Uri.parse("content://media/external/file/$i"))
        }
        // Order: a.jpg's result and batch report, then both files of the second batch scanned
        // before either result, then one batch report listing both.
        assertEquals(listOf("scan /sdcard/a.jpg image/jpeg",
                "scanned /sdcard/a.jpg content://media/external/file/0", "batch /sdcard/a.jpg",
                "scan /sdcard/b.mp3 audio/mpeg", "scan /sdcard/c.png image/png",
                "scanned /sdcard/b.mp3 content://media/external/file/1",
                "scanned /sdcard/c.png content://media/external/file/2", "batch /sdcard/b.mp3, /sdcard/c.png"), log)
        // With the queue drained, the scanner reports itself disconnected.
        assertFalse(scanner.isConnected)
    }

    @Test
    fun requestsMadeWhileConnectingWaitForTheirTurn() {
        val scanner = scanner(connectLater = true)
        // Both requests arrive before any connection exists; the log shows each batch gets its own
        // connect and onMediaScannerConnected before its scan.
        scanner.requestScan("/sdcard/a.jpg")
        scanner.requestScan("/sdcard/b.mp3")
        scanner.onMediaScannerConnected()
        scanner.onScanCompleted("/sdcard/a.jpg", null)
        scanner.onMediaScannerConnected()
        scanner.onScanCompleted("/sdcard/b.mp3", null)
        assertEquals(listOf("connect", "scan /sdcard/a.jpg image/jpeg", "scanned /sdcard/a.jpg null",
                "batch /sdcard/a.jpg", "connect", "scan /sdcard/b.mp3 audio/mpeg", "scanned /sdcard/b.mp3 null",
                "batch /sdcard/b.mp3"), log)
    }
}
