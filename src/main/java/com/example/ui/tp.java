/*
 * Wires the grid's gridadapter to two buttons through that adapter's selection map and its
 * getPath() list. Select-all writes the box's state for every shown path into the map and redraws.
 * Delete walks getPath(), deletes each file, and drops its path from paths and from the map. It
 * then clears getPath() and redraws.
 */
package com.example.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture category from wjgl_tp: its images in a grid, with select-all and deletion of the
 * checked ones. The "name" extra is the title and the "path" extra the category's image paths.
 */
public class tp extends Activity {
    private ImageView backButton;
    private GridView gridView;
    private CheckBox selectAllBox;
    private Button deleteBtn;
    private gridadapter adapter;
    private List<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tp_layout);
        backButton = (ImageView) findViewById(R.id.tp_fh);
        gridView = (GridView) findViewById(R.id.tp_gv);
        selectAllBox = (CheckBox) findViewById(R.id.tp_qx);
        deleteBtn = (Button) findViewById(R.id.tp_delete);
        ((TextView) findViewById(R.id.tp_tb)).setText(getIntent().getStringExtra("name"));
        // paths is the list object given to the adapter's constructor, and it is edited in place
        // by the delete handler.
        paths = getIntent().getStringArrayListExtra("path");
        adapter = new gridadapter(paths, this);
        gridView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With paths empty, the loop does nothing and only the redraw happens.
                for (String path : paths) {
                    adapter.getIsSelected().put(path, selectAllBox.isChecked());
                }
                // The map change shows only once the grid rebinds its cells.
                adapter.notifyDataSetChanged();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Iterates a copy taken before any removal in the loop body.
                for (String path : new ArrayList<String>(adapter.getPath())) {
                    new File(path).delete();
                    paths.remove(path);
                    adapter.getIsSelected().remove(path);
                }
                adapter.getPath().clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(tp.this, "清理完成", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
