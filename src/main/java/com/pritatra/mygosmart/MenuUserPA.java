/*
 * Shows the serial read from session.getPA() and offers three actions on it. btn1 posts the serial
 * to a server check in a background task: on an OK reply it opens TambahData with the txtkode
 * label, and any other reply is shown as a toast. btn2 opens ViewData with the same label. btn3
 * asks for confirmation, then calls session.hapusPA() and closes the screen.
 */
package com.pritatra.mygosmart;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatra.mygosmart.codelib.RequestHandler;
import com.pritatra.mygosmart.codelib.SessionManager;

import java.util.HashMap;

public class MenuUserPA extends AppCompatActivity implements View.OnClickListener {
    private Button btn1, btn2, btn3;
    private TextView txtkode, txtsn;
    private Toolbar toolbar;
    SessionManager session;
    /**
     * Read once in onCreate, so the serial check sends the value stored when the screen opened.
     */
    String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);

        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        btn3 = (Button) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);

        txtkode = (TextView) findViewById(R.id.txtkode);
        // This label is trimmed and passed as the emp_paket extra to both TambahData and ViewData.
        txtkode.setText(R.string.p_administrasi);

        session = new SessionManager(getApplicationContext());
        HashMap<String, String> sdata = session.getPA();
        serial = sdata.get(SessionManager.DATA_PA);
        txtsn = (TextView) findViewById(R.id.txtsn);
        txtsn.setText(serial);
    }

    //Cek registrasi serial ke server
    private void cekRegister() {
        // Final copy of the serial so the local AsyncTask class can capture it.
        final String sn = serial;

        class cekserial extends AsyncTask<Void, Void, String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last argument makes the dialog not cancelable, so the user waits until
                // onPostExecute dismisses it.
                loading = ProgressDialog.show(MenuUserPA.this, "Process...", "Please Wait...", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // The match ignores case, so ok also counts; any other body, such as an error
                // message from the server, is shown as a long toast.
                if (s.equalsIgnoreCase("OK")) {
                    //Buka form tambah data
                    Intent intent = new Intent(getApplicationContext(), TambahData.class);
                    intent.putExtra("emp_paket", txtkode.getText().toString().trim());
                    startActivity(intent);
                } else {
                    Toast.makeText(MenuUserPA.this, s, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // Sends the serial as the single form parameter sn.
                HashMap<String, String> param = new HashMap<>();
                param.put("sn", sn);
                RequestHandler requestHandler = new RequestHandler();
                String url = "http://api.brightpath.example/cekRegister.php";
                return requestHandler.sendPostRequest(url, param);
            }
        }

        new cekserial().execute();
    }

    @Override
    public void onClick(View view) {
        //Cek register device
        if (view == btn1) {
            //Check serverserial
            cekRegister();
        }
        //Lihat Data
        if (view == btn2) {
            Intent intent = new Intent(getApplicationContext(), ViewData.class);
            intent.putExtra("emp_paket", txtkode.getText().toString().trim());
            startActivity(intent);
        }
        //Reset Serial Number
        if (view == btn3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            builder.setMessage("Reset Serial Number Paket Administrasi ?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Removes the stored serial, then closes this screen, which was displaying
                    // that serial.
                    session.hapusPA();
                    finish();
                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            builder.show();
        }
    }
}
