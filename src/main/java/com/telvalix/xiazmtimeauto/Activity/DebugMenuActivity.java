/*
 * Builds a tappable list of every activity this app declares in its manifest, read through the
 * package manager, and starts the one the user taps by its class name.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvalix.xiazmtimeauto.R;

/**
 * Debug screen: lists the app's own screens from its manifest and opens the one tapped.
 */
public class DebugMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_menu);
        // Items are fully qualified class names; the adapter keeps them so the click handler can
        // read them back by position.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        try {
            for (ActivityInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                adapter.add(info.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail; if it does, the list
            // stays empty.
            e.printStackTrace();
        }
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setClassName with this context targets the app's own package, so only this app's
                // screens open.
                startActivity(new Intent().setClassName(DebugMenuActivity.this, adapter.getItem(position)));
            }
        });
    }
}
