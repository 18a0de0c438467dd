/*
 * Shows a static layout under a toolbar with up navigation enabled, and closes itself when the
 * image view img1 is tapped. onClick compares the clicked view by identity with btnkeluar, so a
 * click from any other view does nothing.
 */
package com.pritatra.mygosmart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public class BukuPanduan extends AppCompatActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private ImageView btnkeluar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bukupanduan);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnkeluar = (ImageView) findViewById(R.id.img1);
        btnkeluar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == btnkeluar){
            this.finish();
        }
    }
}
