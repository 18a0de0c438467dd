/*
 * Shows one item picked in Berita. onCreate reads the id passed as "emp_bid", then getJSON fetches
 * that item's JSON on a background task. showData puts the item's id and title into TextViews and
 * its HTML body into a WebView. bid must be set before getJSON runs, because doInBackground
 * appends it to the request query.
 */
package com.pritatra.mygosmart;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritatra.mygosmart.codelib.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BeritaDetail extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView txtid, judul;
    private WebView content;
    private String bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beritadetail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtid = (TextView) findViewById(R.id.id);
        judul = (TextView) findViewById(R.id.judul);
        content = (WebView) findViewById(R.id.content);
        // If the extra is absent this is null, and the string concatenation in doInBackground then
        // appends the text "null".
        bid = getIntent().getStringExtra("emp_bid");

        getJSON();
    }

    private void showData(String json) {
        try {
            // Only the first element of "result" is used. An empty array or a missing field throws
            // JSONException, which is logged and leaves all three views unchanged.
            JSONObject jo = new JSONObject(json).getJSONArray("result").getJSONObject(0);
            txtid.setText(jo.getString("b_id"));
            judul.setText(jo.getString("b_judul"));
            // With a null base URL and an explicit "utf-8" encoding, the WebView renders the
            // server's HTML string directly.
            content.loadDataWithBaseURL(null, jo.getString("b_isi"), "text/html; charset=utf-8", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getJSON() {
        class GetJSON extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                showData(result);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return new RequestHandler().sendGetRequest("http://api.brightpath.example/detailberita.php?id=" + bid);
            }
        }
        new GetJSON().execute();
    }
}
