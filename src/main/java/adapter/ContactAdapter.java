package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import support.ContactClickListener;

/** The phone numbers and e-mail addresses of a contact, one a line; a tapped line is picked. */
public final class ContactAdapter extends ArrayAdapter<String> {
    private final ContactClickListener listener;

    public ContactAdapter(Context context, List<String> contacts, ContactClickListener listener) {
        super(context, android.R.layout.simple_list_item_1, contacts);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(view -> listener.onClick(position));
        return row;
    }
}
