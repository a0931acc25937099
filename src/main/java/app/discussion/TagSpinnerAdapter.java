/*
 * Backs a spinner that works as a multi-select list over a shared List of LanguageItem objects,
 * changing their selected flags in place. Position 0 is a prompt row. The closed view is rebuilt
 * from all selected items on every getView call. Each check-box change calls notifyDataSetChanged
 * so that view refreshes, and any holder of the same list reads the choices from the flags.
 */
package app.discussion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.learnoset.R;

import app.code.add.dialogs.LanguageItem;

import java.util.List;

/**
 * Multi-select spinner of tags: each drop-down row but the first (the prompt) has a check box
 * that toggles its item's selected flag; the closed spinner shows the selected labels.
 */
public class TagSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final List<LanguageItem> items;

    public TagSpinnerAdapter(Context context, List<LanguageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_textview, parent, false);
        // The text does not depend on position, so the closed spinner shows the joined labels of
        // all selected items.
        StringBuilder labels = new StringBuilder();
        // Starts at 1 to skip the prompt. With Java and Kotlin selected the text is "Java,
        // Kotlin", and with none selected the prompt label shows instead.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).selected) {
                labels.append(labels.length() == 0 ? "" : ", ").append(items.get(i).label);
            }
        }
        ((TextView) view.findViewById(R.id.spinnerTextView))
                .setText(labels.length() == 0 && !items.isEmpty() ? items.get(0).label : labels.toString());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The prompt row is plain text with no check box, so it cannot be toggled.
        if (position == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.spinner_textview, parent, false);
            ((TextView) view.findViewById(R.id.spinnerTextView)).setText(items.get(0).label);
            return view;
        }
        LanguageItem item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.tag_spinner_item, parent, false);
        CheckBox checkBox = view.findViewById(R.id.tagCheckBox);
        checkBox.setText(item.label);
        checkBox.setChecked(item.selected);
        // The listener is attached after setChecked, so filling in the box does not fire it and
        // flip the flag.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Writes straight into the shared item. notifyDataSetChanged then redraws the
                // closed spinner text.
                item.selected = checked;
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
