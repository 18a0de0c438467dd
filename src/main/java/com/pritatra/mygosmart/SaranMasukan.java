/*
 * Collects a name, an email and a suggestion, and refuses to send them if any field is empty.
 * Otherwise it posts the three fields to the server in the background and shows the server's
 * reply. kirimSaran builds the map on the UI thread, so the background task never touches the
 * views. Once the reply arrives, the screen closes whatever the reply says.
 */
package com.pritatra.mygosmart;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pritatra.mygosmart.codelib.RequestHandler;

import java.util.HashMap;

public class SaranMasukan extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private EditText txtnama, txtemail, txtsaran;
    private Button btnkirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saran);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtnama = (EditText) findViewById(R.id.txtnama);
        txtemail = (EditText) findViewById(R.id.txtemail);
        txtsaran = (EditText) findViewById(R.id.txtsaran);
        btnkirim = (Button) findViewById(R.id.btnkirim);
        btnkirim.setOnClickListener(this);
    }

    private void kirimSaran() {
        // The EditTexts are read here, before execute, because doInBackground runs on a worker
        // thread and must not access views.
        final HashMap<String, String> data = new HashMap<>();
        data.put("nama", txtnama.getText().toString());
        data.put("email", txtemail.getText().toString());
        data.put("saran", txtsaran.getText().toString());
        class KirimSaran extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(SaranMasukan.this, "Process...", "Please Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // The toast shows the raw reply text; a failed request gives an empty string, and
                // finish still runs.
                Toast.makeText(SaranMasukan.this, s, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            protected String doInBackground(Void... params) {
                return new RequestHandler().sendPostRequest("http://api.brightpath.example/saran.php", data);
            }
        }
        new KirimSaran().execute();
    }

    @Override
    public void onClick(View view) {
        if (view == btnkirim) {
            // Checks the untrimmed text, so a field holding only spaces passes this check and is
            // sent.
            if (txtnama.getText().toString().equals("") || txtemail.getText().toString().equals("")
                    || txtsaran.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Inputan Masih Kosong!", Toast.LENGTH_SHORT).show();
            } else {
                kirimSaran();
            }
        }
    }
}
