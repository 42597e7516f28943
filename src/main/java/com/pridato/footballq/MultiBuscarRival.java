package com.pridato.footballq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import unnamed.RivalAdapter;
import unnamed.RivalChallengeTask;
import unnamed.RivalListTask;
import unnamed.RivalSearchTask;
import unnamed.Logger;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Permite escribir el nombre de un rival y, si existe, enviar una invitaciï¿½n para la partida.
 */
public class MultiBuscarRival extends Activity_Base {

	/**
	 * Lets the user search for an opponent by name and challenge the one picked. The tasks receive
	 * this activity and reach its state through the static accessors below.
	 */
	private Context context;

	private RivalAdapter adapter;

    private String idioma = "";


    /**
	 * Objeto EditText con el texto a buscar por el usuario
	 */
	private EditText textoBuscar;

	private String idPais = "";

	private String idEquipo = "";

	/**
	 * Objeto ListView con los usuarios obtenidos de la bbdd
	 */
	private ListView listaUsuarios;

	/**
	 * Se ejecuta al pulsar sobre el botï¿½n Buscar
	 * @param view Referencia a objeto de la vista
	 */
	public void goToBuscar(View view){

		Logger.log("goToBuscar");

		// Comprobar que se han tecleado al menos 2 caracteres; en caso contrario, mostrar aviso
		if (textoBuscar.getText().length() < 2){

			// The toast is skipped once the activity is finishing.
			if (!isFinishing())
				Toast.makeText(context, Strings.getString(context, R.string.multi_buscar_rival_2_caracteres), Toast.LENGTH_LONG).show();			

		}else{ // Se han introducido al menos 2 caracteres
			
			// Comprobar si hay conexion a Internet
			if (Utils.isNetworkAvailable(context)){
	
				// Ocultar el teclado
				InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				
		    	// Ejecutar busqueda mediante una tarea asncrona (AsyncTask)
		    	RivalSearchTask loginTask = new RivalSearchTask(this);
		    	loginTask.execute();
				
			}else{ // No hay conexion a Internet
				
				if (!isFinishing())
					Toast.makeText(context, Strings.getString(context, R.string.network_connection), Toast.LENGTH_LONG).show();
			}
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.activity_multi_buscar_rival);

		context = getApplicationContext();

        // getStringExtra returns null for a missing key, so these replace the "" defaults with
        // null unless the caller sets "idioma", "idPais" and "idEquipo". MultiCrearPartida sends
        // exactly these keys.
        idioma = getIntent().getStringExtra("idioma");
        idPais = getIntent().getStringExtra("idPais");
        idEquipo = getIntent().getStringExtra("idEquipo");
		
		textoBuscar = (EditText) findViewById(R.id.texto_buscar);
		listaUsuarios = (ListView) findViewById(R.id.lista_usuarios);
		
		// Obtener datos actualizados de la base de datos remota
	    RivalListTask remoteDBTask = new RivalListTask(this);
	    // execute returns at once. adapter stays null until setAdapter is called, so code reading
	    // getAdapter must allow for that.
	    remoteDBTask.execute();
	}

    public static Context getContext(MultiBuscarRival activity) {

        return activity.context;

    }

    public static void setAdapter(MultiBuscarRival activity, RivalAdapter adapter) {

        activity.adapter = adapter;

    }

    public static String getIdPais(MultiBuscarRival activity) {

        return activity.idPais;

    }

    public static String getIdEquipo(MultiBuscarRival activity) {

        return activity.idEquipo;

    }

    public static ListView getListaUsuarios(MultiBuscarRival activity) {

        return activity.listaUsuarios;

    }

    public static RivalAdapter getAdapter(MultiBuscarRival activity) {

        return activity.adapter;

    }

    public static EditText getTextoBuscar(MultiBuscarRival activity) {

        return activity.textoBuscar;

    }

    public static String getIdioma(MultiBuscarRival activity) {

        return activity.idioma;

    }

    @Override
    public final void onMessageConfirmed(String idUsuario) {


        // Ejecutar la tarea asncrona (AsyncTask) con el usuario elegido
        RivalChallengeTask remoteDBTask = new RivalChallengeTask(this);
        // The chosen user id is the only argument handed to the challenge task.
        remoteDBTask.execute(new String[] {idUsuario});

    }

}
