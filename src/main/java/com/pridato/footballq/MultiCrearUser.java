package com.pridato.footballq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.CreateUserTask;
import unnamed.Logger;
import unnamed.Strings;
import unnamed.Utils;

/**
 * Registration screen for a multiplayer user. Fields are validated locally and only the first
 * failing check is reported. The network task starts only when all checks pass.
 */
public class MultiCrearUser extends Activity_Base {

	private Context context;
	
	/**
	 * Objeto EditText con el usuario
	 */
	private EditText usuario;

	/**
	 * Objeto EditText con el password
	 */
	private EditText password;

	/**
	 * Objeto EditText con el password repetido
	 */
	private EditText repetirPassword;

	/**
	 * Objeto EditText con el email
	 */
	private EditText email;
	
	/**
	 * Se ejecuta al pulsar sobre el botn "Aceptar"
	 * @param view Referencia a objeto de la vista
	 */
	public void goToCrearUsuario(View view){
		
		Logger.log("goToCrearUsuario");

		// Eliminar caracteres en blanco del usuario, password y email
		String nuevoUsuario = usuario.getText().toString().replaceAll(" ", "");
		String nuevoPassword = password.getText().toString().replaceAll(" ", "");
		// Spaces are not removed here. A repeated password typed with spaces will not equal the
		// stripped password, so it fails the match check below.
		String nuevoRepetirPassword = repetirPassword.getText().toString(); 
		String nuevoEmail = email.getText().toString().replaceAll(" ", "");

		// Comprobar si se han rellenado los tres campos
		if (nuevoUsuario.length() == 0 || nuevoPassword.length() == 0 || nuevoRepetirPassword.length() == 0){
			
			// Only user, password and repetition are required. An empty email skips the format
			// check further down.
			showAlert(Strings.getString(context, R.string.app_name),
						Strings.getString(context, R.string.crear_usuario_error_campos_obligatorios),
						Strings.getString(context, R.string.ok));

			
		// Comprobar si el usuario no cumple con los requisitos mnimos
		}else if (nuevoUsuario.length() < 6 || !nuevoUsuario.matches("[_A-Za-z0-9-]+")){
			
			// The user name needs at least 6 letters, digits, underscores or hyphens, counted
			// after spaces are removed. "user 1" becomes "user1" (5 characters) and fails.
			showAlert(Strings.getString(context, R.string.app_name),
					Strings.getString(context, R.string.crear_usuario_error_usuario_no_valido),
					Strings.getString(context, R.string.ok));


		// Comprobar si el password no cumple con los requisitos mnimos
		}else if (nuevoPassword.length() < 4 || !nuevoPassword.matches("[A-Za-z0-9]+")){
			
			// The password needs at least 4 characters, letters and digits only. "ab_12" fails on
			// the underscore.
			showAlert(Strings.getString(context, R.string.app_name),
					Strings.getString(context, R.string.crear_usuario_error_password_no_valido),
					Strings.getString(context, R.string.ok));
			
		// Comprobar que la password repetida es igual a la password inicial
		}else if (!nuevoPassword.equals(nuevoRepetirPassword)){
			
			showAlert(Strings.getString(context, R.string.app_name),
					Strings.getString(context, R.string.crear_usuario_error_password_diferente),
					Strings.getString(context, R.string.ok));

		// Comprobar que el formato de un email sea vlido
		}else if (nuevoEmail.length() > 0 && !nuevoEmail.matches("[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})")){
			
			showAlert(Strings.getString(context, R.string.app_name),
					Strings.getString(context, R.string.crear_usuario_error_email_no_valido),
					Strings.getString(context, R.string.ok));

		}else{

			// Comprobar si hay conexion a Internet
			if (Utils.isNetworkAvailable(context)){
	
				// Crear el usuario mediante una tarea asncrona (AsyncTask)
		    	CreateUserTask remoteDBTask = new CreateUserTask(this);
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
		
		setContentView(R.layout.activity_multi_crear_user);
	
		context = getApplicationContext();
		
		usuario = (EditText) findViewById(R.id.usuario);
		password = (EditText) findViewById(R.id.password);
		repetirPassword = (EditText) findViewById(R.id.repetir_password);
		email = (EditText) findViewById(R.id.email);		

	}

    public static Context getContext(MultiCrearUser activity) {

        return activity.context;

    }

	public static EditText getUsuario(MultiCrearUser activity) {

		return activity.usuario;

	}

	public static EditText getPassword(MultiCrearUser activity) {

		return activity.password;

	}

	public static EditText getEmail(MultiCrearUser activity) {

		return activity.email;

	}

}
