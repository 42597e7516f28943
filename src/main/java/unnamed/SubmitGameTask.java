/*
 * Sends a confirm decision for a match to the server and then reloads the match lists.
 * doInBackground reads the match id, the confirm flag and the rival from three string arguments,
 * hashes the user name with the match id and calls ServerApi.confirmMatch. Its reply is not read.
 * onPostExecute always starts a FetchMatchesTask.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.pridato.footballq.MultiLista;

public final class SubmitGameTask extends AsyncTask
{
  private MultiLista activity;

  public SubmitGameTask(MultiLista activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Fewer than three arguments throws ArrayIndexOutOfBoundsException.
    String[] args = (String[])params;
    MultiLista.getAppContext(this.activity);
    String userName = Settings.getUserName();
    String password = AppConstants.codeH;
    String language = Utils.normalizeLanguage(Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase());
    String matchId = args[0];
    String confirm = args[1];
    String rival = args[2];
    // Only the user name and the match id are hashed. The confirm flag and rival are sent
    // unhashed.
    String hash = Utils.hash(new StringBuilder(String.valueOf(AppConstants.codeG)).append(AppConstants.codeF).append(AppConstants.codeE).append(userName).append(AppConstants.codeG)
        .append(AppConstants.codeF).append(AppConstants.codeE).append(matchId).toString());
    MultiLista.getAppContext(this.activity);
    ServerApi.confirmMatch(userName, password, language, matchId, confirm, rival, hash, Settings.getSecurityKey());
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Runs whether or not the confirm call succeeded, because no result is kept.
    new FetchMatchesTask(this.activity).execute(new String[0]);
  }

  /**
   * No progress dialog is shown here. The following FetchMatchesTask shows one only when it brings
   * the fetch count to 1.
   */
  @Override
  protected final void onPreExecute()
  {
  }
}
