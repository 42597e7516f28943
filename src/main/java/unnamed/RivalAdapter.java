/*
 * Shows a list of strings as rows of the rival layout, reusing recycled row views and alternating
 * two background colors by row position.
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

public final class RivalAdapter extends BaseAdapter {

	// DATOS
	private List items;
	private Context context;

	public RivalAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		super.notifyDataSetChanged();
		super.notifyDataSetInvalidated();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if items before it are added or
		// removed.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		View vistaItem = convertView;
		LinearLayout layout;
		TextView textView;

		if (vistaItem == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vistaItem = li.inflate(R.layout.sub_buscar_rival, null);
		}

		layout = (LinearLayout) vistaItem.findViewById(R.id.layout_subrival);

		textView = (TextView) vistaItem.findViewById(R.id.nombre_rival);

		// Items must be CharSequence values, otherwise this cast throws.
		textView.setText((CharSequence) items.get(position));

		// Both branches set a color, so a recycled view never keeps its old row's shade; position
		// 0 gets cl_body_background2 and position 1 gets cl_body_background.
		if (position % 2 == 1)
			layout.setBackgroundResource(R.color.cl_body_background);
		else
			layout.setBackgroundResource(R.color.cl_body_background2);

		return vistaItem;
	}
}
