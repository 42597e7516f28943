/*
 * Launches the app from Splash through AppRunner and checks that the launch ends on MainActivity,
 * with an alert showing over it whose message is the date_expired string.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityBehindTheExpiryAlert() {
        Activity screen = AppRunner.launchFromSplash();

        // The alert sits over MainActivity instead of stopping it from opening.
        assertEquals(MainActivity.class, screen.getClass());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(screen.getString(R.string.date_expired),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
