/*
 * Turns a list of Payload entries into dropdown rows that show each entry's text. A checked entry
 * also shows a selection icon on a separator-coloured background. getView builds a new row on
 * every call and reads the entry's checked flag at that moment, so a flag changed in the shared
 * list appears the next time the row is drawn.
 */
package app.contentlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.Payload;

import com.quabenix.fablearning.R;

import java.util.ArrayList;

public class FilterDropdownAdapter extends BaseAdapter {

    public final ArrayList<Payload> items;
    public final Context context;

    public FilterDropdownAdapter(ArrayList<Payload> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
       return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is exposed, so callers must index the items list directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is ignored and a fresh row is inflated each time, so no state
        // carries over from a previously shown row.
        convertView = View.inflate(context, R.layout.item_filter_dropdown, null);
        TextView name = convertView.findViewById(R.id.txt_filter_name);
        TextView selectedIcon = convertView.findViewById(R.id.txt_icon_filter_selected);
        LinearLayout linear_filter_dropdown = convertView.findViewById(R.id.linar_filter_dropdown);
        name.setText(items.get(position).getText());
        // Each branch sets both the icon visibility and the background colour, keeping the two in
        // step for checked and unchecked entries.
        if(items.get(position).isChecked()){
            selectedIcon.setVisibility(View.VISIBLE);
            linear_filter_dropdown.setBackgroundColor(context.getResources().getColor(R.color.separator_line));
        }
        else {
            linear_filter_dropdown.setBackgroundColor(context.getResources().getColor(R.color.white));
            selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

}
