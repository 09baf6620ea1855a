/*
 * Shows the tpcl_layout screen and wires a back image that closes the activity, along with a click
 * listener on a button.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ql_tpql_intent extends Activity {
    private ImageView tpclFh;
    private Button tpql;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpcl_layout);
        byid();
        // byid has to run first: OnClick1 attaches listeners to the fields byid fills, and calling
        // it on a null field would throw.
        OnClick1();
    }

    private void byid() {
        tpclFh=(ImageView)findViewById(R.id.tpcl_fh);
        tpql=(Button)findViewById(R.id.btnql_tpcl);
    }
    private void OnClick1(){

        tpql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tpclFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ql_tpql_intent.this.finish();
            }
        });
    }

}
