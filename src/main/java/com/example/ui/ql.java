/*
 * Builds a screen that shows a stored size value and sends each of its five buttons to another
 * activity. On every view creation it opens SizeData.db through MyDataSQL, reads the SizeData
 * table and puts the first row's size column into qlscql. qlscql is a public static field, so it
 * refers to the text view from the most recent onCreateView.
 */
package com.example.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ql extends Fragment {
    private Button btnqlQL;
    public static TextView qlscql;

    private Button btnqlSpql;
    private Button btnqlTpcl;
    private Button btnWX;
    private Button btnQQ;
    MyDataSQL myDataSQL;
    private SQLiteDatabase db;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

            View view=inflater.inflate(R.layout.ql_layout,container,false);
            btnqlQL=(Button)view.findViewById(R.id.btnql_ql);
            btnqlTpcl=(Button)view.findViewById(R.id.btnql_tpcl);
             btnqlSpql=(Button)view.findViewById(R.id.btnql_spql);
             btnWX=(Button)view.findViewById(R.id.wx);
             btnQQ=(Button)view.findViewById(R.id.qq);
            qlscql=(TextView)view.findViewById(R.id.ql_scql_size);
            // Opens version 1 of SizeData.db through the helper; getWritableDatabase opens or
            // creates it before the query below runs.
            myDataSQL = new MyDataSQL(getActivity(), "SizeData.db", null, 1);
            db = myDataSQL.getWritableDatabase();
            // 查询SizeData表中所有的数据
            Cursor cursor = db.query("SizeData", null, null, null, null, null, null);
            // Only the first row is read; with no rows the text view keeps the text from the
            // layout. The size column must exist, since getColumnIndex returns -1 otherwise.
            if (cursor.moveToFirst()) {
                String size = cursor.getString(cursor.getColumnIndex("size"));
               Log.v("aa123",size);

                qlscql.setText(size);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();

            btnqlQL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),ql_yiql_intent.class);
                    // Sends the boolean extra "stat" as true for the started activity to read.
                    intent.putExtra("stat",true);
                   startActivity(intent);
                }
            });
            btnqlTpcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent=new Intent(getActivity(),wjgl_tp.class);

                   startActivity(intent);
                }
            });
            btnqlSpql.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent=new Intent(getActivity(),wjgl_sp.class);

                   startActivity(intent);
                }
            });

            btnWX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // Both this button and btnQQ open Tencent; only the "tencent" string extra
                   // tells the two apart.
                   Intent intent=new Intent(getActivity(),Tencent.class);
                   intent.putExtra("tencent","微信清理");
                   startActivity(intent);

                }
            });
            btnQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent=new Intent(getActivity(),Tencent.class);
                   intent.putExtra("tencent","QQ清理");
                   startActivity(intent);

                }
            });


            return  view;

    }



}
