/*
 * Handles push broadcasts for two actions. REGISTRATION stores a new registration id in the saved
 * settings and passes it to UpdateTokenTask. RECEIVE turns an incoming message into a notification
 * that opens MultiLista. Both paths load the preferences held in AppState before reading Settings.
 * A registration pass that completes without an exception sets AppState.pushRegistered, which
 * BootCompleteServiceManager checks before registering again.
 */
package com.pridato.footballq.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;
import com.pridato.footballq.Splash;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.PushCrashHandler;
import unnamed.Logger;
import unnamed.PreferencesManager;
import unnamed.UpdateTokenTask;
import unnamed.Settings;
import unnamed.Strings;

public class C2DMReceiver extends BroadcastReceiver 
{
	/**
	 * Filled only when a registration id is stored, and read by others through getContext, so it
	 * is null before that.
	 */
	private Context context;
	
	public static Context getContext(C2DMReceiver receiver)
	{
		return receiver.context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Logger.log("C2DMReceiver: onReceive");

		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) 
		{   
			Logger.log("C2DMReceiver: handleRegistration");
			
			// Replaces the process-wide handler for uncaught exceptions with a PushCrashHandler
			// bound to this receiver.
			Thread.setDefaultUncaughtExceptionHandler(new PushCrashHandler(this));
			
			String registrationId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			
			// The preferences are created once and shared through AppState. Loading them first
			// makes the Settings reads below see the saved values.
			if(AppState.preferences == null)
				AppState.preferences = new PreferencesManager(context);
        
			AppState.preferences.loadPreferences();
			
			try
			{
				// The id is rewritten when none is stored, when AppConstants.noRegistrationId is
				// stored, or when the user name has at least six characters and the new id
				// differs. For example, with a stored id and a five-letter user name, the stored
				// id is kept even if the incoming one differs.
				if(Settings.getRegistrationId().equals("") || 
					Settings.getRegistrationId().equals(AppConstants.noRegistrationId) || 
					(Settings.getUserName().length() >= 6 && !Settings.getRegistrationId().equals(registrationId) )
					)
				{	
					Settings.setStatusFlag("1");
					Settings.setRegistrationId(registrationId);
							
					AppState.preferences.savePreferences();

					this.context = context;
				
					// A null id, or one shorter than 20 characters, is still stored but is not
					// sent to UpdateTokenTask.
					if(registrationId != null && registrationId.length() >= 20)
					{
						UpdateTokenTask task = new UpdateTokenTask(this);
					
						task.execute(new String[] { registrationId });
					}
				}
				
				// Set whether or not the id changed. An exception above skips this line, so a
				// later boot broadcast registers again.
				AppState.pushRegistered = true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			Logger.log("Push Android: dmControl: token registrationId = " + registrationId + ", error = " + error);
		}
	 	else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE"))
	 	{
	 		Logger.log("Push Android: Received message");
			String idpartida = intent.getStringExtra("idpartida");
			String estado = intent.getStringExtra("estado");
			String mensaje = intent.getStringExtra("mensaje");
		
			Logger.log("Push Android: dmControl: idpartida = " + idpartida + ", estado: " + estado + ", mensaje: " + mensaje);

			Logger.log("C2DMReceiver: createNotification mensaje estado: " + estado);
			
	 		if(AppState.preferences == null)
				AppState.preferences = new PreferencesManager(context);
        
			AppState.preferences.loadPreferences();
			
			// Any push setting other than "0" counts as enabled, and no notification is built
			// without a stored user name.
			if(!Settings.getPushEnabled().equals("0") && !Settings.getUserName().equals(""))
	 		{
		 		Notification.Builder builder = new Notification.Builder(context);
	    		
	    		builder.setSmallIcon(R.drawable.push_small);
	    		builder.setContentTitle(Strings.getString(context, R.string.app_name));
	    		builder.setContentText(mensaje);
	    		builder.setAutoCancel(true);
        
	    		// The value passed is 16 + sound + 2×vibrate + 4×lights. For example, 1, 0, 1
	    		// gives 21. Any value other than "0" or "1" means no call at all.
	    		if(Settings.getPushSound().equals("1") && Settings.getPushVibrate().equals("1") && Settings.getPushLights().equals("1"))
	    			builder.setDefaults(23);
	    		else if(Settings.getPushSound().equals("1") && Settings.getPushVibrate().equals("1") && Settings.getPushLights().equals("0"))
	    			builder.setDefaults(19);
	    		else if(Settings.getPushSound().equals("1") && Settings.getPushVibrate().equals("0") && Settings.getPushLights().equals("1"))
	    			builder.setDefaults(21);
	    		else if(Settings.getPushSound().equals("1") && Settings.getPushVibrate().equals("0") && Settings.getPushLights().equals("0"))
	    			builder.setDefaults(17);	
	    		else if(Settings.getPushSound().equals("0") && Settings.getPushVibrate().equals("1") && Settings.getPushLights().equals("1"))
	    			builder.setDefaults(22);
	    		else if(Settings.getPushSound().equals("0") && Settings.getPushVibrate().equals("1") && Settings.getPushLights().equals("0"))
	    			builder.setDefaults(18);
	    		else if(Settings.getPushSound().equals("0") && Settings.getPushVibrate().equals("0") && Settings.getPushLights().equals("1"))
	    			builder.setDefaults(20);
	    		else if(Settings.getPushSound().equals("0") && Settings.getPushVibrate().equals("0") && Settings.getPushLights().equals("0"))
	    			builder.setDefaults(16);
        
	    		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_small));
        
	    		Intent resultIntent = new Intent(context, MultiLista.class);

	    		// Only codeOne through codeFour choose a tab. codeZero or any other value leaves
	    		// AppState.currentTabTag as it was.
	    		if(!estado.equals(AppConstants.codeZero)) 
	    		{
	    			if(estado.equals(AppConstants.codeOne))
	    				AppState.currentTabTag = "tab1";
	    			else if(estado.equals(AppConstants.codeTwo))
	    				AppState.currentTabTag = "tab2";
	    			else if(estado.equals(AppConstants.codeThree))
	    				AppState.currentTabTag = "tab3";
	    			else if(estado.equals(AppConstants.codeFour))
	    				AppState.currentTabTag = "tab4";
	    		}

	    		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
	    		
	    		// The back stack holds the parents declared for Splash, with MultiLista on top.
	    		stackBuilder.addParentStack(Splash.class);
	    		stackBuilder.addNextIntent(resultIntent);

	    		// With request code 0 and FLAG_CANCEL_CURRENT, each notification replaces the
	    		// earlier pending intent.
	    		builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT));

	    		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
	    		// Notification id 0 means a new message replaces the one already shown instead of
	    		// adding another.
	    		mNotificationManager.notify(0, builder.build());
	 		}
		}
	}
}
