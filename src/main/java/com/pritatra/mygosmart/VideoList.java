/*
 * Lists video titles fetched from the server and opens VideoOpen for the one tapped. getJSON
 * issues a GET in the background, and onPostExecute hands the body to showData. showData fills
 * listVideo with one map per entry of the result array and binds each entry's v_judul to a list
 * row. The click listener reads the same list by row position to get v_id, so the row order and
 * the list order must stay equal.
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
import android.widget.SimpleAdapter;

import com.pritatra.mygosmart.codelib.RequestHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoList extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;
    /**
     * Shared between showData, which appends to it, and the item listener, which reads it by row
     * position.
     */
    ArrayList<HashMap<String, String>> listVideo = new ArrayList<>();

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
                Intent intent = new Intent(getApplicationContext(), VideoOpen.class);
                intent.putExtra("emp_vid", listVideo.get(position).get("v_id"));
                startActivity(intent);
            }
        });

        getJSON();
    }

    private void showData(String json) {
        try {
            // Expects a JSON object with a result array whose items each have v_id and v_judul.
            JSONArray result = new JSONObject(json).getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject jo = result.getJSONObject(i);
                HashMap<String, String> mapVideo = new HashMap<String, String>();
                mapVideo.put("v_id", jo.getString("v_id"));
                mapVideo.put("v_judul", jo.getString("v_judul"));
                listVideo.add(mapVideo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only v_judul is shown, in the platform's one-line row; v_id stays hidden in the map.
        listView.setAdapter(new SimpleAdapter(this, listVideo, android.R.layout.simple_list_item_1,
                new String[]{"v_judul"}, new int[]{android.R.id.text1}));
    }

    private void getJSON() {
        class GetJSON extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the UI thread, so showData may touch listView.
                showData(result);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return new RequestHandler().sendGetRequest("http://api.brightpath.example/video.php");
            }
        }
        new GetJSON().execute();
    }
}
