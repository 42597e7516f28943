package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

import java.util.ArrayList;

/**
 * Tab-1 click. Opens the match from stored questions, or downloads them first.
 */
final class MatchItemClickListener
  implements AdapterView.OnItemClickListener
{
  private FetchMatchesTask owner;
  private final String teamCode;

  MatchItemClickListener(FetchMatchesTask owner, String teamCode)
  {
    this.owner = owner;
    this.teamCode = teamCode;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The list's first row is a header
    int index = position - 1;
    // The header row (position 0) maps to the first match, as does position 1.
    if (index < 0)
      index = 0;
    // With no network nothing opens, even when the questions are stored locally.
    if (!Utils.isNetworkAvailable(MultiLista.getAppContext(this.owner.activity)))
    {
      if (!this.owner.activity.isFinishing())
        Toast.makeText(MultiLista.getAppContext(this.owner.activity), Strings.getString(MultiLista.getAppContext(this.owner.activity), R.string.network_connection), 1).show();
    }
    else
    {
      String league = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).rival;
      String matchId = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idPartida;
      String round = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).ronda;
      String homeTeam = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).pais;
      String awayTeam = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).equipo;
      String language = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idioma;
      String country = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idPais;
      String extra = ((Match)MultiLista.getPartidasMiTurno(this.owner.activity).get(index)).idEquipo;
      // This instance is discarded. The query below uses the static database fields.
      new MultiQuestionDao(MultiLista.getAppContext(this.owner.activity));
      Logger.log("getMultiPreguntas idPartida: " + matchId + ", ronda: " + round);
      // Reopens the shared static database if it is closed. It is closed again right after the
      // query.
      if ((MultiQuestionDao.database == null) || (!MultiQuestionDao.database.isOpen()))
        MultiQuestionDao.database = MultiQuestionDao.multiQuestionHelper.getReadableDatabase();
      String[] selectionArgs = { matchId, round };
      // At most three questions for this match and round, in _ID order.
      Cursor cursor = MultiQuestionDao.database.rawQuery("SELECT pregunta, respTrue, respFalse1, respFalse2, respFalse3 FROM preguntas WHERE idPartida = ? AND ronda = ? ORDER BY _ID ASC LIMIT 3;", selectionArgs);
      Utils.logQuery("SELECT pregunta, respTrue, respFalse1, respFalse2, respFalse3 FROM preguntas WHERE idPartida = ? AND ronda = ? ORDER BY _ID ASC LIMIT 3;", (String[])null);
      ArrayList questions = new ArrayList();
      if (cursor.moveToFirst())
        do
        {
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
      // Later users of MultiQuestionDao.database have to reopen it.
      MultiQuestionDao.database.close();
      // Use stored questions when present, otherwise download them
      if ((questions != null) && (questions.size() != 0))
      {
        // teamCode fills the same slot that the download path below uses for the venue.
        MultiLista.openJuego(this.owner.activity, questions, matchId, round, homeTeam, awayTeam, this.teamCode, league, language, country, extra);
      }
      else
      {
        // Order must match LoadMatchTask's nine argument slots. teamCode is the sixth, the venue
        // slot.
        new LoadMatchTask(this.owner.activity).execute(new String[] { league, matchId, round, homeTeam, awayTeam, this.teamCode, language, country, extra });
      }
    }
  }
}
