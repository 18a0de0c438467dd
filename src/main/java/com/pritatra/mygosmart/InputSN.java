/*
 * Lets the user type or scan a serial number for the package whose label arrives in the emp_paket
 * extra, then checks it with a server before storing a session. Pressing OK checks, in this order,
 * for an empty field, a length of exactly 12 and a prefix that matches the label, and only then
 * calls cekSN, which posts the serial from a background task. A reply of SN Valid leads to
 * createSession, which records the serial through SessionManager, opens that package's menu screen
 * and closes this one. The scan button opens the barcode scanner, and onActivityResult puts its
 * result into the serial field for the user to submit.
 */
package com.pritatra.mygosmart;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatra.mygosmart.codelib.RequestHandler;
import com.pritatra.mygosmart.codelib.SessionManager;

import info.quararel.android.zxing.CaptureActivity;
import info.quararel.android.zxing.CaptureActivityIntents;

import java.util.HashMap;

public class InputSN extends AppCompatActivity implements View.OnClickListener{
    private Button btnok, btnscan;
    private EditText txtserial;
    private TextView txtkode;
    /**
     * Holds the package label from the intent, but the later checks compare the text shown in
     * txtkode rather than this field.
     */
    private String kode;
    /**
     * Built with the application context in onCreate, before any click can lead to createSession.
     */
    SessionManager session;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sn);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtkode = (TextView) findViewById(R.id.txtkode);
        txtserial = (EditText) findViewById(R.id.txtserial);
        btnok = (Button) findViewById(R.id.btnok);
        btnok.setOnClickListener(this);
        Intent intent = getIntent();
        kode = intent.getStringExtra("emp_paket");
        txtkode.setText(kode);
        session = new SessionManager(getApplicationContext());
        btnscan = (Button) findViewById(R.id.btnScan);
        btnscan.setOnClickListener(this);
    }
    /**
     * Called only from onPostExecute once the server accepts the serial. The label in txtkode
     * picks one of eight SessionManager create calls and the matching menu activity, and the
     * serial is re-read and trimmed here. finish removes this screen, so Back does not return to
     * it. A label that matches none of the eight does nothing, but onClick already rejects such
     * labels before any request is sent.
     */
    private void createSession() {

        if (txtkode.getText().toString().equals("PAKET GURU")){
            session.createPG(txtserial.getText().toString().trim(), "PAKET GURU");
            Intent i=new Intent(getApplicationContext(),MenuUserPG.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET Administrasi")){
            session.createPA(txtserial.getText().toString().trim(), "PAKET Administrasi");
            Intent i=new Intent(getApplicationContext(),MenuUserPA.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 1")){
            session.createPS1(txtserial.getText().toString().trim(), "PAKET KELAS 1");
            Intent i=new Intent(getApplicationContext(),MenuUserPS1.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 2")){
            session.createPS2(txtserial.getText().toString().trim(), "PAKET KELAS 2");
            Intent i=new Intent(getApplicationContext(),MenuUserPS2.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 3")) {
            session.createPS3(txtserial.getText().toString().trim(), "PAKET KELAS 3");
            Intent i = new Intent(getApplicationContext(), MenuUserPS3.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 4")) {
            session.createPS4(txtserial.getText().toString().trim(), "PAKET KELAS 4");
            Intent i = new Intent(getApplicationContext(), MenuUserPS4.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 5")) {
            session.createPS5(txtserial.getText().toString().trim(), "PAKET KELAS 5");
            Intent i = new Intent(getApplicationContext(), MenuUserPS5.class);
            startActivity(i);
            finish();
        }else if (txtkode.getText().toString().equals("PAKET KELAS 6")) {
            session.createPS6(txtserial.getText().toString().trim(), "PAKET KELAS 6");
            Intent i = new Intent(getApplicationContext(), MenuUserPS6.class);
            startActivity(i);
            finish();
        }
    }
    private void cekSN() {
        // The trimmed serial is captured on the UI thread as a final local, because doInBackground
        // runs on a worker thread and must not read views.
        final String sn = this.txtserial.getText().toString().trim();
        class cekserial extends AsyncTask<Void,Void,String> {
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The last argument makes the dialog non-cancelable, so it stays until
                // onPostExecute dismisses it and the user cannot change the field while the
                // request runs.
                loading = ProgressDialog.show(InputSN.this,"Process...","Please Wait...",false,false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // Success is only the reply text SN Valid, ignoring case; any other reply is shown
                // to the user word for word in a long toast.
                if (s.equalsIgnoreCase("SN Valid")){
                    createSession();
                }else{
                    Toast.makeText(InputSN.this,s,Toast.LENGTH_LONG).show();}
            }
            @Override
            protected String doInBackground(Void... params) {
                // Sends a single form field named sn; whatever sendPostRequest returns is passed
                // to onPostExecute on the UI thread.
                HashMap<String,String> data = new HashMap<>();
                data.put("sn",sn);
                RequestHandler rh = new RequestHandler();
                return rh.sendPostRequest("https://api.learnapp.example/cekSN.php", data);
            }
        }
        // A new task instance is made on every call, because one AsyncTask can be executed only
        // once.
        new cekserial().execute();
    }
    @Override
    public void onClick(View view) {
        if(view == btnok) {
            // The emptiness test uses the untrimmed text, so a field of only spaces gets past here
            // and is then judged by its length.
            if (txtserial.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Inputan Masih Kosong!", Toast.LENGTH_SHORT).show();
            } else {
                    String sntext = String.valueOf(txtserial.getText());
                    // The length counts every character, including spaces; for example,
                    // PS1ABC123456 has 12 characters and goes on to the prefix check.
                    if(sntext.length() != 12){
                        Toast.makeText(getApplicationContext(), "Wrong Format Serial Number", Toast.LENGTH_SHORT).show();
                    }else {
                        // the serial number prefix must match the selected package
                        String prefix = sntext.substring(0, 3);
                        if (txtkode.getText().toString().equals("PAKET GURU")) {
                            if (prefix.substring(0, 2).equals("PG")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (txtkode.getText().toString().equals("PAKET Administrasi")) {
                            if (prefix.substring(0, 2).equals("PA")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (txtkode.getText().toString().equals("PAKET KELAS 1")) {
                            if (prefix.equals("PS1")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (txtkode.getText().toString().equals("PAKET KELAS 2")) {
                            if (prefix.equals("PS2")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        }else if (txtkode.getText().toString().equals("PAKET KELAS 3")) {
                            if (prefix.equals("PS3")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        }else if (txtkode.getText().toString().equals("PAKET KELAS 4")) {
                            if (prefix.equals("PS4")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        }else if (txtkode.getText().toString().equals("PAKET KELAS 5")) {
                            if (prefix.equals("PS5")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        }else if (txtkode.getText().toString().equals("PAKET KELAS 6")) {
                            if (prefix.equals("PS6")) {
                                cekSN();
                            } else {
                                Toast.makeText(getApplicationContext(), "SERIAL NUMBER NOT MATCH!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A label outside the eight known packages is rejected here, before
                            // any network call.
                            Toast.makeText(getApplicationContext(), "PRODUCT NOT REGISTERED!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        }
        // This is a separate if rather than else-if, but a view cannot be both buttons, so at most
        // one branch runs per click.
        if (view == btnscan){
            // Runtime camera permission exists only from API 23 (M); on older devices the scanner
            // opens straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // This branch only shows the permission dialog, and the scanner opens on a
                    // later tap once checkSelfPermission reports the permission granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                }  else {

                    Intent intent = new Intent(this, CaptureActivity.class);
                    CaptureActivityIntents.setPromptMessage(intent,"Arahkan HP anda secara horisontal dengan jarak minimal 10cm. Pastikan tidak blur.");
                    // Request code 0 is what onActivityResult checks to recognise the scan result.
                    startActivityForResult(intent, 0);
                }
            } else {
                Intent intent = new Intent(this, CaptureActivity.class);
                CaptureActivityIntents.setPromptMessage(intent,"Arahkan HP anda secara horisontal dengan jarak minimal 10cm. Pastikan tidak blur.");
                startActivityForResult(intent, 0);

            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            // Only a successful scan that returns an intent fills the field, and cancelling keeps
            // the typed text. The scanned text gets the same checks only when OK is pressed.
            if (resultCode == RESULT_OK && intent != null) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                txtserial.setText(contents);
            }

        }
        // Passes every result on to the superclass so that results meant for fragments are still
        // delivered.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
