/*
 * Lists the saved entries of one package and opens GenerateAct for the tapped entry. onCreate
 * builds the request from the emp_paket label and the serial that SessionManager stores for it,
 * then posts the request in the background. The reply's result array is split into two parallel
 * lists, yid and act, both filled at the same index. Rows show yid, and onItemClick uses the row
 * position to pick both values. A reply that does not parse is shown raw as a toast.
 */
package com.pritatra.mygosmart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pritatra.mygosmart.codelib.RequestHandler;
import com.pritatra.mygosmart.codelib.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewData extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Entries at index i of yid and act come from the same result item, and onItemClick relies on
     * that pairing.
     */
    ArrayList<String> yid = new ArrayList<>(), act = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        final HashMap<String, String> data = new HashMap<>();
        data.put("paket", getIntent().getStringExtra("emp_paket"));
        // Reads paket back from the map, so sn is the serial saved under that same label.
        data.put("sn", new SessionManager(getApplicationContext()).getSerial(data.get("paket")));
        new AsyncTask<Void, Void, String>() {
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                loading = ProgressDialog.show(ViewData.this, "Process...", "Please Wait...", false, false);
            }
            @Override
            protected void onPostExecute(String s) {
                loading.dismiss();
                try {
                    // A reply such as Data tidak ditemukan. is not JSON, so the catch block shows
                    // it as the toast.
                    JSONArray result = new JSONObject(s).getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        yid.add(result.getJSONObject(i).getString("yid"));
                        act.add(result.getJSONObject(i).getString("act"));
                    }
                    // The adapter is given the yid list itself, so rows appear in the order of the
                    // reply.
                    listView.setAdapter(new ArrayAdapter<>(ViewData.this, android.R.layout.simple_list_item_1, yid));
                } catch (JSONException e) {
                    Toast.makeText(ViewData.this, s, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                return new RequestHandler().sendPostRequest("http://api.brightpath.example/viewData.php", data);
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(getApplicationContext(), GenerateAct.class);
        intent.putExtra("emp_yid", yid.get(position));
        intent.putExtra("emp_act", act.get(position));
        startActivity(intent);
    }
}
