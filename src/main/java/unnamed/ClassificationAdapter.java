/*
 * Supplies one row view per ClassificationRow in a list to an Android list view, reusing recycled
 * row views. Each row shows a rank taken from its position, plus the row's name, country, team,
 * points and date, on alternating background colours. A flag fixed at construction picks one of
 * two layouts. One shows the name column and the raw country value. The other hides the name and
 * its separator and shows a country label made from the value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.footballq.R;

import java.util.List;

public final class ClassificationAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list whose elements getView casts to ClassificationRow, so any other element type throws
     * there.
     */
    private List items;
    private boolean showName = false;

    public ClassificationAdapter(Context context, List items, boolean showName) {
        this.items = items;
        this.context = context;
        this.showName = showName;

        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the row when the
        // list changes.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {

        // Inflate only when the list offers no recycled row view to fill.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.sub_clasificacion, null);
        }

        LinearLayout subInRecovery = (LinearLayout)convertView.findViewById(R.id.layout_subcl);

        TextView name = (TextView)convertView.findViewById( R.id.nombre);
        TextView position2 = (TextView)convertView.findViewById( R.id.posicion);
        TextView country = (TextView)convertView.findViewById( R.id.pais);
        TextView teamId = (TextView)convertView.findViewById( R.id.equipo);
        TextView points = (TextView)convertView.findViewById( R.id.puntos);
        TextView menu2 = (TextView)convertView.findViewById( R.id.fecha);

        if (!showName)
        {
            View name_separator = (View)convertView.findViewById( R.id.cl_separador_nombre);
            name.setVisibility(View.GONE);
            name_separator.setVisibility(View.GONE);
        }

        name.setText(((ClassificationRow)items.get(position)).nombre);
        // The rank is position plus one, so position 0 shows "1".
        position2.setText(""+(1 + position));

        // With the name column shown, the country value is displayed as is; otherwise
        // Utils.getCountryLabel turns it into a label.
        if(showName) country.setText(((ClassificationRow)items.get(position)).pais);
        else country.setText(Utils.getCountryLabel(context, ((ClassificationRow)items.get(position)).pais));

        teamId.setText(((ClassificationRow)items.get(position)).equipo);

        points.setText((((ClassificationRow)items.get(position)).puntos));

        ClassificationRow short8 = ((ClassificationRow)items.get(position));
        // Only the date part (yyyy-MM-dd) of the timestamp is shown
        if(short8.fecha.length() >= 10) {
            // The cut is written back into the row object, so the list item itself changes and
            // later calls leave it as it is; a 19-character timestamp keeps its first 10
            // characters, and shorter values are not touched.
            short8.fecha = short8.fecha.substring(0, 10);
        }


        menu2.setText(short8.fecha);
        // Odd positions get cl_body_background and even ones cl_body_background2, so rows
        // alternate in colour.
        if (position % 2 == 1) {
            subInRecovery.setBackgroundResource(R.color.cl_body_background);
        } else {
            subInRecovery.setBackgroundResource(R.color.cl_body_background2);
        }

        return convertView;
    }
}
