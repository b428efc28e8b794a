/*
 * Binds a list of Item objects to ListView rows. ArrayAdapter inflates or reuses the row from the
 * given layout resource, and getView then writes the item's name into it.
 */
package com.alronia.channelguide.audio.video.simple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list screens' adapter: each row, a TextView layout, shows its item's name.
 */
public class CategoryAdapter extends ArrayAdapter<Item> {

    public CategoryAdapter(Context context, int resource, List<Item> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter requires the layout's root to be a TextView when no text view id is given.
        // It fills the row with toString(), which the next line overwrites with the name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }
}
