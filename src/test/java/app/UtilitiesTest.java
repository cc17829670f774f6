/*
 * Checks, under Robolectric, the app's small helpers for encryption, date formatting, streams,
 * display sizes, text views, bundles and package info by calling their static entry points with
 * fixed inputs and comparing the results. The tests share only the Robolectric application, so
 * they can run in any order.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;

import app.ext.BundleExtKt;
import app.ext.ContextExtKt;
import app.ext.TextViewExtKt;
import app.info.PackageUtils;
import app.util.AesUtils;
import app.util.DateFormatUtils;
import app.util.DisplayUtils;
import app.util.StreamUtils;
import ezy.assist.exception.UncheckedException;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aesRoundTripsAndRethrowsUnchecked() {
        // One IV serves both key sizes; each pass checks the key is bits/8 long (16 bytes, then
        // 32) and that UTF-8 text with multibyte characters decrypts back unchanged.
        byte[] iv = AesUtils.generateIv();
        for (int bits : new int[]{128, 256}) {
            byte[] key = AesUtils.generateKey(bits);
            assertEquals(bits / 8, key.length);
            byte[] encrypted = AesUtils.encrypt("农场 farm".getBytes(StandardCharsets.UTF_8), key, iv);
            assertEquals("农场 farm", AesUtils.decryptString(encrypted, key, iv));
        }
        byte[] key = AesUtils.generateKey(128);
        // Decrypting fifteen zero bytes fails inside the cipher; the test requires that checked
        // failure to arrive wrapped, as the cause of UncheckedException.
        UncheckedException badBlock = assertThrows(UncheckedException.class,
                () -> AesUtils.decryptString(new byte[15], key, iv));
        assertTrue(badBlock.getCause() instanceof GeneralSecurityException);

        // rethrow must pass an unchecked exception through as the very same instance rather than
        // wrapping it.
        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, assertThrows(IllegalStateException.class, () -> AesUtils.rethrow(unchecked)));
    }

    @Test
    public void datesFormatInGmt8OrTheGivenZone() {
        Date epoch = new Date(0);
        // Millisecond 0 formats as 08:00 with the default zone and 00:00 in utcZone, so the
        // default zone is eight hours ahead of UTC at the epoch.
        assertEquals("1970-01-01 08:00", DateFormatUtils.formatMillis("yyyy-MM-dd HH:mm", 0));
        assertEquals("1970-01-01 00:00", DateFormatUtils.formatDateInZone("yyyy-MM-dd HH:mm", epoch, DateFormatUtils.utcZone));
    }

    @Test
    public void streamsAreCopiedReadAndClosed() throws IOException {
        // Ten thousand bytes, each the low eight bits of its index, so a dropped or reordered
        // chunk changes the copied array.
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        // The overridden close methods set these flags, which lets the test see that
        // copyStreamClosing closes both the input and the output.
        boolean[] closed = new boolean[2];
        ByteArrayInputStream input = new ByteArrayInputStream(data) {
            @Override public void close() { closed[0] = true; }
        };
        ByteArrayOutputStream output = new ByteArrayOutputStream() {
            @Override public void close() { closed[1] = true; }
        };
        // The return value is the count of bytes copied, here the full 10000.
        assertEquals(10000, StreamUtils.copyStreamClosing(input, output));
        assertArrayEquals(data, output.toByteArray());
        assertTrue(closed[0] && closed[1]);

        // The stream holds UTF-8 bytes, and the multibyte characters must read back whole.
        assertEquals("农场", StreamUtils.readStreamToString(new ByteArrayInputStream("农场".getBytes(StandardCharsets.UTF_8))));

        // Clearing the flag lets the next assertion show that closeQuietly skips the null,
        // swallows the throwing closer's IOException and still closes input.
        closed[0] = false;
        StreamUtils.closeQuietly(null, () -> { throw new IOException("close failed"); }, input);
        assertTrue(closed[0]);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void sizesFollowTheDisplayDensity() {
        // xhdpi has density 2 and the default font scale is 1, so 10 dip and 10 sp both give 20
        // px.
        assertEquals(20, DisplayUtils.dipToPx(10));
        assertEquals(20, DisplayUtils.spToPx(10));
        // 1.5 dp times density 2 is exactly 3 px.
        assertEquals(3, ContextExtKt.dpToPx(app, 1.5f));
    }

    @Test
    public void textViewNumbersParseTrimmedText() {
        TextView view = new TextView(app);
        // Leading and trailing spaces are trimmed before any parse, so " 12 " reads as 12.
        view.setText(" 12 ");
        assertEquals("12", TextViewExtKt.trimmedText(view));
        assertEquals(12, TextViewExtKt.textAsInt(view));
        assertEquals(12L, TextViewExtKt.textAsLong(view));
        view.setText(" 1.5");
        assertEquals(1.5f, TextViewExtKt.textAsFloat(view), 0f);
        assertEquals(1.5, TextViewExtKt.textAsDouble(view), 0);
        // The int parser rejects "1.5" with NumberFormatException instead of truncating it to 1.
        assertThrows(NumberFormatException.class, () -> TextViewExtKt.textAsInt(view));
        view.setText("  ");
        // Blank text trims to empty and reads as 0 rather than throwing.
        assertEquals(0, TextViewExtKt.textAsInt(view));
    }

    @Test
    public void bundlePutsChain() {
        Bundle bundle = new Bundle();
        Intent value = new Intent("x");
        // Each put returns the bundle it was given, so the calls nest; the outer call must hand
        // back that same bundle.
        assertSame(bundle, BundleExtKt.putParcelable(BundleExtKt.putInt(bundle, "n", 3), "p", value));
        assertEquals(3, bundle.getInt("n"));
        assertSame(value, bundle.getParcelable("p", Intent.class));
    }

    @Test
    public void packageInfoOfOwnPackageOrNull() {
        // getPackageInfo2 yields the info of the app's own package and null, not an exception, for
        // a package that is not installed.
        assertEquals(app.getPackageName(), PackageUtils.getPackageInfo2(app, app.getPackageName()).packageName);
        assertNull(PackageUtils.getPackageInfo2(app, "com.example.missing"));
    }
}
