/*
 * Robolectric tests of push messaging: the register request sent from Splash, how the registration
 * id is stored and sent, the notifications posted for received messages, and registering again on
 * boot. Broadcasts go through deliver(), which finds the single manifest receiver for the intent,
 * creates it by reflection, calls onReceive and then idles the main looper. setUp clears the
 * static state and the settings, so each test starts with no registration, no user and every push
 * option on. tearDown puts back the uncaught exception handler that the receiver replaces. Several
 * tests save settings through PreferencesManager and read them back to see what a receiver stored.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.PreferencesManager;
import unnamed.Settings;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    /**
     * The handler in place before the test, kept so that tearDown can restore it.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // These fields are static, so without this reset the state from an earlier test would
        // carry over into the next one.
        AppState.preferences = null;
        AppState.pushRegistered = false;
        // An empty registration id, user name and key leave nothing registered and nobody signed
        // in; push, sound, vibrate and lights all start at "1".
        Settings.setRegistrationId("");
        Settings.setUserName("");
        Settings.setSecurityKey("");
        Settings.setPushEnabled("1");
        Settings.setPushSound("1");
        Settings.setPushVibrate("1");
        Settings.setPushLights("1");
    }

    @After
    public void tearDown() {
        // C2DMReceiver installs a handler that ends the process on any uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void splashSendsTheRegisterIntent() {
        // Building and setting up Splash on its own is enough to start the register service
        // intent.
        Robolectric.buildActivity(Splash.class).setup();
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        // The request names its service package explicitly and carries the "app" and "sender"
        // extras.
        assertEquals("com.google.android.gsf", register.getPackage());
        assertTrue(register.hasExtra("app") && register.hasExtra("sender"));
    }

    @Test
    public void registrationStoresTheIdAndTheServerKeepsItForTheUser() {
        // A user is signed in so that the receiver sends the id to the server for that user.
        AppRunner.signIn("push_reg_user");
        String id = "APA91b-registration-0123456789";
        deliver(c2dm("REGISTRATION").putExtra("registration_id", id));
        // The upload is still pending after deliver returns, so the test waits until the server
        // reports the id as this user's push token.
        AppRunner.idleUntil(() -> id.equals(GameServer.start().pushToken("push_reg_user")));
        // Blanking the id in memory and then reloading proves that the receiver also saved it to
        // preferences.
        Settings.setRegistrationId("");
        new PreferencesManager(app).loadPreferences();
        assertEquals(id, Settings.getRegistrationId());
    }

    @Test
    public void withNoUserOnlyAnEmptyOrPlaceholderIdIsReplaced() {
        // With no user, the stored id starts as the placeholder constant and is saved.
        Settings.setRegistrationId(AppConstants.noRegistrationId);
        new PreferencesManager(app).savePreferences();
        deliver(c2dm("REGISTRATION").putExtra("registration_id", "first-id"));
        // The second delivery finds "first-id" stored, which is neither empty nor the placeholder,
        // so it is kept, as the reload shows.
        deliver(c2dm("REGISTRATION").putExtra("registration_id", "second-id"));
        Settings.setRegistrationId("");
        new PreferencesManager(app).loadPreferences();
        assertEquals("first-id", Settings.getRegistrationId());
    }

    @Test
    public void receivePostsTheNotificationThatOpensTheNamedTab() {
        // Vibrate is off while sound and lights stay "1" from setUp, so the expected defaults
        // leave out DEFAULT_VIBRATE.
        Settings.setPushVibrate("0");
        Settings.setRegistrationId("APA91b-registration-0123456789");
        AppRunner.signIn("push_msg_user");
        // State "2" decides the tab that the notification opens, and the match id is fixed at "1".
        deliver(message("2", "Your rival played"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals("Your rival played", shadowOf(n).getContentText().toString());
        // sound and lights on, vibrate off; the receiver always adds 16
        assertEquals(16 | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, n.defaults);
        // The PendingIntent's saved intent names MultiLista; launching MultiLista with it must
        // land on tab2, which matches state "2".
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MultiLista.class.getName(), open.getComponent().getClassName());
        MultiLista screen = Robolectric.buildActivity(MultiLista.class, open).setup().get();
        // The wait ends when the shared currentTabTag reads empty, and only then is the current
        // tab checked.
        AppRunner.idleUntil(() -> "".equals(AppState.currentTabTag));
        assertEquals("tab2", MultiLista.getTabHost(screen).getCurrentTabTag());
    }

    @Test
    public void noNotificationWithPushOffOrNoUser() {
        // First case: a user exists but push is off, and it is saved so that the receiver reads it
        // from preferences.
        AppRunner.signIn("push_off_user");
        Settings.setPushEnabled("0");
        new PreferencesManager(app).savePreferences();
        deliver(message("1", "hello"));
        // Second case: push is back on but the user name is empty.
        Settings.setPushEnabled("1");
        Settings.setUserName("");
        new PreferencesManager(app).savePreferences();
        deliver(message("1", "hello"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither of the two messages posted a notification.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void bootRegistersOnlyWhenNoRegistrationWasHandled() {
        // With no registration handled yet, a boot broadcast starts the REGISTER service.
        deliver(new Intent("android.intent.action.BOOT_COMPLETED"));
        assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(app).getNextStartedService().getAction());
        // After a registration has been delivered, the next boot starts no service at all.
        deliver(c2dm("REGISTRATION").putExtra("registration_id", "short-id"));
        deliver(new Intent("android.intent.action.BOOT_COMPLETED"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * A RECEIVE broadcast carrying the match id, state and message text extras that the receiver
     * reads.
     */
    private static Intent message(String estado, String mensaje) {
        return c2dm("RECEIVE").putExtra("idpartida", "1")
                .putExtra("estado", estado).putExtra("mensaje", mensaje);
    }

    private static Intent c2dm(String action) {
        // Every push action shares this prefix and carries the app package as its category, which
        // lets the query below match the manifest receiver.
        return new Intent("com.google.android.c2dm.intent." + action).addCategory("com.pridato.footballq");
    }

    /**
     * Delivers the broadcast as the system would: a new instance of the receiver the manifest declares for it.
     * (Robolectric registers no manifest receivers for sendBroadcast when it reads the manifest from the resource apk.)
     */
    private void deliver(Intent intent) {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match, so a wrong action or category fails here instead of
        // passing silently.
        assertEquals(1, receivers.size());
        try {
            // The receiver needs a no-argument constructor, and any reflection failure becomes an
            // IllegalStateException that fails the test.
            Class<?> type = Class.forName(receivers.get(0).activityInfo.name);
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Idling runs the work the receiver posted to the main looper before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
