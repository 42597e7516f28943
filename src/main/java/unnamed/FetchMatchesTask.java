package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

import java.util.ArrayList;

/**
 * Loads the user's matches, sorts them into four tabs by state, and rebuilds each tab's adapter
 * and listeners.
 */
public final class FetchMatchesTask extends AsyncTask
{
  MultiLista activity;
  private ArrayList matches = null;

  public FetchMatchesTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Logger.log("ObtenerPartidasAsyncTask");
    MultiLista.getContext(this.activity);
    String countryName = Settings.getCountryName();
    String code = GameConstants.codeH;
    String language = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());
    // Hash is the constants around the country name, with no per-request field.
    String hash = Utils.hash(new StringBuilder(String.valueOf(GameConstants.codeG)).append(GameConstants.codeF).append(GameConstants.codeE).append(countryName).append(GameConstants.codeG)
        .append(GameConstants.codeF).append(GameConstants.codeE).toString());
    MultiLista.getContext(this.activity);
    this.matches = ServerApi.getMatches(countryName, code, language, hash, Settings.getPushId());
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Void voidResult = (Void)result;
    // Hidden before the result is checked, so the dialog goes away on failure too.
    this.activity.hideProgress();
    if (this.matches != null)
    {
      new MultiplayerOutBean();
      // Each load starts from new empty lists, so earlier results are replaced rather than merged.
      MultiLista.setTab1Matches(this.activity, new ArrayList());
      MultiLista.setTab2Matches(this.activity, new ArrayList());
      MultiLista.setTab3Matches(this.activity, new ArrayList());
      MultiLista.setTab4Matches(this.activity, new ArrayList());
      int pending = 0;
      for (int index = 0; index < this.matches.size(); index++)
      {
        MultiplayerOutBean match = (MultiplayerOutBean)this.matches.get(index);
        // State "3" goes to tab1, "4" to tab2, "1", "2" and "9" to tab3, and "5" to tab4. Any
        // other state appears in no tab.
        if (match.estado.equals("3"))
        {
          MultiLista.getTab1Matches(this.activity).add(match);
        }
        else if (match.estado.equals("4"))
        {
          MultiLista.getTab2Matches(this.activity).add(match);
        }
        else if (match.estado.equals("1"))
        {
          MultiLista.getTab3Matches(this.activity).add(match);
        }
        else if (match.estado.equals("2"))
        {
          MultiLista.getTab3Matches(this.activity).add(match);
        }
        else if (match.estado.equals("9"))
        {
          MultiLista.getTab3Matches(this.activity).add(match);
          // A state-"9" match can switch the view to tab3 below.
          pending = 1;
        }
        else if (match.estado.equals("5"))
        {
          MultiLista.getTab4Matches(this.activity).add(match);
        }
      }
      Logger.log("Shared.pestanaActual: " + AppState.currentTabTag);
      // A null tag is treated as empty so the equals calls below cannot throw.
      if (AppState.currentTabTag == null)
      {
        AppState.currentTabTag = "";
      }
      // Open the third tab when a pending match exists and no other tab was requested
      if ((!AppState.currentTabTag.equals("") && !AppState.currentTabTag.equals("tab3")) || pending == 0)
      {
        // Only tab1, tab2 and tab4 are switched to here. A "tab3" request without a pending match
        // leaves the current tab unchanged.
        if (AppState.currentTabTag.equals("tab1") || AppState.currentTabTag.equals("tab2") || AppState.currentTabTag.equals("tab4"))
        {
          MultiLista.getTabHost(this.activity).setCurrentTabByTag(AppState.currentTabTag);
        }
      }
      else
      {
        MultiLista.getTabHost(this.activity).setCurrentTabByTag("tab3");
        if (!this.activity.isFinishing())
          Toast.makeText(MultiLista.getContext(this.activity), Strings.get(MultiLista.getContext(this.activity), R.string.multi_listado_partidas_partidas_pendientes), 1).show();
      }
      // A requested tab is honoured once and then cleared.
      AppState.currentTabTag = "";
      MultiLista.setTab1Adapter(this.activity, new MatchListAdapter(MultiLista.getContext(this.activity), MultiLista.getTab1Matches(this.activity)));
      MultiLista.setTab2Adapter(this.activity, new MatchListAdapter(MultiLista.getContext(this.activity), MultiLista.getTab2Matches(this.activity)));
      MultiLista.setTab3Adapter(this.activity, new MatchListAdapter(MultiLista.getContext(this.activity), MultiLista.getTab3Matches(this.activity)));
      MultiLista.setTab4Adapter(this.activity, new MatchListAdapter(MultiLista.getContext(this.activity), MultiLista.getTab4Matches(this.activity)));
      MultiLista.getContext(this.activity);
      String countryName = Settings.getCountryName();
      MultiLista.getTab1List(this.activity).setAdapter(MultiLista.getTab1Adapter(this.activity));
      // All four tabs share the country name read after the load. Each tab has its own click and
      // pull-to-refresh listener.
      MultiLista.getTab1List(this.activity).setOnItemClickListener(new MatchItemClickListener(this, countryName));
      MultiLista.getTab1List(this.activity).setOnRefreshListener(new RefreshLoadListener(this));
      MultiLista.getTab2List(this.activity).setAdapter(MultiLista.getTab2Adapter(this.activity));
      MultiLista.getTab2List(this.activity).setOnItemClickListener(new MatchSelectListener(this, countryName));
      MultiLista.getTab2List(this.activity).setOnRefreshListener(new RefreshRetryListener(this));
      MultiLista.getTab3List(this.activity).setAdapter(MultiLista.getTab3Adapter(this.activity));
      MultiLista.getTab3List(this.activity).setOnItemClickListener(new ConfirmMatchClickListener(this));
      MultiLista.getTab3List(this.activity).setOnRefreshListener(new RefreshReloadListener(this));
      MultiLista.getTab4List(this.activity).setAdapter(MultiLista.getTab4Adapter(this.activity));
      MultiLista.getTab4List(this.activity).setOnItemClickListener(new RematchClickListener(this));
      MultiLista.getTab4List(this.activity).setOnRefreshListener(new RefreshFetchListener(this));
    }
    else
    {
      this.activity.showAlert(Strings.get(MultiLista.getContext(this.activity), R.string.app_name), Strings.get(MultiLista.getContext(this.activity), R.string.network_problem), Strings.get(MultiLista.getContext(this.activity), R.string.ok));
    }
    // Called on success and on failure alike, so every pull-to-refresh indicator stops.
    MultiLista.getTab1List(this.activity).onRefreshComplete();
    MultiLista.getTab2List(this.activity).onRefreshComplete();
    MultiLista.getTab3List(this.activity).onRefreshComplete();
    MultiLista.getTab4List(this.activity).onRefreshComplete();
    super.onPostExecute(voidResult);
  }

  @Override
  protected final void onPreExecute()
  {
    MultiLista activity = this.activity;
    // Every load raises the counter. The progress dialog shows only when it becomes 1, so later
    // loads run without it.
    MultiLista.setFetchCount(activity, MultiLista.getFetchCount(activity) + 1);
    if (MultiLista.getFetchCount(this.activity) == 1 && !this.activity.isFinishing())
      this.activity.showProgress(Strings.get(MultiLista.getContext(this.activity), R.string.loading));
  }
}
