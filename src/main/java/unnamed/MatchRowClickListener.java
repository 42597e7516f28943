/*
 * Opens a match from its round area. It splits the eight-field tag MatchAdapter builds and sends
 * it with action code "2"; a null tag or "0" is ignored.
 */
package unnamed;

import android.view.View;

import com.pridato.footballq.MultiLista;

final class MatchRowClickListener implements View.OnClickListener {
    MatchRowClickListener(MatchAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
        Logger.log("resultado tag: " + v.getTag());
        if (v.getTag() == null || v.getTag().toString().equals("0")) return;
        String[] partes = v.getTag().toString().split(";;");
        String idPartida = "";
        String pais = "";
        String equipo = "";
        String usuario = "";
        String rival = "";
        String idioma = "";
        String idPais = "";
        String idEquipo = "";
        if (partes.length >= 5) {
            // Fields follow MatchAdapter's tag order: id, country, team, user, rival, language,
            // country id, team id.
            idPartida = partes[0];
            pais = partes[1];
            equipo = partes[2];
            usuario = partes[3];
            rival = partes[4];
            idioma = partes[5];
            idPais = partes[6];
            idEquipo = partes[7];
        }
        MultiLista.partidas.sendMatchAction(idPartida, "2", pais, equipo, usuario, rival, idioma, idPais, idEquipo);
    }
}
