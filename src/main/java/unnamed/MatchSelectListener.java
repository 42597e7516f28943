/*
 * Handles a tap on a row of the list of matches waiting on the rival. With the network up, it
 * reads the chosen Match from MultiLista.getPartidasTurnoRival. It then opens the result screen
 * through MultiLista.openResultado, passing the match's ids, names and language plus the user
 * given at construction. With no network it shows a long toast, unless the activity is finishing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pridato.footballq.MultiLista;
import com.pridato.footballq.R;

final class MatchSelectListener implements AdapterView.OnItemClickListener {
    private FetchMatchesTask loader;
    /**
     * Set once in the constructor and passed unchanged to every openResultado call.
     */
    private final String user;

    MatchSelectListener(FetchMatchesTask loader, String user) {
        this.loader = loader;
        this.user = user;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the list has a header row
        position += -1;
        // Shifts past the header row; the header's own tap (-1) is clamped to index 0, so it opens
        // the first match.
        if (position < 0) {
            position = 0;
        }

        if (Utils.isNetworkAvailable(MultiLista.getAppContext(this.loader.activity))) {
            // Each field fetches the list again, so the list must not change between these reads
            // and the index must be in range, or get throws.
            String idPartida = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).idPartida;
            String pais = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).pais;
            String equipo = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).equipo;
            String rival = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).rival;
            String idioma = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).idioma;
            String idPais = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).idPais;
            String idEquipo = ((Match) MultiLista.getPartidasTurnoRival(this.loader.activity).get(position)).idEquipo;

            MultiLista.openResultado(this.loader.activity, idPartida, pais, equipo, user, rival, idioma, idPais, idEquipo);
        } else if (!this.loader.activity.isFinishing()) {
            Toast.makeText(MultiLista.getAppContext(this.loader.activity), Strings.getString(MultiLista.getAppContext(this.loader.activity), R.string.network_connection), Toast.LENGTH_LONG).show();
        }

    }
}
