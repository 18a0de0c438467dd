/*
 * Shows an activation code passed in by the screen that started it: the emp_yid extra is placed in
 * an explanatory sentence and the emp_act extra is put into an edit field. Both extras are read
 * once in onCreate, and nothing is returned to the caller.
 */
package com.pritatra.mygosmart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

public class GenerateAct extends AppCompatActivity{
    private Toolbar toolbar;
    private String detail,act;
    private TextView txtdetail;
    private EditText txtact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent gt = getIntent();
        txtdetail = (TextView) findViewById(R.id.txtdetail);
        // The caller must put emp_yid into the intent, since toString is called on the value right
        // away when building the sentence.
        detail = gt.getStringExtra("emp_yid");
        txtdetail.setText("Activation Code untuk Your ID : "+detail.toString()+" anda adalah sebagai berikut :");
        txtact = (EditText) findViewById(R.id.txtact);
        act = gt.getStringExtra("emp_act");
        txtact.setText(act);
    }
}
