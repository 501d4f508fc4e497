/*
 * Checks Validation on a phone set up by Robolectric, with phone-state permission granted and a
 * fixed device id set before each test. JUnit makes a new instance, and so a new Validation, for
 * every test. The online test points the JVM's HTTP proxy at a LicenceServer on the loopback
 * address.
 */
package com.belvovio.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.LicenceServer;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Validation validation = new Validation();

    /** The phone's part: its identity, which the app may read. */
    @Before
    public void phone() {
        // Android guards the device id with READ_PHONE_STATE, so the permission is granted before
        // Validation asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
    }

    @Test
    public void challengeAndReplyNumberRules() {
        assertFalse(validation.checkChallengeNo("77777777777777"));
        assertFalse(validation.checkChallengeNo("12345678901200"));
        assertTrue(validation.checkChallengeNo("12345678901295"));
        assertFalse(validation.checkReplyNo("5555555555"));
        assertTrue(validation.checkReplyNo("1234567890"));
    }

    @Test
    public void offlineActivationRefusesAndDoesNotRegister() {
        // The challenge that checkChallengeNo refuses gives 3, and the accepted one gives 2.
        // Neither may leave the app registered.
        assertEquals(3, validation.verify("12345678901200", "1234567890", app));
        assertEquals(2, validation.verify("12345678901295", "1234567890", app));
        assertFalse(Validation.isSucessfullyRegistered(app));
    }

    @Test
    public void dayFileTellsANewDay() throws Exception {
        Validation.writeDate(app, 1);
        assertFalse(Validation.isTodaysDate(app));
        Validation.writeDate(app, 0);
        assertTrue(Validation.isTodaysDate(app));
        // A true answer comes only once; the next check gives false, so checking itself changes
        // what the following call sees.
        assertFalse(Validation.isTodaysDate(app));
    }

    @Test
    public void statusFile() throws Exception {
        assertTrue(Validation.isStatusExist(app));
        Validation.writestatus(app);
        assertFalse(Validation.isStatusExist(app));
    }

    @Test
    public void counterFile() throws Exception {
        // With no counter file yet, the count reads as 0.
        assertEquals(0, validation.readCounter(app));
        Validation.writeCounter(app, "7");
        assertEquals(7, validation.readCounter(app));
    }

    @Test
    public void onlineActivationIsRefusedByTheLicenceServer() {
        LicenceServer server = null;
        try {
            server = new LicenceServer();
            // These properties send plain HTTP requests made through java.net to the server's
            // port, while the address in each request stays as written.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            // Order matters here. The server remembers challenges, so the same number gets a
            // different answer the second time, and once the server is stopped the reply is "0".
            assertEquals("Wrong Challenge Number", validation.getReplyFromURL("12345678901295", app));
            assertEquals("Challenge Number already Used", validation.getReplyFromURL("12345678901295", app));
            server.stop();
            assertEquals("0", validation.getReplyFromURL("12345678901295", app));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            // System properties are shared by the whole JVM, so the proxy is cleared even when an
            // assertion fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
