/*
 * Binds a list of maps to list_row rows, showing b_judul as text and loading the image at b_gambar
 * with Picasso. The list is kept in a field, not copied, so edits to it show once the adapter is
 * told to refresh.
 */
package com.pritatra.mygosmart.codelib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.mygosmart.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflates only when no row can be recycled; a recycled row gets fresh text and a fresh
        // image below.
        if (convertView == null)
            vi = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);

        TextView judul = (TextView) vi.findViewById(R.id.judul);
        ImageView gambar = (ImageView) vi.findViewById(R.id.gambar);

        HashMap<String, String> berita = data.get(position);
        judul.setText(berita.get("b_judul"));
        // Picasso loads the image asynchronously into this ImageView, so the picture may appear
        // after the row is already shown.
        Picasso.with(activity).load(berita.get("b_gambar")).into(gambar);
        return vi;
    }
}
