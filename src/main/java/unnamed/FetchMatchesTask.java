/*
 * Downloads the user's match list in the background and spreads it over the four tabs of the
 * MultiLista screen. onPreExecute raises a fetch counter and shows a progress dialog only on the
 * first fetch. doInBackground calls ServerApi.getMatches with the stored user name, the device
 * language, a hash and the security key. onPostExecute sorts the matches by estado into my-turn,
 * rival-turn, pending and finished lists, picks the tab to show, and binds a new adapter, click
 * listener and pull-to-refresh listener to each list. The listeners hold this task so they can
 * reach its activity field.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

import java.util.ArrayList;

public final class FetchMatchesTask extends AsyncTask
{
  /**
   * Package-visible so the list listeners created in onPostExecute can reach the activity.
   */
  MultiLista activity;
  /**
   * Written on the background thread and read in onPostExecute. Null there selects the network
   * error dialog.
   */
  private ArrayList matches = null;

  public FetchMatchesTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Logger.log("ObtenerPartidasAsyncTask");
    MultiLista.getAppContext(this.activity);
    String userName = Settings.getUserName();
    String code = AppConstants.codeH;
    // The language comes from the system locale and is lowercased before it is normalized.
    String language = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());
    // Hash input is codeG, codeF, codeE, the user name, then the three codes again. Unlike the
    // per-match requests, no match id follows.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeG)).append(AppConstants.codeF).append(AppConstants.codeE).append(userName).append(AppConstants.codeG)
        .append(AppConstants.codeF).append(AppConstants.codeE).toString());
    MultiLista.getAppContext(this.activity);
    this.matches = ServerApi.getMatches(userName, code, language, hash, Settings.getSecurityKey());
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Void voidResult = (Void)result;
    this.activity.dismissProgress();
    if (this.matches != null)
    {
      new Match();
      // The lists are rebuilt on every successful fetch, so a refresh replaces the old contents
      // instead of adding to them.
      MultiLista.setPartidasMiTurno(this.activity, new ArrayList());
      MultiLista.setPartidasTurnoRival(this.activity, new ArrayList());
      MultiLista.setPartidasPendientes(this.activity, new ArrayList());
      MultiLista.setPartidasTerminadas(this.activity, new ArrayList());
      // Becomes 1 only when at least one match has estado 9.
      int pending = 0;
      for (int index = 0; index < this.matches.size(); index++)
      {
        Match match = (Match)this.matches.get(index);
        // Mapping: estado 3 goes to my turn, 4 to rival turn, 1, 2 and 9 to pending, and 5 to
        // finished. Any other estado is left out of every list. A null estado throws
        // NullPointerException.
        if (match.estado.equals("3"))
        {
          MultiLista.getPartidasMiTurno(this.activity).add(match);
        }
        else if (match.estado.equals("4"))
        {
          MultiLista.getPartidasTurnoRival(this.activity).add(match);
        }
        else if (match.estado.equals("1"))
        {
          MultiLista.getPartidasPendientes(this.activity).add(match);
        }
        else if (match.estado.equals("2"))
        {
          MultiLista.getPartidasPendientes(this.activity).add(match);
        }
        else if (match.estado.equals("9"))
        {
          MultiLista.getPartidasPendientes(this.activity).add(match);
          pending = 1;
        }
        else if (match.estado.equals("5"))
        {
          MultiLista.getPartidasTerminadas(this.activity).add(match);
        }
      }
      Logger.log("Shared.pestanaActual: " + AppState.currentTabTag);
      // Turns null into "" so the equals checks below cannot throw.
      if (AppState.currentTabTag == null)
      {
        AppState.currentTabTag = "";
      }
      // Open the third tab when a pending match exists and no other tab was requested
      if ((!AppState.currentTabTag.equals("") && !AppState.currentTabTag.equals("tab3")) || pending == 0)
      {
        // A requested tab1, tab2 or tab4 is honored. With no request and no estado 9 match, the
        // tab host keeps its current tab. Example: tag "" with pending 1 opens tab3 and shows a
        // toast. Tag "tab2" with pending 1 opens tab2.
        if (AppState.currentTabTag.equals("tab1") || AppState.currentTabTag.equals("tab2") || AppState.currentTabTag.equals("tab4"))
        {
          MultiLista.getTabHost(this.activity).setCurrentTabByTag(AppState.currentTabTag);
        }
      }
      else
      {
        MultiLista.getTabHost(this.activity).setCurrentTabByTag("tab3");
        if (!this.activity.isFinishing())
          Toast.makeText(MultiLista.getAppContext(this.activity), Strings.getString(MultiLista.getAppContext(this.activity), R.string.multi_listado_partidas_partidas_pendientes), Toast.LENGTH_LONG).show();
      }
      // Clears the request so later fetches do not reopen the same tab.
      AppState.currentTabTag = "";
      // Each adapter wraps the list whose items its tab's click listener reads, so a row position
      // maps to the same match.
      MultiLista.setAdapter1(this.activity, new MatchAdapter(MultiLista.getAppContext(this.activity), MultiLista.getPartidasMiTurno(this.activity)));
      MultiLista.setAdapter2(this.activity, new MatchAdapter(MultiLista.getAppContext(this.activity), MultiLista.getPartidasTurnoRival(this.activity)));
      MultiLista.setAdapter3(this.activity, new MatchAdapter(MultiLista.getAppContext(this.activity), MultiLista.getPartidasPendientes(this.activity)));
      MultiLista.setAdapter4(this.activity, new MatchAdapter(MultiLista.getAppContext(this.activity), MultiLista.getPartidasTerminadas(this.activity)));
      MultiLista.getAppContext(this.activity);
      String userName = Settings.getUserName();
      MultiLista.getListaPartidas01(this.activity).setAdapter(MultiLista.getAdapter1(this.activity));
      // Clicks on my-turn matches carry the user name read just above.
      MultiLista.getListaPartidas01(this.activity).setOnItemClickListener(new MatchItemClickListener(this, userName));
      MultiLista.getListaPartidas01(this.activity).setOnRefreshListener(new RefreshLoadListener(this));
      MultiLista.getListaPartidas02(this.activity).setAdapter(MultiLista.getAdapter2(this.activity));
      MultiLista.getListaPartidas02(this.activity).setOnItemClickListener(new MatchSelectListener(this, userName));
      MultiLista.getListaPartidas02(this.activity).setOnRefreshListener(new RefreshRetryListener(this));
      MultiLista.getListaPartidas03(this.activity).setAdapter(MultiLista.getAdapter3(this.activity));
      MultiLista.getListaPartidas03(this.activity).setOnItemClickListener(new ConfirmMatchClickListener(this));
      MultiLista.getListaPartidas03(this.activity).setOnRefreshListener(new RefreshReloadListener(this));
      MultiLista.getListaPartidas04(this.activity).setAdapter(MultiLista.getAdapter4(this.activity));
      MultiLista.getListaPartidas04(this.activity).setOnItemClickListener(new RematchClickListener(this));
      MultiLista.getListaPartidas04(this.activity).setOnRefreshListener(new RefreshFetchListener(this));
    }
    else
    {
      // On this path the adapters, listeners and current tab stay as they were. Only the error
      // dialog is shown.
      this.activity.showDialog(Strings.getString(MultiLista.getAppContext(this.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.activity), R.string.network_problem), Strings.getString(MultiLista.getAppContext(this.activity), R.string.ok));
    }
    // Runs on both paths, so every pull-to-refresh indicator stops, even after a network error.
    MultiLista.getListaPartidas01(this.activity).onRefreshComplete();
    MultiLista.getListaPartidas02(this.activity).onRefreshComplete();
    MultiLista.getListaPartidas03(this.activity).onRefreshComplete();
    MultiLista.getListaPartidas04(this.activity).onRefreshComplete();
    super.onPostExecute(voidResult);
  }

  @Override
  protected final void onPreExecute()
  {
    MultiLista activity = this.activity;
    // This file only raises the counter, so only a fetch that brings the count to exactly 1 shows
    // the progress dialog.
    MultiLista.setFetchCount(activity, MultiLista.getFetchCount(activity) + 1);
    if (MultiLista.getFetchCount(this.activity) == 1 && !this.activity.isFinishing())
      this.activity.showProgress(Strings.getString(MultiLista.getAppContext(this.activity), R.string.loading));
  }
}
