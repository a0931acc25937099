/*
 * Binds a list of LanguageItem values to a spinner through the platform's simple drop-down row.
 * The closed spinner and each drop-down row use the same TextView, with its text replaced by the
 * item's label.
 */
package app.code.add.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The language spinner of NewFileDialog: one row per item, showing its label, in list order.
 */
public class LanguageAdapter extends ArrayAdapter<LanguageItem> {

    public LanguageAdapter(Context context, List<LanguageItem> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast holds because the inherited layout's root is a TextView. super.getView reuses
        // convertView when one is given.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).label);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Sharing getView gives the drop-down rows the same layout and label text as the closed
        // spinner.
        return getView(position, convertView, parent);
    }
}
