/*
 * Asks the server to create a match against a rival and reports the outcome. doInBackground takes
 * four strings: language, rival, country id and team id. It hashes the stored user name with the
 * country and team ids and stores the server's reply code in result. onPostExecute maps that code
 * to a message. Null or "0" is a creation error, "2" is bad credentials and "3" is the
 * active-match limit. "1" is success, followed by a fresh FetchMatchesTask. Any other code shows a
 * network problem dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

public final class NewGameTask extends AsyncTask
{
  private MultiLista activity;
  /**
   * Set on the background thread and read only in onPostExecute.
   */
  private String result = null;

  public NewGameTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Fewer than four arguments throws ArrayIndexOutOfBoundsException.
    String[] args = (String[])params;
    MultiLista.getAppContext(this.activity);
    String userName = Settings.getUserName();
    String password = AppConstants.codeH;
    String language = args[0];
    String rival = args[1];
    String countryId = args[2];
    String teamId = args[3];
    // Hash covers the user name together with the country id and team id. The language and rival are
    // sent unhashed.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeG)).append(AppConstants.codeF).append(AppConstants.codeE).append(userName).append(AppConstants.codeG)
        .append(AppConstants.codeF).append(AppConstants.codeE).append(countryId).append(teamId).toString());
    MultiLista.getAppContext(this.activity);
    this.result = ServerApi.createRivalMatch(userName, password, language, rival, countryId, teamId, hash, Settings.getSecurityKey());
    return null;
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    if (!this.activity.isFinishing())
      this.activity.dismissProgress();
    // Null is tested first so the equals calls below cannot throw.
    if ((this.result == null) || (this.result.equals("0")))
    {
      this.activity.showDialog(Strings.getString(MultiLista.getAppContext(this.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.activity), R.string.nueva_partida_error), Strings.getString(MultiLista.getAppContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("2"))
    {
      this.activity.showDialog(Strings.getString(MultiLista.getAppContext(this.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.activity), R.string.error_credenciales), Strings.getString(MultiLista.getAppContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("3"))
    {
      this.activity.showDialog(Strings.getString(MultiLista.getAppContext(this.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.activity), R.string.error_limite_partidas_activas), Strings.getString(MultiLista.getAppContext(this.activity), R.string.ok));
      return;
    }
    if (this.result.equals("1"))
    {
      if (!this.activity.isFinishing())
        Toast.makeText(MultiLista.getAppContext(this.activity), Strings.getString(MultiLista.getAppContext(this.activity), R.string.nueva_partida_exito), Toast.LENGTH_LONG).show();
      // Reloads the match lists after a successful creation. FetchMatchesTask does not read its
      // arguments, so an empty array is enough.
      new FetchMatchesTask(this.activity).execute(new String[0]);
      return;
    }
    // Reached for any other code, for example "4".
    this.activity.showDialog(Strings.getString(MultiLista.getAppContext(this.activity), R.string.app_name), Strings.getString(MultiLista.getAppContext(this.activity), R.string.network_problem), Strings.getString(MultiLista.getAppContext(this.activity), R.string.ok));
  }

  @Override
  protected final void onPreExecute()
  {
    if (!this.activity.isFinishing())
      this.activity.showProgress(Strings.getString(MultiLista.getAppContext(this.activity), R.string.loading));
  }
}
