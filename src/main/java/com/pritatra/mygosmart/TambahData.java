/*
 * Sends a new data entry (yid) for one package and, when the server answers with an activation
 * code, opens GenerateAct to show it. The package label arrives as emp_paket, and onCreate turns
 * it into the stored serial through SessionManager.getSerial. The serial, the label and the typed
 * yid all go into one post. A reply that is not a JSON object with an act field is shown to the
 * user as a toast instead.
 */
package com.pritatra.mygosmart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pritatra.mygosmart.codelib.RequestHandler;
import com.pritatra.mygosmart.codelib.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class TambahData extends AppCompatActivity implements View.OnClickListener {
    private EditText txtyid;
    /**
     * Both are set once in onCreate and read later on the worker thread in doInBackground.
     */
    private String paket, serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtyid = (EditText) findViewById(R.id.txtyid);
        // The save button is the only view wired to onClick, so onClick needs no check of which
        // view was tapped.
        findViewById(R.id.btnsimpan).setOnClickListener(this);
        paket = getIntent().getStringExtra("emp_paket");
        serial = new SessionManager(getApplicationContext()).getSerial(paket);
    }

    @Override
    public void onClick(View view) {
        final String yid = txtyid.getText().toString().trim();
        // The text is trimmed first, so blank or space-only input is rejected before any request
        // is made.
        if (yid.equals("")) {
            Toast.makeText(getApplicationContext(), "Inputan Masih Kosong!", Toast.LENGTH_SHORT).show();
            return;
        }
        new AsyncTask<Void, Void, String>() {
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                loading = ProgressDialog.show(TambahData.this, "Process...", "Please Wait...", false, false);
            }
            @Override
            protected void onPostExecute(String s) {
                loading.dismiss();
                try {
                    Intent intent = new Intent(getApplicationContext(), GenerateAct.class);
                    // The JSONObject constructor throws on non-JSON text, and getString throws
                    // when act is missing, so both cases fall to the toast branch; for example a
                    // reply of Data gagal disimpan. is shown as it is.
                    intent.putExtra("emp_act", new JSONObject(s).getString("act"));
                    intent.putExtra("emp_yid", yid);
                    startActivity(intent);
                } catch (JSONException e) {
                    Toast.makeText(TambahData.this, s, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("sn", serial);
                data.put("paket", paket);
                data.put("yid", yid);
                return new RequestHandler().sendPostRequest("http://api.brightpath.example/tambahData.php", data);
            }
        }.execute();
    }
}
