/*
 * Shows the splash layout, registers for push messages, then after AppConstants.delayMs
 * milliseconds runs a SplashOpenRunnable on the main thread.
 */
package com.pridato.footballq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.AppConstants;
import unnamed.SplashOpenRunnable;
import unnamed.Strings;

public class Splash extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

        Strings.registerPush(this);

		new Handler().postDelayed(new SplashOpenRunnable(this), AppConstants.delayMs);
	}
}
