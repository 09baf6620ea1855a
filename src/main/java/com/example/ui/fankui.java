/*
 * Shows a text field with a back image and a submit button. The back image closes the screen.
 * Submit shows a short toast asking for text when the field is empty; otherwise it shows a success
 * toast, clears the field and closes the screen.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class fankui extends Activity {
    private Button btntj;
    private ImageView fh;
    private EditText edt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fankui_layout);
        fh=(ImageView)findViewById(R.id.yijian_fh);
        btntj=(Button)findViewById(R.id.yijian_btn);
        edt=(EditText)findViewById(R.id.edt);
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               fankui.this.finish();
            }
        });
        btntj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appending "" turns the field's Editable into a String. Only a zero-length string
                // counts as empty, so a field holding only spaces passes the check.
                String t1=edt.getText()+"";
                if (t1.equals("")){
                    Toast.makeText(fankui.this,"请输入文字",Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(fankui.this,"提交成功",Toast.LENGTH_SHORT).show();
                    edt.setText("");
                    finish();
                }
            }
        });
    }


}
