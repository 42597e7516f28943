/*
 * Game setup screen. onCreate restores the last country, language and level from Settings and
 * seeds the static AppConstants values from them. goToJuego shows a progress dialog and starts a
 * ConfigLoadRunnable on a new thread. startGame copies the current selections into AppConstants
 * and AppState and saves them to Settings and preferences. It then encodes some values when
 * enabledFlag is set and launches Juego with the championship flag. onCreate must run first,
 * because it sets the static appContext and opens the question database that startGame relies on.
 */
package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.Utils;
import unnamed.ConfigLoadRunnable;
import unnamed.ConfigSpinnerListenerOne;
import unnamed.ConfigSpinnerListenerThree;
import unnamed.ConfigSpinnerListenerTwo;
import unnamed.CountrySelectedListener;
import unnamed.PreferencesManager;
import unnamed.Logger;
import unnamed.QuestionDatabase;
import unnamed.Strings;
import unnamed.Settings;

public class EntrenamientoConfig extends Activity_Base {
    /**
     * Static and set in onCreate; startGame and goToJuego read it, so either fails with a null
     * context if onCreate has not run.
     */
    private static Context appContext;
    private Spinner countrySpinner;
    private Spinner teamSpinner;
    private Spinner languageSpinner;
    private Spinner levelSpinner;
    private EditText nameInput;
    /**
     * Set from the intent in onCreate and passed on to Juego as "isCampeonato".
     */
    private boolean isChampionship = false;

    public static Spinner getCountrySpinner(EntrenamientoConfig activity) {
        return activity.countrySpinner;
    }

    /**
     * Failures are only logged. questionDatabase stays assigned even if the open failed, so onCreate
     * will not retry.
     */
    public static void initDatabase(Context context) {
        // questionDatabase stays assigned even if the open failed, so onCreate will not retry.
        AppState.questionDatabase = new QuestionDatabase(context);
        try {
            AppState.questionDatabase.checkAndUpdateDatabase();
            AppState.questionDatabase.openDatabase();
        } catch (Exception ex) {
            Logger.log("Exception e: " + ex.toString());
        }
    }

    public static Spinner getTeamSpinner(EntrenamientoConfig activity) {
        return activity.teamSpinner;
    }

    /**
     * Needs selections in the country, language and level spinners, AppState.teams aligned with
     * teamSpinner, and a non-null questionDatabase. A null selected item makes toString throw.
     */
    public static void startGame(EntrenamientoConfig activity) {
        System.gc();
        // Every "&" is removed from the name, so "A&B" is stored as "AB".
        AppConstants.playerName = activity.nameInput.getText().toString().replace("&", "");

        AppConstants.countryLabel = AppConstants.lastName = activity.countrySpinner.getSelectedItem().toString();
        // Value and key are read at the same spinner position, so teams must stay aligned with
        // teamSpinner's items.
        AppConstants.teamId = AppState.teams.getValue(activity.teamSpinner.getSelectedItemPosition());
        AppConstants.teamName = (String) AppState.teams.keys.get(activity.teamSpinner.getSelectedItemPosition());
        Utils.saveCountry(appContext, "" + activity.countrySpinner.getSelectedItem());
        Utils.saveTeam(activity.teamSpinner.getSelectedItemPosition());
        Utils.saveLanguage(appContext, "" + activity.languageSpinner.getSelectedItem());
        Utils.saveLevel(activity.levelSpinner.getSelectedItemPosition());
        // A teamPosition of "0" checks VIP at league level, while any other position checks the
        // selected team.
        if (!AppConstants.teamPosition.equals("0")) {
            AppState.isVip = AppState.questionDatabase.isTeamVip();
        } else {
            AppState.isVip = AppState.questionDatabase.isLeagueVip();
        }

        // Overrides the levelStep copy made in onCreate, so a started game always uses a step of
        // 10.
        AppConstants.levelStepAlt = 10;
        Settings.setNickname(AppConstants.playerName);
        // onCreate reads these back: the country and language codes, the team position and the
        // level position.
        Settings.setLastGameCountry(AppConstants.countryCode);
        Settings.setLastGameTeam(AppConstants.teamPosition);
        Settings.setLastGameLanguage(AppConstants.languageCode);
        Settings.setLastGameLevel("" + activity.levelSpinner.getSelectedItemPosition());
        // Preferences are created lazily, with the application context, on the first game start.
        if (AppState.preferences == null) {
            AppState.preferences = new PreferencesManager(appContext);
        }

        AppState.preferences.savePreferences();
        // Runs after savePreferences, so the values saved above are unencrypted. countryLabel keeps the
        // plain country, while lastName is replaced.
        if (AppConstants.enabledFlag) {
            Logger.log("encryptConstants");
            AppConstants.lastName = Utils.encode(AppConstants.lastName);
            AppConstants.teamId = Utils.encode(AppConstants.teamId);
            AppConstants.countryCode = Utils.encode(AppConstants.countryCode);
        }

        Intent intent = new Intent(activity.getApplicationContext(), Juego.class);
        intent.putExtra("isCampeonato", activity.isChampionship);
        activity.startActivity(intent);
        // The progress dialog from goToJuego is hidden only after Juego has been requested.
        if (!activity.isFinishing()) {
            activity.hideProgress();
        }

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Takes a View, which is the signature that android:onClick handlers need.
     */
    public void goToJuego(View v) {
        if (!this.isFinishing()) {
            showProgress(Strings.getString(appContext, R.string.loading));
        }

        // The loading work runs off the UI thread, so the progress dialog can appear while it
        // runs.
        new Thread(new ConfigLoadRunnable(this)).start();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_entrenamiento_config);
        appContext = this.getApplicationContext();
        if (AppState.questionDatabase == null) {
            initDatabase(appContext);
        }

        // A missing extra defaults to true, so the screen starts in championship mode unless told
        // otherwise.
        this.isChampionship = this.getIntent().getBooleanExtra("isCampeonato", true);
        this.nameInput = (EditText) this.findViewById(R.id.my_name);
        this.countrySpinner = (Spinner) this.findViewById(R.id.spinner_countries);
        this.teamSpinner = (Spinner) this.findViewById(R.id.spinner_teams);
        this.languageSpinner = (Spinner) this.findViewById(R.id.spinner_languages);
        this.levelSpinner = (Spinner) this.findViewById(R.id.spinner_levels);
        this.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(this));
        this.teamSpinner.setOnItemSelectedListener(new ConfigSpinnerListenerThree(this));
        this.languageSpinner.setOnItemSelectedListener(new ConfigSpinnerListenerOne(this));
        this.levelSpinner.setOnItemSelectedListener(new ConfigSpinnerListenerTwo(this));
        this.nameInput.setText(Settings.getNickname());
        this.countrySpinner.setSelection(Utils.getCountryIndex(appContext, Settings.getLastGameCountry()));
        // The team always resets to the first item; the saved team position goes to AppConstants
        // below rather than to the spinner.
        this.teamSpinner.setSelection(0);
        this.languageSpinner.setSelection(Utils.getLanguageIndex(appContext, Settings.getLastGameLanguage()));

        try {
            // A missing or non-numeric saved level throws, and the catch keeps the spinner's
            // default selection.
            this.levelSpinner.setSelection(Integer.parseInt(Settings.getLastGameLevel()));
        } catch (Exception ex) {
        }

        // These defaults hold until the listeners or startGame change them, and the Alt level
        // values reset to the base levels on each creation.
        AppConstants.countryCode = Settings.getLastGameCountry();
        AppConstants.teamPosition = Settings.getLastGameTeam();
        AppConstants.fallbackLocale = Settings.getLastGameLanguage();
        AppConstants.levelMinAlt = AppConstants.levelMin;
        AppConstants.levelMaxAlt = AppConstants.levelMax;
        AppConstants.levelStepAlt = AppConstants.levelStep;
    }

    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
