package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import unnamed.AppState;
import unnamed.ClassificationDatabase;
import unnamed.AppConstants;
import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.Settings;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Clase MainActivity.
 */
public class MainActivity extends Activity_Base {
	/**
	 * False when the current year is outside startYear..endYear, both inclusive. onCreate then
	 * only shows an alert, and onAlertClosed exits the process.
	 */
	private boolean isActivePeriod = true;

	/** Pantalla principal -> texto record. */
	private TextView recordView;
	private boolean isOnline = false;
	private Context appContext;

	private void goHome() {
		  Intent startMain = new Intent(Intent.ACTION_MAIN);
		  startMain.addCategory(Intent.CATEGORY_HOME);
		  startActivity(startMain);
	}

	/**
	 * Reads the highest puntos value into AppState.bestScore. An empty table gives 0 and hides the
	 * record. The shared database is reopened if null or closed, and closed again after reading.
	 */
	private void showRecord() {
		ClassificationDatabase clasificacionDB = new ClassificationDatabase(appContext);
		Logger.log("getFirstOne");

		// Obtener la mejor puntuación.
		int pages = 0;
		String column = "puntos";
		String tabla = "clasificacion";
		String sql = "SELECT " + column + " FROM " + tabla + " ORDER BY "
				+ column + " DESC LIMIT 1;";
		String[] selectionArgs = null;

		if ((ClassificationDatabase.database == null)
				|| (!ClassificationDatabase.database.isOpen())) {
			ClassificationDatabase.database = ClassificationDatabase.classificationHelper
					.getReadableDatabase();
		}

		Cursor cursor = ClassificationDatabase.database.rawQuery(sql, selectionArgs);

		Utils.logQuery(sql, selectionArgs);

		if (cursor.moveToFirst()) {
			pages = cursor.getInt(0);
		}

		cursor.close();
		
		ClassificationDatabase.database.close();

		AppState.bestScore = pages;

		if (pages == 0) {
			recordView.setVisibility(View.INVISIBLE);
		} else {
			recordView.setText(Strings.getString(appContext, R.string.menu_record) + ": "
					+ AppState.bestScore + " "
					+ Strings.getString(appContext, R.string.menu_puntos));
			recordView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores ratingPromptDone "1" and opens the store page only if some app handles the market intent. With
	 * no handler nothing is started.
	 */
	@Override
	public final void onPositiveChoice() {
		Settings.setRatingPromptDone("1");

		if (AppState.preferences == null) {
			AppState.preferences = new PreferencesManager(appContext);
		}

		AppState.preferences.savePreferences();

		Uri marketUri = Uri.parse("market://details?id="
				+ appContext.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

		PackageManager manager = getPackageManager();
		List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);

		if (list.size() > 0) {
			startActivity(marketIntent);
		}
	}
	

	/**
	 * Stores ratingPromptDone "1", which makes later back presses go straight home.
	 */
	@Override
	public final void onNegativeChoice() {
		Settings.setRatingPromptDone("1");

		if (AppState.preferences == null) {
			AppState.preferences = new PreferencesManager(appContext);
		}

		AppState.preferences.savePreferences();

		goHome();
	}

	/**
	 * Stores ratingPromptDone "0", so the rating prompt can still appear on back.
	 */
	@Override
	public final void onNeutralChoice() {
		Settings.setRatingPromptDone("0");

		if (AppState.preferences == null) {
			AppState.preferences = new PreferencesManager(appContext);
		}

		AppState.preferences.savePreferences();

		goHome();
	}

	@Override
	public final void onAlertClosed() {
		if ( !isActivePeriod ) {
			System.exit(0);
		}
	}

	/** Método llamado al pulsar sobre CAMPEONATO. */
	public void goToCampeonato(View view) {
		Intent i = new Intent(appContext, EntrenamientoConfig.class);
		i.putExtra("isCampeonato", true);
		startActivity(i);
	}

	/** Método llamado al pulsar sobre CLASIFICACIÓN. */
	public void goToClasificacion(View view) {
		Intent i = new Intent(appContext, ClasificacionActivity.class);
		i.putExtra("typeClasification", 0);
		startActivity(i);
	}

	/** Método llamado al pulsar sobre CLASIFICACIÓN ONLINE. */
	public void goToClasificacionOnline(View view) {
		isOnline = Utils.isNetworkAvailable(appContext);

		if (isOnline) {
			Intent i = new Intent(appContext, ClasificacionActivity.class);
			i.putExtra("typeClasification", 1);
			startActivity(i);
		} else {
			if (!isFinishing()) {
				Toast.makeText(appContext, Strings.getString(appContext, R.string.network_connection),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/** Método llamado al pulsar sobre MULTIJUGADOR. */
	public void goToMultijugador(View view) {
		Logger.log("goToMultijugador");

		isOnline = Utils.isNetworkAvailable(appContext);

		if (isOnline) {
			String country = Settings.getUserName();

			if (country.equals("")) {
				startActivity(new Intent(appContext, MultiInicio.class));
			} else {
				startActivity(new Intent(appContext, MultiLista.class));
			}

		} else {
			if (!isFinishing()) {
				Toast.makeText(appContext, Strings.getString(appContext, R.string.network_connection),
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/** Si se pulsa sobre ATRÁS, mostrar aviso. */
	@Override
	public void onBackPressed() {

		AppState.firstLaunch = true;

		// Confirmar cerrar la aplicación
		Context context = appContext;
		// With ratingPromptDone "1" the rating prompt never appears. Otherwise nextInt(4) == 0 shows it on
		// about one back press in four.
		if (Settings.getRatingPromptDone().equals("1")) {
			goHome();
		} else {
			Random r = new Random();
			int num = r.nextInt(4);

			if (num % 4 == 0) {
				String title = Strings.getString(appContext, R.string.valorar_market_titulo);
				String description = Strings.getString(appContext, R.string.valorar_market_descripcion);
				String okLbl = Strings.getString(appContext, R.string.si);
				String cancel = Strings.getString(appContext, R.string.no);
				String thenLbl = Strings.getString(appContext, R.string.valorar_market_mas_tarde);
				
				showChoice(title, description, okLbl, cancel, thenLbl);

			} else {
				goHome();
			}
		}
	}

	/** Método llamado al crear la actividad. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Vaciar memoria de activities anteriores.
		System.gc();

		setContentView(R.layout.activity_main);

		Calendar date = Calendar.getInstance();
		int year = date.get(Calendar.YEAR);

		isActivePeriod = ( (year >= AppConstants.startYear) &&
						   (year <= AppConstants.endYear) );

		appContext = getApplicationContext();

		if ( isActivePeriod ) {
			
			AppState.preferences = new PreferencesManager(appContext);
			AppState.preferences.loadPreferences();
	
			recordView = (TextView) findViewById(R.id.menu_record);
	
			isOnline = Utils.isNetworkAvailable(appContext);
	
			showRecord();
	
			// Jumps to multiplayer only on the first pass and only when both country name and push
			// id are set. The flag is cleared right after so returning here does not repeat it.
			if (AppState.firstLaunch) {
				// Ir a multijugador si ya está configurado.

				Context context = appContext;
	
				if (!Settings.getUserName().equals("")
						&& !Settings.getSecurityKey().equals( "" )
						) {
					this.goToMultijugador(null);
				}
	
			}
	
			AppState.firstLaunch = false;
		} else {
			showAlert(	Strings.getString(appContext, R.string.app_name), 
						Strings.getString(appContext, R.string.date_expired),
						Strings.getString(appContext, R.string.ok) );
		}
	}

	/** Método llamado al crear las opciones del menú. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/** Método llamado al destruir la actividad. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/** Método llamado al seleccionar una opción del menú. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item != null && item.getItemId() == R.id.menu_footballq) {
			Uri marketUri = Uri.parse("market://details?id="
					+ "com.pridato.basketballq");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

			PackageManager manager = getPackageManager();
			List<ResolveInfo> list = manager.queryIntentActivities(marketIntent,
					0);

			// Starts the store only when an app can handle the intent.
			if (list.size() > 0) {
				startActivity(marketIntent);
			}

		} else {
			// Obtener versión actual de la aplicación
			String version = "1.0";
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			String title = Strings.getString(appContext, R.string.menu_about);
			String description = Strings.getString(appContext, R.string.menu_about_version)
					+ " " + version + "\n\n" + Strings.getString(appContext, R.string.menu_about_created_by)
					+ " " + "Pedro Ramírez" + "\n\n"
					+ Strings.getString(appContext, R.string.menu_all_rights_reserved);
			String okLbl = Strings.getString(appContext, R.string.ok);
			
			showAlert(title, description, okLbl);
		}

		return super.onOptionsItemSelected(item);
	}

	/** Método llamado al reiniciar la actividad. */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the record because a finished game may have added a row. Outside the valid
		// years onCreate set no record view, so there is nothing to refresh.
		if ( isActivePeriod ) {
			showRecord();
		}
	}
}
