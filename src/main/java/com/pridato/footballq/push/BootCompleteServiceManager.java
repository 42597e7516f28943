package com.pridato.footballq.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppState;
import unnamed.Logger;
import unnamed.Strings;

/**
 * On receipt, re-registers push unless AppState.pushRegistered is set. C2DMReceiver sets that flag after
 * handling a registration.
 */
public class BootCompleteServiceManager extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(!AppState.pushRegistered)
            Strings.registerPush(context);
		
		Logger.log("onBootCompleteServiceManager onReceive");
	}  
}
