package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import unnamed.AppState;
import unnamed.CountryTeamDao;
import unnamed.CreateMatchTask;
import unnamed.AppConstants;
import unnamed.LoadTeamsTask;
import unnamed.Logger;
import unnamed.FilterList;
import unnamed.PreferencesManager;
import unnamed.Settings;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Permite escoger el pas y el equipo antes de jugar una nueva partida; tambin permite elegir entre
 * jugar contra un rival aleatorio o jugar con un rival concreto.
 */
public class MultiCrearPartida extends Activity_Base {

    private Context context;

    /**
	 * Option pool con el mapa de todos los pases obtenidos de la bbdd
	 */
	private FilterList countries;

	/**
	 * Spinner (combo) de los paises tipo texto que se carga a partir de los
	 * paises devueltos por la base de datos
	 */
	private Spinner spinnerCountries;

    /**
     * Spinner (combo) de los equipos a partir de los equipos devueltos por
     * la base de datos remota
     */
    private Spinner spinnerTeams;

    /**
     * Spinner (combo) con el idioma del juego
     */
    private Spinner spinnerLanguages;

    /**
     * Objeto de acceso a los datos de paises y equipos
     */
    private CountryTeamDao dataHelper;

    /**
     * Stores the spinner choices and the current AppConstants values in Settings, then saves
     * preferences. Both ways of starting a match call this first, so what is saved matches the
     * selection at the moment of the tap.
     */
    private void prepareGame() {

        // Pas, equipo e idioma elegidos en los combos
        Utils.storeCountry("" + spinnerCountries.getSelectedItem(), countries);

        Utils.saveTeam(spinnerTeams.getSelectedItemPosition());

        Utils.saveLanguage(context, "" + spinnerLanguages.getSelectedItem());

        // onCreate fills these AppConstants from Settings. countryCode and teamPosition go back
        // through the setters they were read from.
        Settings.setLastGameCountry(AppConstants.countryCode);
        Settings.setLastGameTeam(AppConstants.teamPosition);
        Settings.setLastGameLanguage(AppConstants.languageCode);

        // AppState.preferences is shared static state. It is created lazily with the application
        // context so savePreferences is never called on null.
        if (AppState.preferences == null)
            AppState.preferences = new PreferencesManager(context);

        // Salvar la configuracion de la partida
        AppState.preferences.savePreferences();

    }

    /**
     * Se ejecuta al pulsar sobre el botn de ayuda: muestra un dilogo con la ayuda
     * @param view Referencia a objeto de la vista
     */
    public void goToAyudaCrear(View view){

        Logger.log("goToAyudaCrear");

        showAlert(Strings.getString(context, R.string.app_name),
                Strings.getString(context, R.string.multi_nueva_partida_ayuda),
                Strings.getString(context, R.string.ok));

    }

    /**
     * Se ejecuta al pulsar sobre el botÃ³n Buscar: pasa a otra ventana para buscar un rival
     * @param view Referencia a objeto de la vista
     */
    public void goToBuscarRival(View view){

        Logger.log("goToBuscarRival");

        // Obtener el idioma elegido en el combo
        String idioma = Utils.getLanguageCode(context, spinnerLanguages.getSelectedItem().toString());

        // Si el idioma elegido es ruso, avisar de que no est disponible
        if (idioma.equals("ru")){

            // Russian stops the multiplayer flow before any network check or save, so nothing is
            // stored for that language.
            if (!isFinishing())
                Toast.makeText(context,
                        Strings.getString(context, R.string.multi_player_ruso_no_disponible),
                        Toast.LENGTH_LONG).show();

        }else {

            // Comprobar si hay conexion a Internet
            if (Utils.isNetworkAvailable(context)){

                // Salvar la configuracion de la partida
                prepareGame();

                // Desglosamos pas...
                String country = Utils.getCountryCode(spinnerCountries.getSelectedItem().toString(), countries);

                // y equipo...
                String team = AppState.teams.getValue(spinnerTeams.getSelectedItemPosition());

                // Goto buscar rival...
                Intent i = new Intent(context, MultiBuscarRival.class);

                // Pasar parmetros del juego necesarios
                i.putExtra("idioma", idioma);
                // These key names must match what MultiBuscarRival reads in onCreate. A key left
                // out arrives there as null.
                i.putExtra("idPais", country);
                i.putExtra("idEquipo", team);

                // Arrancar la actividad...
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // NO_HISTORY keeps the search screen out of the back stack once the user leaves
                // it. CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a
                // second one.
                startActivity(i);

            }else{ // No hay conexion a Internet

                if (!isFinishing())
                    Toast.makeText(context,
                            Strings.getString(context, R.string.network_connection),
                            Toast.LENGTH_LONG).show();

            }

        }

    }
	
	/**
	 * Se ejecuta al pulsar sobre el botÃ³n "Rival aleatorio": crea una partida contra un rival
	 * aleatorio.
	 * @param view Referencia a objeto de la vista
	 */
	public void goToRivalAleatorio(View view){

		Logger.log("goToRivalAleatorio");
		
		// Obtener el idioma elegido en el combo
		String idioma = Utils.getLanguageCode(context, spinnerLanguages.getSelectedItem().toString());
		
		// Si el idioma elegido es ruso, avisar de que no est disponible
		if (idioma.equals("ru")){

			if (!isFinishing())
				Toast.makeText(context, Strings.getString(context, R.string.multi_player_ruso_no_disponible), Toast.LENGTH_LONG).show();			
		
		}else {

			// Comprobar si hay conexion a Internet
			if (Utils.isNetworkAvailable(context)){
	
				// Salvar la configuracion de la partida
                prepareGame();

                // Ejecutar la creacion de partida vs otro usuario mediante una tarea asncrona (AsyncTask)
                CreateMatchTask remoteDBTask = new CreateMatchTask(this);
                // Unlike goToBuscarRival, no extras are passed. The random-rival task gets only
                // this activity.
                remoteDBTask.execute();
				
			}else{ // No hay conexion a Internet
				
				if (!isFinishing())
					Toast.makeText(context, Strings.getString(context, R.string.network_connection), Toast.LENGTH_LONG).show();
				
			}

		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.activity_multi_crear_partida);

		context = getApplicationContext();

		// The spinners must be looked up before the setSelection calls below use them.
		spinnerCountries = (Spinner) findViewById(R.id.spinner_countries);
        spinnerTeams = (Spinner) findViewById(R.id.spinner_teams);
        spinnerLanguages = (Spinner) findViewById(R.id.spinner_languages);

        // Acceso a los datos de paises y equipos
	    dataHelper = new CountryTeamDao(context);

        // Obtener la configuracion guardada de la partida
        AppConstants.countryCode = Settings.getLastGameCountry();

        // These overwrite AppConstants from the saved Settings every time the screen opens,
        // before any spinner is touched.
        AppConstants.teamPosition = Settings.getLastGameTeam();
		
		AppConstants.fallbackLocale = Settings.getLastGameLanguage();
		
        // Sugerir el pas actual del dispositivo
        spinnerCountries.setSelection(Utils.getCountryIndex(context,
                context.getResources().getConfiguration().locale.getCountry().toLowerCase()));

        // Idioma guardado
        spinnerLanguages.setSelection(
                Utils.getLanguageIndex(context, Settings.getLastGameLanguage()));

        // Obtener datos actualizados de la base de datos remota
        LoadTeamsTask remoteDBTask = new LoadTeamsTask(this);
        // execute returns at once, so the selections above are made before the team data task
        // finishes.
        remoteDBTask.execute();

	}

    public static Context getContext(MultiCrearPartida activity) {

        return activity.context;

    }

    /**
     * prepareGame and goToBuscarRival read countries, which stays null until this is called.
     */
    public static void setCountries(MultiCrearPartida activity, FilterList maestros) {

        activity.countries = maestros;

    }

    public static Spinner getSpinnerCountries(MultiCrearPartida activity) {

        return activity.spinnerCountries;

    }

    public static FilterList getCountries(MultiCrearPartida activity) {

        return activity.countries;

    }

    public static CountryTeamDao getDataHelper(MultiCrearPartida activity) {

        return activity.dataHelper;

    }

    public static Spinner getSpinnerTeams(MultiCrearPartida activity) {

        return activity.spinnerTeams;

    }

    public static Spinner getSpinnerLanguages(MultiCrearPartida activity) {

        return activity.spinnerLanguages;

    }

}
