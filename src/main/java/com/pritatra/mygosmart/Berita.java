/*
 * Fetches a JSON list from the server on a background task, turns each element of its "result"
 * array into a map of three string fields, and shows the maps in the ListView through LazyAdapter.
 * onCreate sets the row click handler before getJSON starts the request. A tap reads listBerita at
 * the tapped position and opens BeritaDetail with that row's "b_id". listBerita is the one list
 * shared by the parser, the adapter and the click handler, so row positions and list indices line
 * up.
 */
package com.pritatra.mygosmart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pritatra.mygosmart.codelib.LazyAdapter;
import com.pritatra.mygosmart.codelib.RequestHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class Berita extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;
    /**
     * Filled only by showData. Index i here is row i in the ListView, which the click handler
     * relies on.
     */
    ArrayList<HashMap<String, String>> listBerita = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getApplicationContext(), BeritaDetail.class);
                // BeritaDetail reads the same key "emp_bid" and uses the value in its request
                // query.
                intent.putExtra("emp_bid", listBerita.get(position).get("b_id"));
                startActivity(intent);
            }
        });

        getJSON();
    }

    private void showData(String json) {
        try {
            // A JSONException stops the loop: bad JSON, no "result" array, or a missing field in
            // any element. Maps added before it stay in the list and are still shown.
            JSONArray result = new JSONObject(json).getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject jo = result.getJSONObject(i);
                HashMap<String, String> mapBerita = new HashMap<String, String>();
                mapBerita.put("b_id", jo.getString("b_id"));
                mapBerita.put("b_judul", jo.getString("b_judul"));
                mapBerita.put("b_gambar", jo.getString("b_gambar"));
                listBerita.add(mapBerita);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is set after the catch, so the list appears even when parsing stopped part
        // way, possibly with no rows.
        listView.setAdapter(new LazyAdapter(this, listBerita));
    }

    private void getJSON() {
        // doInBackground runs the blocking GET off the UI thread. onPostExecute runs back on the
        // UI thread, where showData may touch the ListView.
        class GetJSON extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                showData(result);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return new RequestHandler().sendGetRequest("http://api.brightpath.example/berita.php");
            }
        }
        new GetJSON().execute();
    }
}
