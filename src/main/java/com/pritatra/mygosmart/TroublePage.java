/*
 * Shows one product's troubleshooting page: a title set in code above a bundled HTML file from the
 * app's assets shown in a WebView. The product code comes from the intent extra "FAQ", the same
 * key TroubleFAQ reads, and picks both the title and the file.
 */
package com.pritatra.mygosmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

public class TroublePage extends AppCompatActivity {
    private WebView webView, content;
    private TextView judul,txtid;
    private Toolbar toolbar;
    String kdApp;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beritadetail);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtid = (TextView)findViewById(R.id.id);
        judul = (TextView)findViewById(R.id.judul);
        content = (WebView)findViewById(R.id.content);

        // A missing extra gives null here, and the equals call below then throws.
        kdApp = getIntent().getStringExtra("FAQ");

        // Asset numbers do not follow the code for the last two: App5 loads Trouble4.htm and App4
        // loads Trouble5.htm. An unmatched code leaves the title and WebView untouched.
        if(kdApp.equals("App1")) {
            judul.setText("FUN INTERACTIVE");

            // Scripts are enabled before loadUrl so they apply from the page's first load.
            content.getSettings().setJavaScriptEnabled(true);
            content.loadUrl("file:///android_asset/Trouble1.htm");
        }else if (kdApp.equals("App2")) {
            judul.setText("SCHOOL ADMINISTRATION");

            content.getSettings().setJavaScriptEnabled(true);
            content.loadUrl("file:///android_asset/Trouble2.htm");
        }else if (kdApp.equals("App3")) {
            judul.setText("SCHOOL MANAGEMENT");

            content.getSettings().setJavaScriptEnabled(true);
            content.loadUrl("file:///android_asset/Trouble3.htm");
        }else if (kdApp.equals("App5")) {
            judul.setText("PRO SCHOOL SELECTION");

            content.getSettings().setJavaScriptEnabled(true);
            content.loadUrl("file:///android_asset/Trouble4.htm");
        }else if (kdApp.equals("App4")) {
            judul.setText("SCHOOL LIBRARY");

            content.getSettings().setJavaScriptEnabled(true);
            content.loadUrl("file:///android_asset/Trouble5.htm");
        }
    }
}
