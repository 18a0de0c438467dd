package com.pritatra.mygosmart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

/**
 * Entry screen with one image per product. Tapping an image opens TroubleFAQ for that product's
 * code.
 */
public class TroubleMenu extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    String kdApp;
    private ImageView app1,app2,app3,app4,app5;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        app1 = (ImageView) findViewById(R.id.app1);
        app1.setOnClickListener(this);
        app2 = (ImageView) findViewById(R.id.app2);
        app2.setOnClickListener(this);
        app3 = (ImageView) findViewById(R.id.app3);
        app3.setOnClickListener(this);
        app4 = (ImageView) findViewById(R.id.app4);
        app4.setOnClickListener(this);
        app5 = (ImageView) findViewById(R.id.app5);
        app5.setOnClickListener(this);
    }

    /**
     * Views are matched by identity, so at most one branch runs per click. The code travels under
     * the key "FAQ", which is the key TroubleFAQ reads. It must be one of the values TroubleFAQ
     * checks, or that screen builds no questions and its adapter receives null lists.
     */
    @Override
    public void onClick(View view) {
        if (view == app1) {
            kdApp = "App1";
            Intent inte = new Intent(getApplicationContext(),TroubleFAQ.class);
            inte.putExtra("FAQ",kdApp);
            startActivity(inte);
        }
        if (view == app2) {
            kdApp = "App2";
            Intent inte = new Intent(getApplicationContext(),TroubleFAQ.class);
            inte.putExtra("FAQ",kdApp);
            startActivity(inte);
        }
        if (view == app3) {
            kdApp = "App3";
            Intent inte = new Intent(getApplicationContext(),TroubleFAQ.class);
            inte.putExtra("FAQ",kdApp);
            startActivity(inte);
        }
        if (view == app4) {
            kdApp = "App4";
            Intent inte = new Intent(getApplicationContext(),TroubleFAQ.class);
            inte.putExtra("FAQ",kdApp);
            startActivity(inte);
        }
        if (view == app5) {
            kdApp = "App5";
            Intent inte = new Intent(getApplicationContext(),TroubleFAQ.class);
            inte.putExtra("FAQ",kdApp);
            startActivity(inte);
        }
    }
}
