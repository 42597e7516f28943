package com.pridato.footballq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.PreferencesManager;
import unnamed.Match;
import unnamed.ServerApi;
import unnamed.Settings;
import unnamed.Utils;

/** Runs the app under Robolectric the way Android would, for the start command and the tests. */
public final class AppRunner {

    private AppRunner() {
    }

    /** The stand-in game server and the folder QuestionDatabase copies its asset to. */
    public static void prepare() {
        GameServer.start();
        new File("/data/data/com.pridato.footballq/databases").mkdirs();
    }

    /** Launches Splash as the launcher would, lets its delay run, and starts the screen it opens. */
    public static Activity launchFromSplash() {
        prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.delayMs));
        return startNext(splash);
    }

    /** Runs the main looper until the condition holds, while background tasks (AsyncTask, HTTP) finish. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Creates the user on the stand-in server through the app's ServerApi and stores it as the
     * signed-in user (name and session key), as the account screens do. Returns the session key.
     */
    public static String signIn(String user) {
        prepare();
        String codes = AppConstants.codeG + AppConstants.codeF + AppConstants.codeE;
        String answer = ServerApi.createUser(user, "pass1", user + "@example.org", "es", "es", AppConstants.noRegistrationId,
                Utils.hash(codes + user + codes));
        if (!answer.contains("1;;")) {
            answer = ServerApi.login(user, "pass1", "es", "es", AppConstants.noRegistrationId, Utils.hash(codes + user + codes));
        }
        String key = answer.split(";;")[1];
        Settings.setUserName(user);
        Settings.setSecurityKey(key);
        new PreferencesManager(RuntimeEnvironment.getApplication()).savePreferences();
        return key;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's class, its visible texts and the open dialog's texts. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\nTexts:");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\nDialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen at 480x800, with the open dialog over its lower part, into a PNG file. */
    public static File screenshot(Activity activity, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, 480, 800, View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            decor.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            canvas.translate(20, 800 - decor.getMeasuredHeight() - 60);
            draw(decor, canvas, 440, decor.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            canvas.restore();
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void draw(View view, Canvas canvas, int width, int height, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    /** Clicks the first view of the screen that shows this text (buttons without an id). */
    public static void click(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Clicks the text as click() does and returns the message of the alert it (or its task) opens next. */
    public static String clickForAlert(Activity screen, int text) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(screen, text);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** As `from`, challenges `to` through ServerApi (team "Todos" of España, Spanish questions); returns the match id. */
    public static String challenge(String from, String to) {
        signIn(to);
        signIn(from);
        ServerApi.createRivalMatch(from, AppConstants.codeH, "es", to, "es", "", "x", Settings.getSecurityKey());
        return ((Match) ServerApi.getMatches(from, AppConstants.codeH, "es", "x", Settings.getSecurityKey()).get(0)).idPartida;
    }

    /** As `user`, accepts a challenge through ServerApi. */
    public static void accept(String user, String matchId) {
        signIn(user);
        ServerApi.confirmMatch(user, AppConstants.codeH, "es", matchId, "1", "", "x", Settings.getSecurityKey());
    }

    /** As `user`, sends the points of a round through ServerApi, as MultiResultado does after a round. */
    public static void playRound(String user, String matchId, int ronda, int puntos) {
        signIn(user);
        ServerApi.sendAndGetResults(user, AppConstants.codeH, "es", matchId, "" + ronda, "" + puntos, "x", Settings.getSecurityKey());
    }

    /** Signs `user` in with a push registration id and opens MultiLista as the app does, once its matches have loaded. */
    public static MultiLista openList(String user) {
        signIn(user);
        Settings.setRegistrationId("REGISTRATION-ID-0123456789");
        AppState.lastRefreshDate = null;
        MultiLista lista = Robolectric.buildActivity(MultiLista.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiLista.class)).setup().get();
        idleUntil(() -> MultiLista.getAdapter1(lista) != null);
        return lista;
    }
}
