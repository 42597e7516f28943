/*
 * Ends a game with a podium screen showing the team configuration, the description passed in the
 * intent and the player name. The share and main-menu buttons start hidden. When the device is
 * online, has enough free heap and may show ads, two threads are started with this activity;
 * otherwise both buttons are shown at once. Back does nothing until the menu button is visible.
 * Sharing saves a JPEG screenshot to external storage and offers it through a chooser.
 * releaseInterstitial dismisses the interstitial held in AppState, and stop and destroy drop it.
 */
package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.DelayedShowThread;
import unnamed.Logger;
import unnamed.RandomDelayThread;
import unnamed.Strings;
import unnamed.Utils;

public class Podium extends Activity_Base
{
	private Context context;
	private String description = "";
	/**
	 * Static, so the next file number carries across Podium instances for the life of the process.
	 */
	private static int imageNumber = 0;
	private TextView configText, descriptionText, usernameText;
	private Button shareButton,  mainMenuButton;
	private boolean online = false;

	public static Button getShareButton(Podium data)
	{
		return data.shareButton;
	}

	public static Button getMainMenuButton(Podium data)
	{
		return data.mainMenuButton;
	}

	/**
	 * Dismisses the shared interstitial only when its dialog is showing and this activity is not
	 * finishing. Any exception is printed and swallowed.
	 */
	public static void releaseInterstitial(Podium podium)
	{
		try 
		{
			if(AppState.interstitialAd != null)
			{
				if(AppState.interstitialAd.dialog.isShowing())
				{
					if(!podium.isFinishing())
						AppState.interstitialAd.dismiss();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private File saveScreenshot()
	{
		File imagePath = null;
		Bitmap bitmap;
		
		View screenshot = getWindow().getDecorView().getRootView();
		screenshot.setDrawingCacheEnabled(true);
		bitmap = screenshot.getDrawingCache();
		// The view owns the drawing-cache bitmap, and turning the cache off on the next line
		// releases it, so a copy is kept for writing.
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		screenshot.setDrawingCacheEnabled(false);
		
		// Without mounted external storage, or when the write fails, null is returned.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
		{
		    File sdcard = Environment.getExternalStorageDirectory();
		    File folder = new File(sdcard.getAbsolutePath() + "/ScreenShots"); //folder
		    String fileName = "screenshot" + imageNumber + ".jpg";
		    
		    folder.mkdirs();
		    
		    // The loop below starts at imageNumber and advances until a name is free. With
		    // screenshot0.jpg and screenshot1.jpg present and imageNumber 0, it writes
		    // screenshot2.jpg and leaves imageNumber at 3.
		    imagePath = new File(folder, fileName);
		    
		    // find the first free file name
		    while(imagePath.exists())
		    {
		    	imageNumber++;
		    	fileName = "screenshot" + imageNumber + ".jpg";
		    	
		    	imagePath = new File(folder,fileName);
		    }

			// An unwritable folder gives null, the same result as a failed write.
			if(!imagePath.exists() && folder.canWrite())
			{
				try 
				{
					FileOutputStream outputStream = new FileOutputStream(imagePath, true);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
					
					outputStream.flush();
					outputStream.close();
					
				
					// Moved past the file just written, so the next save starts at the following
					// number.
					imageNumber++;
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					imagePath = null;
				}
			}
			else
				imagePath = null;
		}
		
		return imagePath;
	}

	public void goToClasificacionOnline(View view)
	{
		// The network is checked again on each tap instead of reusing the value from onCreate.
		online = Utils.isNetworkAvailable(context);

		if(online)
		{
			Intent intent = new Intent(context, ClasificacionActivity.class);

			intent.putExtra("typeClasification", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
		}
		else if(!this.isFinishing())
		{
			Toast.makeText(context, Strings.getString(context, R.string.network_connection), Toast.LENGTH_LONG).show();
		}
	}

	public void goToMenu(View view) 
	{
		AppState.firstLaunch = false;

		Intent intent = new Intent(context, MainActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);

		startActivity(intent);
	}

	public void goToShareResult(View view)
	{
		Logger.log("goToShareResult");
		
		File shareFile = saveScreenshot();

		// Null means external storage was not mounted or the screenshot could not be written.
		if(shareFile == null)
			Toast.makeText(context, Strings.getString(context, R.string.podium_send_result_problem), Toast.LENGTH_SHORT).show();
		else
		{	
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
		
			shareIntent.setType("image/jpeg");
			// The screenshot is shared as a file URI, with the app name as subject and
			// AppConstants.storeUrl as text.
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.getString(context, R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.storeUrl);
		
			startActivity(Intent.createChooser(shareIntent, Strings.getString(context, R.string.podium_send_result)));
		}
	}

	@Override
	public void onBackPressed() 
	{
		// While the buttons are hidden, back is ignored.
		if(mainMenuButton.getVisibility() == View.VISIBLE)
			goToMenu(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		System.gc();

		setContentView(R.layout.activity_podium);    
        
        description = getIntent().getStringExtra("description");

		context = this.getApplicationContext();
		online = Utils.isNetworkAvailable(context);

		configText = (TextView)findViewById(R.id.podium_configuracion);
		descriptionText = (TextView)findViewById(R.id.podium_description);
		usernameText = (TextView)findViewById(R.id.podium_username);
		shareButton = (Button)findViewById(R.id.podium_share_result);
		mainMenuButton = (Button)findViewById(R.id.podium_main_menu);

		shareButton.setVisibility(Button.INVISIBLE);
		mainMenuButton.setVisibility(Button.INVISIBLE);

		configText.setText(AppConstants.countryLabel + ": " + AppConstants.teamName);
		descriptionText.setText(description);
		usernameText.setText(AppConstants.playerName);
		
		// Runtime.freeMemory reports bytes, so dividing by 1024 gives kilobytes, which the next
		// check compares with AppConstants.intervalMs.
		long freeSize = ( ( Runtime.getRuntime().freeMemory()) / 1024);

		// Both delayed threads receive this activity. If any of the three conditions fails,
		// neither thread starts and both buttons are shown immediately.
		if(online && freeSize > AppConstants.intervalMs && Utils.canShowAds(context))
		{
			DelayedShowThread delayedShow = new DelayedShowThread(this);

			delayedShow.start();
			
			RandomDelayThread delayedThread = new RandomDelayThread(this);

			delayedThread.start();
		}
		else
		{
			shareButton.setVisibility(Button.VISIBLE);
			mainMenuButton.setVisibility(Button.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Cleared on stop as well as on destroy, so the shared interstitial is not kept once this
		// screen stops.
		if(AppState.interstitialAd != null)
			AppState.interstitialAd = null;

		System.gc();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		
		if(AppState.interstitialAd != null)
			AppState.interstitialAd = null;

		System.gc();
	}
}
