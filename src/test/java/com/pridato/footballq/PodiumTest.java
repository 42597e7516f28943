/*
 * Robolectric tests of the podium screen shown after a championship, and of the developer screen
 * that lists generated questions. Every test starts from the player, country, team and language
 * globals set in setUp and from a saved level of 0. The podium tests open the screen through
 * open(), which sends a description extra and checks that it is shown. With the default network
 * the menu buttons start hidden and back does nothing until they appear. With no active network
 * they show at once, and the share test switches the storage state to drive the screenshot through
 * its failure and success branches.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.Utils;

/** The podium after a championship, and the question test screen. */
@RunWith(RobolectricTestRunner.class)
public class PodiumTest {

    @Before
    public void setUp() {
        AppRunner.prepare();
        // The podium reads these globals: the username view shows playerName, and the
        // configuration view joins countryLabel and teamName with ": ", as the first test checks.
        AppConstants.playerName = "Luis";
        AppConstants.countryLabel = "España";
        AppConstants.teamName = "Deportivo Montealto";
        AppConstants.countryCode = "es";
        AppConstants.languageCode = "es";
        AppConstants.teamPosition = "0";
        // Saving level 0 here means every test starts from the same stored level.
        Utils.saveLevel(0);
    }

    @Test
    public void withAdsTheButtonsShowAfterTheDelayAndBackGoesToTheMenu() {
        // open() has already checked that the description extra reached its view.
        Podium podium = open();
        assertEquals("Luis", text(podium, R.id.podium_username));
        assertEquals("España: Deportivo Montealto", text(podium, R.id.podium_configuracion));
        View menu = podium.findViewById(R.id.podium_main_menu);
        // While connected, the menu starts INVISIBLE, and a back press at this point starts no
        // activity, so the screen cannot be left before the buttons show.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        podium.onBackPressed();
        assertNull(shadowOf(podium).getNextStartedActivity());

        // idleUntil keeps running the main looper until the delayed reveal makes the menu visible;
        // the share button becomes visible along with it.
        AppRunner.idleUntil(() -> menu.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, podium.findViewById(R.id.podium_share_result).getVisibility());
        podium.onBackPressed();
        Intent next = shadowOf(podium).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once the buttons show, back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so the
        // activities above the menu are cleared instead of stacked.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void offlineTheButtonsShowAtOnceAndOnlineStandingsToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before open() so that the screen is created already offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Podium podium = open();
        assertEquals(View.VISIBLE, podium.findViewById(R.id.podium_main_menu).getVisibility());

        MainMenuTest.tap(podium, R.string.clasificacion_online);
        // While offline, the online standings button only shows the network toast.
        assertEquals(podium.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
        MainMenuTest.tap(podium, R.string.btn_menu);
        // The next started activity is MainActivity, which also proves that the standings tap
        // started nothing.
        assertEquals(MainActivity.class.getName(), shadowOf(podium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesAScreenshotOrSaysItCouldNot() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Podium podium = open();
        // With storage reported as removed, share shows the problem toast and launches nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MainMenuTest.tap(podium, R.string.btn_compartir);
        assertEquals(podium.getString(R.string.podium_send_result_problem), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(podium).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A regular file takes the ScreenShots path, so the screenshot folder cannot be made there
        // and share fails a second way.
        File folder = new File(Environment.getExternalStorageDirectory(), "ScreenShots");
        assertTrue(folder.createNewFile());
        MainMenuTest.tap(podium, R.string.btn_compartir);
        assertEquals(podium.getString(R.string.podium_send_result_problem), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(podium).getNextStartedActivity());

        // Once the file is gone, share succeeds: a chooser wraps an image/jpeg send intent.
        assertTrue(folder.delete());
        MainMenuTest.tap(podium, R.string.btn_compartir);
        Intent chooser = shadowOf(podium).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The stream Uri's path is read as a local file, whose name must start with "screenshot"
        // and which must not be empty.
        File shot = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shot.getName().startsWith("screenshot") && shot.length() > 0);
    }

    @Test
    public void developerScreenShowsAGeneratedQuestionPerRow() {
        Desarrollador developer = Robolectric.buildActivity(Desarrollador.class).setup().get();
        ListView questions = (ListView) developer.findViewById(R.id.questionsList);
        // Twelve rows, each holding one generated question.
        assertEquals(12, questions.getCount());
        // Rows 0, 6 and 11 cover the first row, a middle row and the last row.
        for (int row : new int[] {0, 6, 11}) {
            questions.performItemClick(null, row, row);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
            // The message for row r begins with questionNumber(r+1) and "Question: r+1"; for
            // example, row 6 gives questionNumber(7) and "Question: 7".
            assertTrue(message, message.startsWith("questionNumber(" + (row + 1) + "):\nQuestion: " + (row + 1) + "\n"));
            // A missing full text or true answer would print as "null", and these checks rule that
            // out.
            assertTrue(message, !message.contains("Full: null") && !message.contains("True: null"));
        }
    }

    /**
     * Every podium test opens the screen here: the intent carries the description "7 points" and
     * FLAG_ACTIVITY_CLEAR_TOP, and setup() drives the activity to resumed before the description
     * view is checked.
     */
    private static Podium open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Podium.class);
        intent.putExtra("description", "7 points");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Podium podium = Robolectric.buildActivity(Podium.class, intent).setup().get();
        assertEquals("7 points", text(podium, R.id.podium_description));
        return podium;
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
