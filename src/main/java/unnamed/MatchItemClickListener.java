/*
 * Handles taps on the my-turn match list. It maps the tapped row to a match and reads up to three
 * questions for that match's round from the local preguntas table. When any are found it opens the
 * game directly. When none are stored it starts LoadMatchTask to download them. The network check
 * comes first, so a tap without a connection only shows a toast, even when the questions are
 * stored.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

import java.util.ArrayList;

final class MatchItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Gives access to the activity through the task that built the list.
   */
  private FetchMatchesTask owner;
  private final String user;

  MatchItemClickListener(FetchMatchesTask owner, String user)
  {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The list's first row is a header
    int index = position - 1;
    // Maps a tap on the header, position 0, to the first match. Example: position 3 maps to match
    // index 2.
    if (index < 0)
      index = 0;
    if (!Utils.isNetworkAvailable(MultiLista.getAppContext(this.owner.activity)))
    {
      if (!this.owner.activity.isFinishing())
        Toast.makeText(MultiLista.getAppContext(this.owner.activity), Strings.getString(MultiLista.getAppContext(this.owner.activity), R.string.network_connection), Toast.LENGTH_LONG).show();
    }
    else
    {
      // All eight fields come from the same match. An index past the end of the list throws
      // IndexOutOfBoundsException.
      String rival = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).rival;
      String matchId = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idPartida;
      String round = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).ronda;
      String country = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).pais;
      String team = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).equipo;
      String language = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idioma;
      String countryId = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idPais;
      String teamId = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idEquipo;
      // The instance is discarded. The query below uses the static database and
      // multiQuestionHelper fields.
      new MultiQuestionDao(MultiLista.getAppContext(this.owner.activity));
      Logger.log("getMultiPreguntas idPartida: " + matchId + ", ronda: " + round);
      // Opens a readable handle when there is none or the last one was closed. The close below
      // runs on every tap, so this usually reopens it.
      if ((MultiQuestionDao.database == null) || (!MultiQuestionDao.database.isOpen()))
        MultiQuestionDao.database = MultiQuestionDao.multiQuestionHelper.getReadableDatabase();
      String[] selectionArgs = { matchId, round };
      // Values are bound through selectionArgs. LIMIT 3 returns at most three questions of that
      // round, lowest _ID first.
      Cursor cursor = MultiQuestionDao.database.rawQuery("SELECT pregunta, respTrue, respFalse1, respFalse2, respFalse3 FROM preguntas WHERE idPartida = ? AND ronda = ? ORDER BY _ID ASC LIMIT 3;", selectionArgs);
      Utils.logQuery("SELECT pregunta, respTrue, respFalse1, respFalse2, respFalse3 FROM preguntas WHERE idPartida = ? AND ronda = ? ORDER BY _ID ASC LIMIT 3;", (String[])null);
      ArrayList questions = new ArrayList();
      if (cursor.moveToFirst())
        do
        {
          // Match is used as a question holder here, and only its five question fields are filled.
          Match question = new Match();
          question.pregunta = cursor.getString(0);
          question.respTrue = cursor.getString(1);
          question.respFalse1 = cursor.getString(2);
          question.respFalse2 = cursor.getString(3);
          question.respFalse3 = cursor.getString(4);
          questions.add(question);
        }
        while (cursor.moveToNext());
      cursor.close();
      MultiQuestionDao.database.close();
      // Use stored questions when present, otherwise download them
      if ((questions != null) && (questions.size() != 0))
      {
        // The user name fills the user slot here, as it does in the download path below.
        MultiLista.openJuego(this.owner.activity, questions, matchId, round, country, team, this.user, rival, language, countryId, teamId);
      }
      else
      {
        // Order must match LoadMatchTask's nine argument slots. The user name goes in the
        // sixth slot.
        new LoadMatchTask(this.owner.activity).execute(new String[] { rival, matchId, round, country, team, this.user, language, countryId, teamId });
      }
    }
  }
}
