package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import unnamed.GuestLoginTask;
import unnamed.Logger;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Entry screen for multiplayer. It opens user creation, login or password recovery, or starts a
 * guest login.
 */
public class MultiInicio extends Activity_Base {
	
	private Context context;
	
	/**
	 * Se ejecuta al pulsar sobre el botÃ³n Crear usuario: pasa a la ventana de creacion de usuario
	 * @param view Referencia a objeto de la vista
	 */
	public void goToCrearUsuario(View view){
		
		Logger.log("goToCrearUsuario");

		Intent i = new Intent(context, MultiCrearUser.class);
		startActivity(i);
		
	}

	/**
	 * Se ejecuta al pulsar sobre el botón Jugar como invitado
	 * @param view Referencia a objeto de la vista
	 */
	public void goToJugarInvitado(View view){

		Logger.log("goToJugarInvitado");

		// Comprobar si hay conexion a Internet
		if (Utils.isNetworkAvailable(context)){

			// Entrar como invitado mediante una tarea asnc. (AsyncTask)
			GuestLoginTask loginTask = new GuestLoginTask(this);
			// The guest login task receives only this activity. No credentials are read on this
			// screen.
			loginTask.execute();
			
		}else{ // No hay conexion a Internet
			
			if (!isFinishing())
				Toast.makeText(context, Strings.getString(context, R.string.network_connection), Toast.LENGTH_LONG).show();			
			
		}
		
	}

	/**
	 * Opens the login screen without extras.
	 */
	public void goToLogin(View view){
		
		Logger.log("goToLogin");

		Intent i = new Intent(context, MultiLogin.class);
		startActivity(i);
		
	}

	/**
	 * Se ejecuta al pulsar sobre el botón "Recuperar password"
	 * @param view Referencia a objeto de la vista
	 */
	public void goToRecuperarPassword(View view){
		
		Logger.log("goToRecuperarPassword");

		Intent i = new Intent(context, MultiRecuperarPassword.class);
		startActivity(i);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_inicio);

		context = getApplicationContext();

    }

    public static Context getContext(MultiInicio activity) {

        return activity.context;

    }

}
