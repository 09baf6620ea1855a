/*
 * Shows the spcl_layout screen, whose back image closes the activity. byid must run before fhSpql,
 * because fhSpql attaches its listener to the view that byid found.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ql_spql_intent extends Activity {
    private ImageView fhSpql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spcl_layout);
        byid();
        fhSpql();
    }

    private void byid() {
        fhSpql = (ImageView) findViewById(R.id.fh_spql);
    }

    private void fhSpql() {
        fhSpql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ql_spql_intent.this.finish();
            }
        });
    }
}
