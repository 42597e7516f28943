/*
 * Password recovery screen that checks a user name and an email, then starts PasswordRecoveryTask
 * with this activity when both pass and a network is available. The checks run in order and stop
 * at the first failure, each with its own alert: empty fields, then the same user name rules as
 * the login screen, then the email pattern. The static getters give other classes the context and
 * both fields.
 */
package com.pridato.footballq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.Logger;
import unnamed.PasswordRecoveryTask;
import unnamed.Strings;
import unnamed.Utils;

public class MultiRecuperarPassword extends Activity_Base {
	
	private Context appContext;
	private EditText usuarioField, emailField; //multiplayer
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_recuperar_password);
		appContext = this.getApplicationContext();
		
		usuarioField = (EditText) findViewById(R.id.usuario);
		emailField = (EditText) findViewById(R.id.email);
	}
	
	public void goToRecuperarPassword(View view) {
		Logger.log("goToRecuperarPassword");
		String usuario = usuarioField.getText().toString()
        		.replaceAll(" ", "");
        // As on the login screen, only the local copies lose their spaces; the email field keeps
        // what was typed.
        String email = emailField.getText().toString()
        		.replaceAll(" ", "");
        if(usuario.length() == 0 || email.length() == 0) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_campos_obligatorios), Strings.getString(appContext, R.string.ok));
        } else if (usuario.length() < 6 || !usuario.matches("[_A-Za-z0-9-]+")) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_usuario_no_valido), Strings.getString(appContext, R.string.ok));
        } else if(email.length() <= 0 || !email.matches("[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})")) {
        	showAlert(Strings.getString(appContext, R.string.app_name), Strings.getString(appContext, R.string.crear_usuario_error_email_no_valido), Strings.getString(appContext, R.string.ok));
        } else {
        	// All fields are valid.
        	if(Utils.isNetworkAvailable(appContext)) {
        		PasswordRecoveryTask passwordRecovery = new PasswordRecoveryTask(MultiRecuperarPassword.this);
        		passwordRecovery.execute();
	    	} else {
	    		if (!isFinishing()) Toast.makeText(this.appContext, Strings.getString(appContext, R.string.network_connection), Toast.LENGTH_LONG).show();
	    	}
        }
	}
	
	public static Context getAppContext(MultiRecuperarPassword that) {
		return that.appContext;
	}

	public static EditText getUsuarioField(MultiRecuperarPassword that) {
		return that.usuarioField;
	}

	public static EditText getEmailField(MultiRecuperarPassword that) {
		return that.emailField;
	}
}
