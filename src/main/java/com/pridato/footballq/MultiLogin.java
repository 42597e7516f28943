/*
 * Login screen that checks the typed user name and password before starting LoginTask. Spaces are
 * removed from both values, which must then be non-empty. The user name needs at least 6 letters,
 * digits, underscores or hyphens, and the password at least 4 letters or digits. The first rule
 * that fails shows its alert and stops. Valid input starts the task only when a network is
 * available, and the task can read the fields through the static getters.
 */
package com.pridato.footballq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.LoginTask;
import unnamed.Logger;
import unnamed.Strings;
import unnamed.Utils;

public class MultiLogin extends Activity_Base {
	
	private Context appContext;
	private EditText usuarioField, passwordField; //multiplayer
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_login);
		appContext = this.getApplicationContext();
		
		usuarioField = (EditText) findViewById(R.id.usuario);
		passwordField = (EditText) findViewById(R.id.password);
	}
	
	public void goToAcceder(View view) {
		Logger.log("goToCrearUsuario");
		// Only these local copies lose their spaces; the EditText keeps the typed text, so code
		// reading it through the getters sees it unchanged.
		String usuario = usuarioField.getText().toString()
        		.replaceAll(" ", "");
        String password = passwordField.getText().toString()
        		.replaceAll(" ", "");
        if(usuario.length() == 0 || password.length() == 0) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_campos_obligatorios), Strings.getString(appContext, R.string.ok));
        } else if (usuario.length() < 6 || !usuario.matches("[_A-Za-z0-9-]+")) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_usuario_no_valido), Strings.getString(appContext, R.string.ok));
        } else if(password.length() < 4 || !password.matches("[A-Za-z0-9]+")) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_password_no_valido), Strings.getString(appContext, R.string.ok));
        } else {
        	// All fields are valid.
        	if(Utils.isNetworkAvailable(appContext)) {
        		LoginTask login = new LoginTask(MultiLogin.this);
	    		login.execute();
	    	} else {
	    		if (!isFinishing()) Toast.makeText(this.appContext, Strings.getString(appContext, R.string.network_connection), Toast.LENGTH_LONG).show();
	    	}
        }
	}
	
	public static Context getAppContext(MultiLogin that) {
		return that.appContext;
	}

	public static EditText getUsuarioField(MultiLogin that) {
		return that.usuarioField;
	}

	public static EditText getPasswordField(MultiLogin that) {
		return that.passwordField;
	}
}
