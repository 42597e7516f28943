/*
 * Shows the outcome of one multiplayer match. onCreate reads the match details from the launching
 * intent, fills the two score headers and a banner ad, and starts ResultsLoadTask only when a
 * network is available. Other classes reach the private state through the static accessors, which
 * read the intent values and let callers install the result list and its SubResultAdapter.
 * isFinished judges that list, showMessage posts a ConfirmDialogRunnable, and submitResults starts
 * NewMatchTask. Both back and goToMenu return to MultiLista.
 */
package com.pridato.footballq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ConfirmDialogRunnable;
import unnamed.Match;
import unnamed.NewMatchTask;
import unnamed.ResultsLoadTask;
import unnamed.Strings;
import unnamed.SubResultAdapter;
import unnamed.Utils;

public class MultiResultado extends Activity_Base 
{
	private Context context;
	/**
	 * onCreate replaces these initial values with getStringExtra, which yields null for any extra
	 * the launching intent lacks.
	 */
	private String matchId = "0", country = "", team = "", user = "", rival = "", round = "1",
    		points = "0", language = "", countryId = "", teamId = "";
	private ListView matchList;
	/**
	 * Raw list of Match entries that isFinished reads by index; it stays null until setResults is
	 * called.
	 */
	private ArrayList results;
    private TextView countryTeamText, userOneText, userTwoText;
    private SubResultAdapter resultData;
    private AdView adView;
    private LinearLayout adLayout;
    /**
     * Set from the "enviar" extra, which counts as true when absent, and read through
     * isSendResult.
     */
    private boolean sendResult = false;
    private boolean online = false;
    
    public final void showMessage(Context context, String title, String message, String type, String matchId, String language, String rival, String countryId, String teamId) 
    {
    	// Posting through runOnUiThread lets background tasks call this method. The isFinishing
    	// check keeps a dialog from opening on an activity that is closing.
    	if(!this.isFinishing())
    		this.runOnUiThread(new ConfirmDialogRunnable(this, context, title, message, type, matchId, language, rival, countryId, teamId));
    }
    
    public final void submitResults(String language, String rival, String countryId, String teamId) 
	{
    	NewMatchTask task = new NewMatchTask(this);
    	// The task receives its four parameters in this order: language, rival, countryId, teamId.
    	task.execute(new String[] { language, rival, countryId, teamId });
	}
    
    public void goToMenu(View view) 
  	{
  		Intent intent = new Intent(context, MultiLista.class);

        // CLEAR_TOP with SINGLE_TOP reuses an existing MultiLista below this screen and drops
        // everything above it. NO_HISTORY keeps the launched screen out of the back stack once it
        // is left.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(intent);
  	}

    @Override
    public void onBackPressed() 
    {
    	// Back always leaves through goToMenu instead of the default finish, so the user lands on
    	// MultiLista.
    	goToMenu(null);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_multi_resultado);    

        // The application context is kept for toasts, string lookups and the network check, and
        // other classes get it through getContext.
        context = this.getApplicationContext();
        
        Intent i = getIntent();
        
        matchId = i.getStringExtra("idPartida");
        country = i.getStringExtra("pais");
        team = i.getStringExtra("equipo");
        user = i.getStringExtra("usuario");
        rival = i.getStringExtra("rival");
        round = i.getStringExtra("ronda");
        points = i.getStringExtra("puntos");
        sendResult = i.getBooleanExtra("enviar", true);
		language = i.getStringExtra("idioma");
		
		countryId = i.getStringExtra("idPais");
        teamId = i.getStringExtra("idEquipo");
        
        matchList = (ListView)findViewById(R.id.lista_partidas);
        countryTeamText = (TextView)findViewById(R.id.pais_equipo);
        userOneText = (TextView)findViewById(R.id.usuario01);
        userTwoText = (TextView)findViewById(R.id.usuario02);
        adLayout = (LinearLayout)findViewById(R.id.layout_adViewr);
        // The banner is built in code with the shared unit id and attached to adLayout before the
        // request is loaded.
        adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AppConstants.bannerAdId);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(Utils.getTestDeviceId());
		adRequestBuilder.addTestDevice(Utils.getTestDeviceId());
        adLayout.addView(adView);
        adView.loadAd(adRequestBuilder.build());
        
        // The network is checked only once, here; results are not reloaded if the connection
        // returns later.
        online = Utils.isNetworkAvailable(context);
        
        countryTeamText.setText(country + ": " + team);
        userOneText.setText(Strings.getString(context, R.string.aciertos) + " " + user);
        userTwoText.setText(Strings.getString(context, R.string.aciertos) + " " + rival);
      
        // Without a network nothing is loaded and results keeps whatever it held. Only a long
        // toast is shown, and not while the activity is finishing.
        if(online)
        {
	        ResultsLoadTask task = new ResultsLoadTask(this);
	        task.execute(new String[] { });
        }
        else if(!this.isFinishing())
        {
       	 Toast.makeText(context, Strings.getString(context, R.string.network_connection), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Returns false while any entry still has "-" in puntos01 or puntos02. It also returns false
     * when the last entry's puntosTotales01 equals its puntosTotales02: final totals "5" and "5"
     * give false, while "6" and "5" give true. An empty list passes both checks and gives true.
     */
    public static boolean isFinished(MultiResultado data)
    {
    	for(int index = 0; index < data.results.size(); index++)
    	{
    		Match bean = (Match)data.results.get(index);
    		
    		if(bean.puntos01.equals("-") || bean.puntos02.equals("-"))
    			return false;
    	}
    	
    	if(data.results != null && data.results.size() > 0)
    	{
    		Match bean = (Match)data.results.get(data.results.size() - 1);
    		
    		if(bean.puntosTotales01.equals(bean.puntosTotales02))
    			return false;
    	}
    	
    	return true;
    }
    
    public static Context getContext(MultiResultado data)
    {
    	return data.context;
    }
    
    public static ListView getMatchList(MultiResultado data)
    {
    	return data.matchList;
    }
    
    public static ArrayList getResults(MultiResultado data)
    {
    	return data.results;
    }
    
    /**
     * Replaces the list reference that isFinished and getResults read.
     */
    public static void setResults(MultiResultado data, ArrayList results)
    {
    	data.results = results;
    }
    
    public static String getMatchId(MultiResultado data)
    {
    	return data.matchId;
    }
    
    public static String getRound(MultiResultado data)
    {
    	return data.round;
    }
    
    public static String getPoints(MultiResultado data)
    {
    	return data.points;
    }
    
    public static boolean isSendResult(MultiResultado data)
    {
    	return data.sendResult;
    }
    
    /**
     * Stores an adapter built elsewhere so that later callers can fetch it with getResultData.
     */
    public static void setResultData(MultiResultado activity, SubResultAdapter resultData)
    {
    	activity.resultData = resultData;
    }
    
    public static SubResultAdapter getResultData(MultiResultado data)
    {
    	return data.resultData;
    }
    
    public static String getRival(MultiResultado data)
    {
    	return data.rival;
    }
    
    public static String getLanguage(MultiResultado data)
    {
    	return data.language;
    }
    
    public static String getCountryId(MultiResultado data)
    {
    	return data.countryId;
    }
    
    public static String getTeamId(MultiResultado data)
    {
    	return data.teamId;
    }
}
