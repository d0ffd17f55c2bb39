/*
 * Checks the identifiers that DeviceUuidFactory hands out under Robolectric, with phone-state and
 * storage permissions granted and a fixed IMEI. The test expects the IMEI as the Android id when
 * the secure setting holds nothing, and also when it holds the first value set here. For any other
 * setting it expects the name-based UUID of that setting. The udid is expected in shared
 * preferences and in a file on external storage, and it must change once regenerateUID runs after
 * the setting changes.
 */
package com.elravo.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceUuidFactoryTest {

    @Test
    public void idsAreMadeKeptAndRegenerated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        // the emulators' shared Android id is not used: the IMEI stands in for it
        assertEquals("358240051111110", DeviceUuidFactory.androidId(app));
        assertEquals("358240051111110", DeviceUuidFactory.imei(app));
        String udid = DeviceUuidFactory.udid(app);
        // The pattern is thirteen groups of four alphanumerics joined by dashes, which gives 13 ×
        // 4 + 12 = 64 characters.
        assertTrue(udid, udid.matches("[0-9a-zA-Z]{4}(-[0-9a-zA-Z]{4}){12}"));
        // Split into fours, the IMEI 358240051111110 gives 3582-4005-1111-110, so the udid must
        // open with all fifteen IMEI digits.
        assertTrue(udid.startsWith("3582-4005-1111-110"));
        assertEquals(udid, app.getSharedPreferences("udid_data.xml", Context.MODE_PRIVATE).getString("udid", null));
        File info = new File(Environment.getExternalStorageDirectory(), "udid_data.info");
        assertTrue(new String(Files.readAllBytes(info.toPath())).contains(udid));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        DeviceUuidFactory.regenerateUID();
        // nameUUIDFromBytes yields a version-3, MD5-based UUID of the bytes, written in the
        // 8-4-4-4-12 hex form.
        String androidId = UUID.nameUUIDFromBytes("1a2b3c4d5e6f7a8b".getBytes("utf8")).toString();
        assertEquals(androidId, DeviceUuidFactory.androidId(app));
        assertNotEquals(udid, DeviceUuidFactory.udid(app));
        // With the dashes dropped, the first four hex digits of that UUID must form the first udid
        // group; for example, a UUID opening abcd12 gives a udid opening abcd-.
        assertTrue(DeviceUuidFactory.udid(app).startsWith(androidId.replace("-", "").substring(0, 4) + "-"));
        assertEquals(DeviceUuidFactory.udid(app),
                app.getSharedPreferences("udid_data.xml", Context.MODE_PRIVATE).getString("udid", null));

        // no Android id at all: the IMEI stands in for it too
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // As before, the setting changes first and regenerateUID runs before the next id is read.
        DeviceUuidFactory.regenerateUID();
        assertEquals("358240051111110", DeviceUuidFactory.androidId(app));
    }
}
