/*
 * Base activity that the app's other screens extend, giving them shared dialog helpers and
 * lifecycle logging. It holds one progress dialog and one confirm/choice dialog in public fields.
 * It dismisses both in onDestroy, so a screen can be destroyed while either is showing. Confirm
 * and choice dialogs take button listeners built with this activity. The on...Choice,
 * onMessageConfirmed and onAlertClosed hooks are empty here, and a subclass overrides the ones it
 * needs. onCreate must run before any show method, because it creates the first progress dialog
 * and installs the crash handler.
 */
package com.pridato.footballq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.Date;

import unnamed.ActivityHelper;
import unnamed.ChoiceOneListener;
import unnamed.ChoiceThreeListener;
import unnamed.ChoiceTwoListener;
import unnamed.CrashHandler;
import unnamed.HideProgressRunnable;
import unnamed.Logger;
import unnamed.NegativeClickListener;
import unnamed.NeutralClickListener;
import unnamed.PositiveClickListener;
import unnamed.ShowMessageRunnable;

public class Activity_Base extends Activity {
    /**
     * handleMessage compares msg.what with this value, which is 1 and shared by every instance.
     */
    private static int messageCode = 1;
    public AlertDialog alertDialog;
    public ProgressDialog progressDialog;

    /**
     * Empty by default, so a subclass only overrides the hooks it needs.
     */
    public void onPositiveChoice() {
    }

    public void onNegativeChoice() {
    }

    public void onNeutralChoice() {
    }

    public void onMessageConfirmed(String string) {
    }

    public void onAlertClosed() {
    }

    /**
     * Neither the Date nor the ActivityHelper is kept in a field.
     */
    public Activity_Base() {
        new Date();
        new ActivityHelper(this);
    }

    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy, while the activity window still
        // exists.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives progressDialog a non-null value from the start, so hideProgress and onDestroy can
        // test it before any showProgress.
        this.progressDialog = new ProgressDialog(this);
        // This sets the handler for every thread in the process, and each subclass onCreate
        // replaces it with one bound to the newest activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, this));
    }

    protected void onResume() {
        super.onResume();
        Logger.log("onResume");
    }

    protected void onPause() {
        super.onPause();
        Logger.log("onPause");
    }

    /**
     * Each call dismisses the dialog in the field and replaces it, so hideProgress and onDestroy
     * reach the only one showing.
     */
    public final void showProgress(String message) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new ProgressDialog(this);
        try {
            // A finishing activity gets a new, unshown dialog in the field, so a later
            // hideProgress finds it not showing and does nothing.
            if (!this.isFinishing()) {
                this.progressDialog.setMessage(message);
                this.progressDialog.show();
            }
        } catch (Exception ex) {
            Log.e("ERROR", ex.getMessage());
        }
    }

    public final void hideProgress() {
        // The isShowing test runs on the caller's thread, while the dismissal itself goes to the
        // UI thread; runOnUiThread runs it at once when already there.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.runOnUiThread(new HideProgressRunnable(this));
        }
    }

    public final void showAlert(String title, String text, String neutralText) {
        if (!isFinishing()) {
            // The dialog is neither cancelable nor stored in alertDialog, so only its neutral
            // button closes it and onDestroy does not dismiss it.
            new AlertDialog.Builder(this).setTitle(title).setMessage(text).setCancelable(false).setNeutralButton(neutralText, new NeutralClickListener(this)).show();
        }
    }

    public final void showMessage(Context context, String title, String message, String value) {
        if (!isFinishing()) {
            // Posting to the UI thread lets background threads call this method.
            this.runOnUiThread(new ShowMessageRunnable(this, context, title, message, value));
        }
    }

    public final void showConfirm(String title, String dialogText, String positiveText, String negativeText) {
        if (!isFinishing()) {
            // The previous dialog in the field is replaced without being dismissed here; setButton
            // and setButton2 fill the positive and negative slots.
            this.alertDialog = new AlertDialog.Builder(this).create();
            this.alertDialog.setTitle(title);
            this.alertDialog.setMessage(dialogText);
            // Cancelable, so the back key can close the dialog without any button listener
            // running.
            this.alertDialog.setCancelable(true);
            this.alertDialog.setButton(positiveText, new PositiveClickListener(this));
            this.alertDialog.setButton2(negativeText, new NegativeClickListener(this));
            this.alertDialog.show();
        }
    }

    public final void showChoice(String title, String dialogText, String positiveText, String negativeText, String neutralText) {
        if (!isFinishing()) {
            this.alertDialog = new AlertDialog.Builder(this).create();
            this.alertDialog.setTitle(title);
            this.alertDialog.setMessage(dialogText);
            this.alertDialog.setCancelable(true);
            this.alertDialog.setButton(positiveText, new ChoiceOneListener(this));
            this.alertDialog.setButton2(negativeText, new ChoiceTwoListener(this));
            // setButton3 fills the neutral slot, giving this dialog three buttons.
            this.alertDialog.setButton3(neutralText, new ChoiceThreeListener(this));
            this.alertDialog.show();
        }
    }

    public final void handleMessage(Message msg) {
        if (msg.what != messageCode) {
            int n = msg.what;
        }
    }

    public static void startMultiLista(Activity_Base activity, Context contexto) {
        // The intent is built on contexto but started from activity, so contexto may be an
        // application context.
        activity.startActivity(new Intent(contexto, MultiLista.class));
    }

    public static void startMainActivity(Activity_Base activity, Context contexto) {
        activity.startActivity(new Intent(contexto, MainActivity.class));
    }
}
