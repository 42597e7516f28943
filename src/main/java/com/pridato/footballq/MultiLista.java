/*
 * Shows the player's multiplayer matches in four tabs, each holding a pull-to-refresh list, and
 * handles the actions taken on them. onCreate builds the tabs and the banner ad, and registers the
 * activity as the observer of a new static PartidasObservable. onResume then calls
 * refrescarPartidas, which starts FetchMatchesTask at most once per interval. update reacts when
 * that observable notifies: it either opens a result screen or asks for confirmation. The options
 * menu toggles notification and vibration flags in Settings and saves them through
 * AppState.preferences, and static accessors give other classes the private lists, adapters,
 * progress dialog and fetch counter.
 */
package com.pridato.footballq;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import unnamed.AppState;
import unnamed.ConfirmDialogTask;
import unnamed.CrashHandler;
import unnamed.DismissDialogTask;
import unnamed.FetchMatchesTask;
import unnamed.AppConstants;
import unnamed.Logger;
import unnamed.MatchAdapter;
import unnamed.Match;
import unnamed.NewGameTask;
import unnamed.NoOpClickListener;
import unnamed.PartidasObservable;
import unnamed.ListaAdLoadListener;
import unnamed.PreferencesManager;
import unnamed.Settings;
import unnamed.Strings;
import unnamed.SubmitGameTask;
import unnamed.Utils;

/**
 * As a java.util.Observer, update runs synchronously on whichever thread calls notifyObservers on
 * partidas.
 */
public class MultiLista extends TabActivity implements Observer {
	
	/**
	 * Static, so it can be reached without a reference to this activity; each onCreate replaces it
	 * with a new instance whose only observer is the activity just created.
	 */
	public static PartidasObservable partidas;
	private Context appContext;
	private PullToRefreshListView listaPartidas01, listaPartidas02, listaPartidas03, listaPartidas04;
	/**
	 * The lists, adapters and backing ArrayLists are read and written in this class only through
	 * the static accessors at its end.
	 */
	private MatchAdapter adapter1, adapter2, adapter3, adapter4;
	/**
	 * Raw ArrayLists that stay null until their static setters assign them.
	 */
	private ArrayList partidasMiTurno, partidasTurnoRival, partidasPendientes, partidasTerminadas;
	/**
	 * Replaced on every showProgress call, so dismissProgress only looks at the latest dialog.
	 */
	private ProgressDialog progressDialog;
	private TabHost tabHost;
	private LinearLayout adContainer;
    private AdView adView;
    /**
     * Set in onCreate and again in each onResume; onResume's interstitial decision reads it.
     */
    private boolean online = false;
	/**
	 * Reset to 0 by refrescarPartidas before each fetch; otherwise it changes only through
	 * setFetchCount.
	 */
	private int fetchCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_lista);
		// The application context is used for toasts, strings and intents, while dialogs, ads and
		// tasks are given the activity itself.
		appContext = this.getApplicationContext();
		
        //Handle uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MultiLista.this));
		
		listaPartidas01 = (PullToRefreshListView) findViewById(R.id.lista_partidas_01);
		listaPartidas02 = (PullToRefreshListView) findViewById(R.id.lista_partidas_02);
		listaPartidas03 = (PullToRefreshListView) findViewById(R.id.lista_partidas_03);
		listaPartidas04 = (PullToRefreshListView) findViewById(R.id.lista_partidas_04);
		
        // Settings are reloaded from storage only when the user name is null or empty; the null
        // test comes first, so equals is never called on null.
        if(Settings.getUserName() == null || Settings.getUserName().equals("")) {
            //Load saved Settings
        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
        	// The PreferencesManager is created on first need and shared through AppState; the
        	// same guard comes before every savePreferences call in this class.
        	AppState.preferences.loadPreferences();
        }
        
        // An empty registration id or AppConstants.noRegistrationId sends the user to login. onCreate
        // does not return here, so the rest of the screen is still built.
        if(Settings.getRegistrationId().equals("") || Settings.getRegistrationId().equals(AppConstants.noRegistrationId)) {
        	Strings.redirectToLogin(MultiLista.this);
        }
        
        //Banner ad
        adContainer = (LinearLayout)findViewById(R.id.layout_adView);
        // The banner is built in code and added to the layout_adView container.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.bannerAdId);
        
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        
        // Requests from the device given by Utils.getTestDeviceId are marked as test requests.
        adBuilder.addTestDevice(Utils.getTestDeviceId());
        adBuilder.addTestDevice(Utils.getTestDeviceId());
        
        adContainer.addView(adView);
        // Loading starts after the view is attached; onDestroy destroys this same AdView.
        adView.loadAd(adBuilder.build());
		
		// tab implementation
		tabHost = getTabHost();
		// Tabs are added in this order, so index 0 to 3 follow tab1 to tab4.
		addTabSpec(appContext, tabHost, "tab1", R.string.multi_listado_partidas_mi_turno, R.drawable.mi_turno, R.id.tab1);
		addTabSpec(appContext, tabHost, "tab2", R.string.multi_listado_partidas_turno_rival, R.drawable.turno_rival, R.id.tab2);
		addTabSpec(appContext, tabHost, "tab3", R.string.multi_listado_partidas_pendientes, R.drawable.reloj, R.id.tab3);
		addTabSpec(appContext, tabHost, "tab4", R.string.multi_listado_partidas_terminadas, R.drawable.fin, R.id.tab4);
		
		// partidas implementation
		partidas = new PartidasObservable();
		// From here on, update can run for any notification from partidas, even before the first
		// refresh has finished.
		partidas.addObserver(this);
		
		online = Utils.isNetworkAvailable(appContext);
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.multi_lista, menu);
        // Returning true shows the menu; its icons are set each time in onPrepareOptionsMenu.
        return true;
    }
	
	@Override
	public void onDestroy() {
		//Banner ad
		if(adView != null) adView.destroy();
		// The AdView is destroyed before the superclass tears the activity down.
		super.onDestroy();
	}
	
	// Sets a prepared menu for selection
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		// Each flag counts as on only when it equals the string "1"; any other value shows the off
		// icon. The icons are recomputed every time the menu is prepared, so they follow the
		// toggles in onOptionsItemSelected.
		MenuItem item = menu.findItem(R.id.lista_push);
		if(Settings.getPushEnabled().equals("1")) {
			item.setIcon(R.drawable.on);
		} else {
			item.setIcon(R.drawable.off);
		}
		MenuItem itemSound = menu.findItem(R.id.lista_push_sound);
		if(Settings.getPushSound().equals("1")) {
			itemSound.setIcon(R.drawable.on);
		} else {
			itemSound.setIcon(R.drawable.off);
		}
		MenuItem itemVibrate = menu.findItem(R.id.lista_push_vibrate);
		if(Settings.getPushVibrate().equals("1")) {
			itemVibrate.setIcon(R.drawable.on);
		} else {
			itemVibrate.setIcon(R.drawable.off);
		}
		MenuItem itemLights = menu.findItem(R.id.lista_push_lights);
		if(Settings.getPushLights().equals("1")) {
			itemLights.setIcon(R.drawable.on);
		} else {
			itemLights.setIcon(R.drawable.off);
		}
		MenuItem item2 = menu.findItem(R.id.lista_vibrar);
		if(Settings.getVibrateEnabled().equals("1")) {
			item2.setIcon(R.drawable.on);
		} else {
			item2.setIcon(R.drawable.off);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	// Event Handler for Option Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to the superclass call at the end, so the value returned
        // comes from TabActivity.
        switch (item.getItemId()) {
        
        	case R.id.lista_nueva_partida:
        		// goToNuevaPartida ignores its view argument, so null is enough here.
        		goToNuevaPartida(null);
        		break;
				
        	case R.id.lista_refrescar:
				refrescarPartidas();
	            break;
	            
        	case R.id.lista_menu_clasico:
        		Logger.log("goToMenuClasico");
        		// Sets the same AppState values as onBackPressed before going to MainActivity.
        		AppState.firstLaunch = false;
        		AppState.tabIndex = 0;
    			Intent intent = new Intent(appContext, MainActivity.class);
    	        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
    	        // the activities above it; NO_HISTORY keeps the started activity off the back
    	        // stack once the user leaves it.
    	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
    			startActivity(intent);
    			break;
    			
    		case R.id.lista_cerrar_sesion:
				// Type "4" is the code handleAction treats as closing the session; the trailing
				// empty strings fill the id, round, points and category slots that this branch
				// does not read.
				postResultado((Context) this, Strings.getString(appContext, R.string.app_name),
						Strings.getString(appContext, R.string.desea_cerrar_sesion), "4", "", "", "", "", "");
	            break;
	            
	        case R.id.lista_push:
	        	// Turning the master push flag off also clears sound, vibrate and lights. Turning
	        	// it on leaves those three flags as they were.
	        	if(Settings.getPushEnabled().equals("1")) {
	        		Settings.setPushEnabled("0");
            		Settings.setPushSound("0");
            		Settings.setPushVibrate("0");
            		Settings.setPushLights("0");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_disabled), Toast.LENGTH_SHORT).show();
	        	} else {
	        		Settings.setPushEnabled("1");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_enabled), Toast.LENGTH_SHORT).show();
	        	}
	        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
	        	// Each toggle is saved at once through the shared PreferencesManager.
	        	AppState.preferences.savePreferences();
	            break;
	            
	        case R.id.lista_push_sound:
	        	if(Settings.getPushSound().equals("1")) {
            		Settings.setPushSound("0");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_disabled_sound), Toast.LENGTH_SHORT).show();
	        	} else {
            		Settings.setPushSound("1");
            		// Switching sound on also switches the master push flag on, while switching it
            		// off leaves the master flag alone. Vibrate and lights below follow the same
            		// rule.
            		Settings.setPushEnabled("1");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_enabled_sound), Toast.LENGTH_SHORT).show();
	        	}
	        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
	        	AppState.preferences.savePreferences();
	            break;
	            
	        case R.id.lista_push_vibrate:
	        	if(Settings.getPushVibrate().equals("1")) {
            		Settings.setPushVibrate("0");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_disabled_vibrate), Toast.LENGTH_SHORT).show();
	        	} else {
	        		Settings.setPushVibrate("1");
            		Settings.setPushEnabled("1");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_enabled_vibrate), Toast.LENGTH_SHORT).show();
	        	}
	        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
	        	AppState.preferences.savePreferences();
	            break;
	            
	        case R.id.lista_push_lights:
	        	if(Settings.getPushLights().equals("1")) {
            		Settings.setPushLights("0");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_disabled_lights), Toast.LENGTH_SHORT).show();
	        	} else {
	        		Settings.setPushLights("1");
            		Settings.setPushEnabled("1");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_push_enabled_lights), Toast.LENGTH_SHORT).show();
	        	}
	        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
	        	AppState.preferences.savePreferences();
	            break;
	            
        	case R.id.lista_vibrar:
	        	// This flag is separate from the push vibrate flag and is not tied to the master
	        	// push flag.
	        	if(Settings.getVibrateEnabled().equals("1")) {
            		Settings.setVibrateEnabled("0");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_vibrar_disabled), Toast.LENGTH_SHORT).show();
	        	} else {
            		Settings.setVibrateEnabled("1");
	        		Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_listado_partidas_vibrar_enabled), Toast.LENGTH_SHORT).show();
	        	}
	        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
	        	AppState.preferences.savePreferences();
	        	break;
	        
	        default:
	            break;
        }
        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Takes a View and ignores it, which fits an onClick handler signature.
	 */
	public void goToAyudaLista(View view) {
		Logger.log("goToAyudaLista");
		showDialog(Strings.getString(appContext, R.string.app_name),
				Strings.getString(appContext, R.string.multi_nueva_partida_ayuda),
				Strings.getString(appContext, R.string.ok));
	}
	
	/**
	 * Opens MultiCrearPartida with the same flags used for MainActivity; the view argument is
	 * unused.
	 */
	public void goToNuevaPartida(View view) {
		Logger.log("goToNuevaPartida");
		Intent intent = new Intent(appContext, MultiCrearPartida.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// tabIndex holds AppConstants.stateOn while this screen is in front; leaving through the
		// menu, the back button or goToJuego sets it back to 0.
		AppState.tabIndex = AppConstants.stateOn;
		
		// The network is checked again on every resume. A refresh started here is still limited by
		// the interval in refrescarPartidas.
		online = Utils.isNetworkAvailable(appContext);
		if(online) {
			refrescarPartidas();
		} else {
			// The isFinishing check skips the toast once the activity is closing.
			if (!isFinishing()) Toast.makeText(appContext, Strings.getString(appContext, R.string.network_connection), Toast.LENGTH_LONG).show();
		}
		
		// Free heap in KB, e.g. 4,194,304 bytes gives 4096, compared below against
		// AppConstants.minFreeMemoryKb.
		long mFreeMemory = Runtime.getRuntime().freeMemory()/1024;
		Random mRandom = new Random();
		// nextInt(5) already returns 0 to 4, so the modulo leaves the value unchanged. Only 0 and
		// 1 pass the test below, which gives a 2 in 5 chance on each resume.
		int mPercentage = mRandom.nextInt(5) % 5;
		
        // Load a full screen ad on some resumes when enough memory is free
        if(online && mPercentage <= 1 && mFreeMemory > AppConstants.minFreeMemoryKb && Utils.canShowAds(appContext)) {
        	// The loader is kept in AppState.interstitialAd so it outlives this method while the ad
        	// loads.
        	AppState.interstitialAd = new InterstitialAd(MultiLista.this);
        	AppState.interstitialAd.setAdUnitId(AppConstants.interstitialAdId);

        	AdRequest.Builder adRequest = new AdRequest.Builder();
        	adRequest.addTestDevice(Utils.getTestDeviceId());
        	adRequest.addTestDevice(Utils.getTestDeviceId());
        	
        	// The listener is built with this activity and is attached before loading starts.
        	AppState.interstitialAd.setAdListener(new ListaAdLoadListener(this));
        	AppState.interstitialAd.loadAd(adRequest.build());
        }
	}
	
	@Override
    public void update(Observable observable, Object data) {
        
		Logger.log("MultiLista update");
		// update checks the network itself because it can run at any time, not only during
		// onResume; with no connection it shows only a toast.
		if(!Utils.isNetworkAvailable(appContext)) {
			if (!isFinishing()) Toast.makeText(appContext, Strings.getString(appContext, R.string.network_connection), Toast.LENGTH_LONG).show();
		} else {
			
			// The action string picks the response. "2" clears notifications and opens the result
			// screen for the match held in partidas. "0" asks for confirmation with type "0", the
			// match id and other fields from partidas. Any other value does nothing.
			if(partidas.getAction().equals("2"))
	    	{
				NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		        // cancelAll removes every notification posted by this app, not only the one for
		        // this match.
		        mNotificationManager.cancelAll();
				goToResultado(partidas.getMatchId(), partidas.getCountry(), partidas.getTeam(), partidas.getUser(), partidas.getRival(), partidas.getLanguage(), partidas.getCountryId(), partidas.getTeamId());
	    	} else if(partidas.getAction().equals("0")) {
	    		postResultado((Context) this, Strings.getString(appContext, R.string.app_name),
	    				Strings.getString(appContext, R.string.multi_listado_partidas_borrar_partida), "0", partidas.getMatchId(), "", partidas.getRival(), partidas.getCountry(), partidas.getTeam());
	    	}
		}
    }
	
	/**
	 * Opens MultiResultado for the given match. The last three extras are fixed for every call:
	 * ronda "1", puntos "0" and enviar false.
	 */
	private void goToResultado(String idPartida, String country, String equipo, String user, String rival, String language, String countryId, String teamId) {
		Intent intent = new Intent(appContext, MultiResultado.class);
        intent.putExtra("idPartida", idPartida);
		intent.putExtra("pais", country);
		intent.putExtra("equipo", equipo);
		intent.putExtra("usuario", user);
		intent.putExtra("rival", rival);
		intent.putExtra("idioma", language);
		intent.putExtra("idPais", countryId);
		intent.putExtra("idEquipo", teamId);
		intent.putExtra("ronda", "1");
		intent.putExtra("puntos", "0");
		intent.putExtra("enviar", false);
		startActivity(intent);
	}
	
	/**
	 * Refreshes at most once per AppConstants.refreshIntervalMs, measured from AppState.lastRefreshDate,
	 * which is shared across instances.
	 */
	private void refrescarPartidas() {
		Logger.log("goToObtenerPartidas");
		
    	// One Date is used both for the interval test and as the new AppState.lastRefreshDate, so
    	// the stored time is exactly the time that was tested.
    	Date date = new Date();
    	
    	// Example: if intervalMs were 60000, a call 30 seconds after the last refresh would do
    	// nothing, while a call 60 seconds or more after it would run.
    	if(AppState.lastRefreshDate == null || (Utils.elapsedSince(AppState.lastRefreshDate, date) >= AppConstants.intervalMs)) {
    		/*the program will enter this if if AppState.lastRefreshDate is empty (only the first time)
        	OR once the refresh interval has gone by since AppState.lastRefreshDate was
        	updated*/
    		
    		AppState.lastRefreshDate = date;
    		
    		// lastRefreshDate is set before this network check, so an attempt made while offline still
    		// starts a new interval and blocks a retry until it passes.
    		if(Utils.isNetworkAvailable(appContext)) {
    			// The fetch count is reset before each fetch.
    			fetchCount = 0;
	    		// The task is given this activity, so it can reach the static accessors below.
	    		FetchMatchesTask getMatches = new FetchMatchesTask(MultiLista.this);
				getMatches.execute();
	    	} else {
	    		if (!isFinishing()) Toast.makeText(appContext, Strings.getString(appContext, R.string.network_connection), Toast.LENGTH_LONG).show();
	    	}
    	}
	}
	
	/**
	 * Launches MultiJuego with the match details and the first three questions. Each question goes
	 * with its right answer and three wrong ones, all passed through Utils.sanitize. Null or fewer
	 * than three questions gives only an error toast, and items after the third are ignored.
	 * Notifications are cleared and tabIndex reset before that check, so both happen even when no
	 * game starts.
	 */
	private void goToJuego(ArrayList preguntas, String idPartida, String ronda, String country, String equipo, String user,
			String rival, String language, String countryId, String teamId) {
		
		NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        AppState.tabIndex = 0;
		
		if(preguntas == null || preguntas.size() < 3) {
			if (!isFinishing()) Toast.makeText(appContext, Strings.getString(appContext, R.string.multi_juego_error_preguntas), Toast.LENGTH_LONG).show();
		} else {
		// i steps through indexes 0, 1 and 2. A key's digits give the question number, then the
		// wrong-answer number; for example, respFalse23 is the third wrong answer to question 2.
		int i = 0;
		
			Intent intent = new Intent(appContext, MultiJuego.class);
			
	        intent.putExtra("idPartida", idPartida);
			intent.putExtra("ronda", ronda);
			intent.putExtra("pais", country);
			intent.putExtra("equipo", equipo);
			intent.putExtra("usuario", user);
			intent.putExtra("rival", rival);
			intent.putExtra("idioma", language);
			intent.putExtra("idPais", countryId);
			intent.putExtra("idEquipo", teamId);
			
			// Each element is cast to Match, so a list holding anything else throws
			// ClassCastException here.
			intent.putExtra("pregunta1", Utils.sanitize(((Match) preguntas.get(i)).pregunta));
			intent.putExtra("respTrue1", Utils.sanitize(((Match) preguntas.get(i)).respTrue));
			intent.putExtra("respFalse11", Utils.sanitize(((Match) preguntas.get(i)).respFalse1));
			intent.putExtra("respFalse12", Utils.sanitize(((Match) preguntas.get(i)).respFalse2));
			intent.putExtra("respFalse13", Utils.sanitize(((Match) preguntas.get(i)).respFalse3));
			
			i++;
			intent.putExtra("pregunta2", Utils.sanitize(((Match) preguntas.get(i)).pregunta));
			intent.putExtra("respTrue2", Utils.sanitize(((Match) preguntas.get(i)).respTrue));
			intent.putExtra("respFalse21", Utils.sanitize(((Match) preguntas.get(i)).respFalse1));
			intent.putExtra("respFalse22", Utils.sanitize(((Match) preguntas.get(i)).respFalse2));
			intent.putExtra("respFalse23", Utils.sanitize(((Match) preguntas.get(i)).respFalse3));
			
			i++;
			intent.putExtra("pregunta3", Utils.sanitize(((Match) preguntas.get(i)).pregunta));
			intent.putExtra("respTrue3", Utils.sanitize(((Match) preguntas.get(i)).respTrue));
			intent.putExtra("respFalse31", Utils.sanitize(((Match) preguntas.get(i)).respFalse1));
			intent.putExtra("respFalse32", Utils.sanitize(((Match) preguntas.get(i)).respFalse2));
			intent.putExtra("respFalse33", Utils.sanitize(((Match) preguntas.get(i)).respFalse3));
			
			startActivity(intent);
		}
	}
	
	/**
	 * A new dialog is created on every call, even when the activity is finishing and the dialog is
	 * not shown. Any exception from setting the message or showing it is swallowed.
	 */
	public final void showProgress(String message) {
		progressDialog = new ProgressDialog(this);
    	try {
	    	if (!isFinishing()) {
    			progressDialog.setMessage(message);
    			progressDialog.show();
	    	}
		} catch (Exception e) {
		}
    }
	
	public final void dismissProgress() {
    	// Does nothing when no dialog exists or it is not showing. Otherwise the dismissal is
    	// posted to the UI thread, so this method can be called from a background thread.
    	if(progressDialog != null && progressDialog.isShowing())
    		runOnUiThread(new DismissDialogTask(this));
    }
	
	/**
	 * Passes every argument to a ConfirmDialogTask run on the UI thread. This class calls it with
	 * types "0" and "4", which are among the codes handleAction checks.
	 */
	public final void postResultado(Context context, String title, String message, String type, String idSolicitud, String enviar,
            String ronda, String puntos, String categoria) {
           if (!isFinishing())
    		   runOnUiThread(new ConfirmDialogTask(this, context, title, message, type, idSolicitud, enviar, ronda, puntos, categoria));
    }
	
	/**
	 * The dialog cannot be cancelled, so only its single neutral button closes it.
	 */
	public final void showDialog(String title, String message, String option) {
		if (!isFinishing()) {
			new AlertDialog.Builder(this)
            	.setTitle(title)
            	.setMessage(message)
            	.setCancelable(false)
            	.setNeutralButton(option, new NoOpClickListener(this))
            	.show();
		}
	}
	
	//Delete, NewGame, CloseSession
	public final void handleAction(String type, String idSolicitud, String enviar, String ronda, String puntos, String categoria) {
		
		// Types "0" and "1" both run SubmitGameTask with the request id and round; they differ
		// only in the middle argument, "0" or "1". Type "3" starts NewGameTask with enviar, round,
		// points and category. Type "4" logs out. Any other type does nothing.
		if(type.equals("0")) {
			new SubmitGameTask(MultiLista.this).execute(new String[] {idSolicitud, "0", ronda});
	    } else if(type.equals("1")) {
	    	new SubmitGameTask(MultiLista.this).execute(new String[] {idSolicitud, "1", ronda});
        } else if(type.equals("3")) {
        	// We need to start a new game
        	new NewGameTask(MultiLista.this).execute(new String[] {enviar, ronda, puntos, categoria});
        } else if(type.equals("4")) {
        	Logger.log("goToCerrarSesion");
        	// The user name and key are blanked before savePreferences, so the cleared values are
        	// what gets stored.
        	Settings.setUserName("");
        	Settings.setSecurityKey("");
        	if (AppState.preferences == null) AppState.preferences = new PreferencesManager(appContext);
        	AppState.preferences.savePreferences();
        	AppState.firstLaunch = false;
        	Intent intent = new Intent(appContext, MainActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        	startActivity(intent);
        }
	}
	
	//borrar partida desde el listado.
	public final void handleDeletePartida(String type, String idSolicitud, String ronda) {
		// Only type "1" does anything, and it submits with "0" as the middle argument, the same
		// call handleAction makes for type "0".
		if(type.equals("1")) {
        	new SubmitGameTask(MultiLista.this).execute(new String[] {idSolicitud, "0", ronda});
        }
	}
	
	@Override
	public void onBackPressed() {
        // Back goes to MainActivity instead of finishing, because super.onBackPressed is not
        // called; firstLaunch is cleared and tabIndex reset to 0 first.
        AppState.firstLaunch = false;
        AppState.tabIndex = 0;
		Intent intent = new Intent(appContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
	
	/**
	 * The label is a string resource, the icon a drawable resource and the content the view with
	 * the given id. When called from onCreate, the appContext parameter is the same object as the
	 * field it shadows.
	 */
	private void addTabSpec(Context appContext, TabHost host, String tag,
			int label, int icon, int content) {
		Resources res = appContext.getResources();
		
		TabSpec tab = host.newTabSpec(tag);
	    tab.setIndicator(getString(label), res.getDrawable(icon) );
	    tab.setContent(content);
	    host.addTab(tab);
	}
	
	/**
	 * These static accessors take the instance explicitly and give other classes access to private
	 * members; with a null instance they throw NullPointerException.
	 */
	public static int getFetchCount(MultiLista that) {
		return that.fetchCount;
	}
	
	public static void setFetchCount(MultiLista that, int fetchCount) {
		that.fetchCount = fetchCount;
	}
	
	/**
	 * Starts a new MultiLista or MainActivity from the given context, calling startActivity on
	 * that instance; no intent flags are set, unlike the navigation in onBackPressed.
	 */
	public static void startMultiLista(MultiLista that, Context context) {
		that.startActivity(new Intent(context, MultiLista.class));
	}
	
	public static void startMainActivity(MultiLista that, Context context) {
		that.startActivity(new Intent(context, MainActivity.class));
	}
	
	/**
	 * These let other classes reach the private goToResultado and goToJuego.
	 */
	public static void openResultado(MultiLista that, String idPartida, String country, String equipo, String user,
			String rival, String language, String countryId, String teamId) {
		that.goToResultado(idPartida, country, equipo, user, rival, language, countryId, teamId);
	}
	
	public static void openJuego(MultiLista that, ArrayList preguntas, String idPartida, String ronda, String country,
			String equipo, String user, String rival, String language, String countryId, String teamId) {
		that.goToJuego(preguntas, idPartida, ronda, country, equipo, user, rival, language, countryId, teamId);
	}
	
	public static Context getAppContext(MultiLista that) {
		return that.appContext;
	}
	
	public static TabHost getTabHost(MultiLista that) {
		return that.tabHost;
	}
	
	public static ProgressDialog getProgressDialog(MultiLista that) {
		return that.progressDialog;
	}
	
	public static PullToRefreshListView getListaPartidas01(MultiLista that) {
		return that.listaPartidas01;
	}
	
	public static PullToRefreshListView getListaPartidas02(MultiLista that) {
		return that.listaPartidas02;
	}
	
	public static PullToRefreshListView getListaPartidas03(MultiLista that) {
		return that.listaPartidas03;
	}
	
	public static PullToRefreshListView getListaPartidas04(MultiLista that) {
		return that.listaPartidas04;
	}
	
	public static MatchAdapter getAdapter1(MultiLista that) {
		return that.adapter1;
	}
	
	public static void setAdapter1(MultiLista that, MatchAdapter adapter) {
		that.adapter1 = adapter;
	}
	
	public static MatchAdapter getAdapter2(MultiLista that) {
		return that.adapter2;
	}
	
	public static void setAdapter2(MultiLista that, MatchAdapter adapter) {
		that.adapter2 = adapter;
	}
	
	public static MatchAdapter getAdapter3(MultiLista that) {
		return that.adapter3;
	}
	
	public static void setAdapter3(MultiLista that, MatchAdapter adapter) {
		that.adapter3 = adapter;
	}
	
	public static MatchAdapter getAdapter4(MultiLista that) {
		return that.adapter4;
	}
	
	public static void setAdapter4(MultiLista that, MatchAdapter adapter) {
		that.adapter4 = adapter;
	}
	
	/**
	 * The setters replace the list reference without copying it and do not notify any adapter.
	 */
	public static ArrayList getPartidasMiTurno(MultiLista that) {
		return that.partidasMiTurno;
	}
	
	public static void setPartidasMiTurno(MultiLista that, ArrayList list) {
		that.partidasMiTurno = list;
	}
	
	public static ArrayList getPartidasTurnoRival(MultiLista that) {
		return that.partidasTurnoRival;
	}
	
	public static void setPartidasTurnoRival(MultiLista that, ArrayList list) {
		that.partidasTurnoRival = list;
	}
	
	public static ArrayList getPartidasPendientes(MultiLista that) {
		return that.partidasPendientes;
	}
	
	public static void setPartidasPendientes(MultiLista that, ArrayList list) {
		that.partidasPendientes = list;
	}
	
	public static ArrayList getPartidasTerminadas(MultiLista that) {
		return that.partidasTerminadas;
	}
	
	public static void setPartidasTerminadas(MultiLista that, ArrayList list) {
		that.partidasTerminadas = list;
	}
}
