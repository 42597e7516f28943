/*
 * Standings screen with two modes, chosen by the int extra "typeClasification". Mode 0 reads up to
 * 99 rows from a local SQLite table in onCreate and binds them to the list. Any other value shows
 * the online title and three filter spinners. In that mode searchClassification copies the spinner
 * selections into fields and starts a StandingsTask. The static getters and setters let the
 * spinner listeners and the task, which receive the activity, read and replace its private state.
 * When the network is up, roughly half of all creations also load an interstitial ad into
 * AppState.
 */
package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdLoadListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.Utils;
import unnamed.ClassificationDatabase;
import unnamed.CountrySpinnerListener;
import unnamed.DateSpinnerListener;
import unnamed.FilterList;
import unnamed.Logger;
import unnamed.ClassificationRow;
import unnamed.ClassificationAdapter;
import unnamed.StandingsTask;
import unnamed.Strings;
import unnamed.TeamSpinnerListener;

public class ClasificacionActivity extends Activity_Base {
    /**
     * Holds the rows on screen; onCreate fills it in local mode, and setClassifications replaces
     * it from outside.
     */
    private ArrayList classifications;
    private Context context;
    private ListView classificationList;
    private TextView titleText;
    private LinearLayout filterLayout;
    private ClassificationAdapter adapter;
    private TextView nameText;
    private View nameSeparator;
    private Spinner dateSpinner;
    private Spinner countrySpinner;
    private Spinner teamSpinner;
    private FilterList teamSource;
    /**
     * Refreshed in onCreate and on each searchClassification, so it reflects the latest check, not
     * live state.
     */
    private boolean connected = false;
    /**
     * 0 means the local table; any other value means the online standings.
     */
    private int classificationType = 0;
    /**
     * selectedDate, selectedCountry and selectedTeam keep the last filters read by
     * searchClassification, for the getters below.
     */
    private String selectedDate = "";
    private String selectedCountry = "";
    private String selectedTeam = "";
    private int teamIndex = 0;
    /**
     * Changed only through setDateSpinnerStarted and read through getDateSpinnerStarted.
     */
    private int dateSpinnerStarted = 0;

    public static Context getContext(ClasificacionActivity activity) {
    	return activity.context;
    }

    public static void setTeamIndex(ClasificacionActivity activity, int teamIndex) {
    	activity.teamIndex = teamIndex;
    }

    public static void setTeamSource(ClasificacionActivity activity, FilterList teamSource) {
    	activity.teamSource = teamSource;
    }

    public static void setAdapter(ClasificacionActivity activity, ClassificationAdapter adapter) {
    	activity.adapter = adapter;
    }

    public static void setClassifications(ClasificacionActivity activity, ArrayList classifications) {
    	activity.classifications = classifications;
    }

    public static String getCountry(ClasificacionActivity activity) {
    	return activity.selectedCountry;
    }

    public static void setDateSpinnerStarted(ClasificacionActivity activity, int dateSpinnerStarted) {
    	activity.dateSpinnerStarted = dateSpinnerStarted;
    }

    public static String getTeam(ClasificacionActivity activity) {
    	return activity.selectedTeam;
    }

    public static String getDate(ClasificacionActivity activity) {
    	return activity.selectedDate;
    }

    public static ArrayList getClassifications(ClasificacionActivity activity) {
    	return activity.classifications;
    }

    public static ListView getClassificationList(ClasificacionActivity activity) {
    	return activity.classificationList;
    }

    public static ClassificationAdapter getAdapter(ClasificacionActivity activity) {
    	return activity.adapter;
    }

    public static LinearLayout getFilterLayout(ClasificacionActivity activity) {
    	return activity.filterLayout;
    }

    public static int getClassificationType(ClasificacionActivity activity) {
    	return activity.classificationType;
    }

    public static int getTeamIndex(ClasificacionActivity activity) {
    	return activity.teamIndex;
    }

    /**
     * Needs onCreate to have set the spinners and context, and needs teamSource whenever a country
     * is selected. Example: when the country spinner maps to "", the team is forced to "" without
     * touching teamSource.
     */
    public static void searchClassification(ClasificacionActivity activity) {
        Logger.log("buscarClasificacion");
        activity.connected = Utils.isNetworkAvailable(activity.context);
        if (activity.connected) {
            // Spinner positions are turned into filter values by Utils, so the spinner items must
            // follow the order Utils uses.
            activity.selectedDate = Utils.getDateByPosition(activity.context, activity.dateSpinner.getSelectedItemPosition());
            activity.selectedCountry = Utils.getCountryByPosition(activity.context, activity.countrySpinner.getSelectedItemPosition());
            if (activity.selectedCountry.equals("")) {
                activity.selectedTeam = "";
            } else {
                // teamSource must hold one value per teamSpinner item, in the same order, or the
                // position picks the wrong team.
                activity.selectedTeam = activity.teamSource.getValue(activity.teamSpinner.getSelectedItemPosition());
            }
            // No parameters are passed; the filters are already stored in the fields read by the
            // static getters.
            new StandingsTask(activity).execute(new String[0]);
        } else {
            // Skipping the toast while finishing avoids showing it after the user has left the
            // screen.
            if (!activity.isFinishing()) {
                Toast.makeText(activity.context, Strings.getString(activity.context, R.string.network_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static Spinner getCountrySpinner(ClasificacionActivity activity) {
    	return activity.countrySpinner;
    }

    public static Spinner getTeamSpinner(ClasificacionActivity activity) {
    	return activity.teamSpinner;
    }

    public static FilterList getTeamSource(ClasificacionActivity activity) {
    	return activity.teamSource;
    }

    public static int getDateSpinnerStarted(ClasificacionActivity activity) {
    	return activity.dateSpinnerStarted;
    }

    /**
     * Returns null; onCreate keeps the interstitial in AppState.interstitialAd instead of a field.
     */
    public static InterstitialAd getInterstitialAd(ClasificacionActivity activity) {
        return null;
    }

    /**
     * super is not called, so back does not finish this activity directly. CLEAR_TOP plus
     * SINGLE_TOP instead returns to an existing MainActivity and finishes the activities above it,
     * this one included. NO_HISTORY keeps that MainActivity out of the back stack once the user
     * leaves it.
     */
    public void onBackPressed() {
        AppState.firstLaunch = false;
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_clasificacion);
        // The application context outlives this activity, and it is used for strings, toasts, the
        // database and the adapter.
        this.context = this.getApplicationContext();
        this.classificationList = (ListView) this.findViewById(R.id.lista_clasificacion);
        this.titleText = (TextView) this.findViewById(R.id.clasification_title);
        this.filterLayout = (LinearLayout) this.findViewById(R.id.cl_linear_filter);
        this.nameText = (TextView) this.findViewById(R.id.nombre);
        this.nameSeparator =  this.findViewById(R.id.cl_separador_nombre);
        this.dateSpinner = (Spinner) this.findViewById(R.id.cl_spinner_dates);
        this.dateSpinner.setOnItemSelectedListener(new DateSpinnerListener(this));
        this.countrySpinner = (Spinner) this.findViewById(R.id.cl_spinner_countries);
        this.countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
        this.teamSpinner = (Spinner) this.findViewById(R.id.cl_spinner_teams);
        this.teamSpinner.setOnItemSelectedListener(new TeamSpinnerListener(this));
        Intent intent = this.getIntent();
        // A missing extra gives 0, so the screen falls back to local mode.
        this.classificationType = intent.getIntExtra("typeClasification", 0);
        if (this.classificationType == 0) {
            // The filter row takes no space in local mode.
            this.filterLayout.setVisibility(View.GONE);
            this.titleText.setText( Strings.getString(this.context, R.string.clasificacion));
            this.nameText.setVisibility(View.GONE);
            this.nameSeparator.setVisibility(View.GONE);
        } else {
            // The filters are hidden but keep their space in the layout.
            this.filterLayout.setVisibility(View.INVISIBLE);
            this.titleText.setText(Strings.getString(this.context,R.string.clasificacion_online));
        }
        this.connected = Utils.isNetworkAvailable(this.context);
        if (this.classificationType == 0) {
            // The instance is not kept; the code below only uses the static classificationHelper
            // and database fields.
            new ClassificationDatabase(this.context);
            Logger.log("getClasificacion");
            ArrayList<ClassificationRow> list = new ArrayList<>();
            // The database is closed after each read, so a later visit must reopen it here.
            if (ClassificationDatabase.database == null || !ClassificationDatabase.database.isOpen()) {
                ClassificationDatabase.database = ClassificationDatabase.classificationHelper.getReadableDatabase();
            }
            // Sorts by points, highest first, then newest date, then country, team, language and
            // name ascending, keeping at most 99 rows. Example: two rows with 50 points are
            // ordered by the later fecha first.
            String query = "SELECT nombre, puntos, pais, equipo, idioma, fecha FROM clasificacion ORDER BY puntos DESC, fecha DESC, pais ASC, equipo ASC, idioma ASC, nombre ASC LIMIT 99;";
            Cursor queryResult = ClassificationDatabase.database.rawQuery(query, (String[]) null);
            Utils.logQuery(query, (String[]) null);
            if (queryResult.moveToFirst()) {
                do {
                    // Column indexes follow the SELECT order, 0 nombre through 5 fecha; the int
                    // points become text, so 42 becomes "42".
                    ClassificationRow entry = new ClassificationRow(queryResult.getString(0), "" + queryResult.getInt(1), queryResult.getString(2), queryResult.getString(3), queryResult.getString(4), queryResult.getString(5));
                    list.add(entry);
                } while (queryResult.moveToNext());
            }
            queryResult.close();
            // Closing here means the local list is a snapshot and is not requeried while the
            // screen stays open.
            ClassificationDatabase.database.close();
            this.classifications = list;

            for (int i = 0; i < this.classifications.size(); ++i) {
                Logger.log("i: " + i + " clasificacion: " + this.classifications.get(i).toString());
            }

            // Only local mode binds an adapter in onCreate; online mode leaves the list unbound
            // here.
            this.classificationList.setAdapter(new ClassificationAdapter(this.context, this.classifications, false));
        }

        // Converts bytes to KB so it can be compared with minFreeMemoryKb. Example: 8,388,608 free
        // bytes gives 8192.
        long freeMemory = Runtime.getRuntime().freeMemory() / 1024L;
        Random random = new Random();
        // nextInt(2) yields 0 or 1, and only 0 passes the check below, so about half of all
        // creations try to load an ad.
        int nextInt = random.nextInt(2);

        // An ad is requested only when all four hold: online, the coin flip, enough free memory,
        // and Utils allowing ads.
        if (this.connected && nextInt % 2 == 0 && freeMemory > AppConstants.minFreeMemoryKb && Utils.canShowAds(this.context)) {
            AppState.interstitialAd = new InterstitialAd(this);
            AppState.interstitialAd.setAdUnitId(AppConstants.interstitialAdId);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.addTestDevice(Utils.getTestDeviceId());
            adRequest.addTestDevice(Utils.getTestDeviceId());
            // The listener gets this activity, and the request starts loading only after the
            // listener is attached.
            AppState.interstitialAd.setAdListener(new AdLoadListener(this));
            AppState.interstitialAd.loadAd(adRequest.build());
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Requests a collection once the activity is torn down, as onCreate does before inflating.
        System.gc();
    }

    protected void onStop() {
        super.onStop();
    }
}
