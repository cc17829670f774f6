/*
 * Checks that delegated preference properties read defaults and drop writes before PreferenceStore
 * is initialised, and after the app starts write through to the preferences named after the
 * package, singly or inside commit and edit blocks. It also checks the simpler static store, which
 * keeps its own file.
 */
package ezy.handy.preference

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.prefs.PreferenceStore as SimplePreferenceStore

/**
 * flag takes no arguments, so it stores under its property name with default false; count stores
 * under launch_count, defaults to 7 and passes commit = true.
 */
class Settings : PreferenceStore() {
    var flag by BooleanPreference()
    var count by IntPreference(7, key = "launch_count", commit = true)
}

/**
 * Outside Robolectric nothing has called PreferenceStore.init.
 */
class PreferenceBeforeInitTest {
    @Test
    fun readsGiveDefaultsAndWritesDoNothing() {
        // A plain JUnit run starts no application, so the set of 3 is dropped and count still
        // reads its default 7.
        val settings = Settings()
        settings.count = 3
        assertFalse(settings.flag)
        assertEquals(7, settings.count)
    }
}

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val stored get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Test
    fun singleSetsAreStored() {
        val settings = Settings()
        settings.flag = true
        settings.count = 5
        assertTrue(stored.getBoolean("flag", false))
        assertEquals(5, stored.getInt("launch_count", 0))
        assertEquals(5, settings.count)
    }

    @Test
    fun commitAndEditBlocksStoreEverySet() {
        val settings = Settings()
        // Both sets inside the block have reached storage by the time commit returns.
        settings.commit { settings.flag = true; settings.count = 3 }
        assertTrue(stored.getBoolean("flag", false))
        assertEquals(3, stored.getInt("launch_count", 0))

        // edit stores every set as well, and the property reads false back through the store.
        settings.edit { settings.flag = false; settings.count = 4 }
        assertFalse(settings.flag)
        assertEquals(4, stored.getInt("launch_count", 0))
    }

    @Test
    fun simpleStoreReadsWhatItWroteOrTheDefault() {
        // writeInt lands in the store's own file, and readInt or readString fall back to the given
        // default for an absent key.
        SimplePreferenceStore.writeInt(app, "count", 9)
        assertEquals(9, SimplePreferenceStore.readInt(app, "count", 0))
        assertEquals(9, app.getSharedPreferences("tpush.shareprefs", Context.MODE_PRIVATE).getInt("count", 0))
        assertEquals(-1, SimplePreferenceStore.readInt(app, "missing", -1))
        assertEquals("none", SimplePreferenceStore.readString(app, "missing", "none"))
    }
}
