/*
 * Screen that reads the school name, latitude and longitude from intent extras as strings, shows
 * them, and on the navigate button parses the coordinates and opens a dialog to pick a map app.
 * Parsing waits until the click, so bad coordinates still show as text but make the button do
 * nothing.
 */
package com.garsalix.nearbyschool.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.MapJumper;
import com.garsalix.common.view.customedialog.DialogUtils;

/**
 * 校区位置: the campus name and its coordinates as the caller passes them (no map is drawn);
 * navigate hands the coordinates to an installed map app.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        String schoolName = getIntent().getStringExtra("schoolname");
        // Final so the click listener can capture them; both are null when the extras are absent.
        final String latitude = getIntent().getStringExtra("latitude");
        final String longitude = getIntent().getStringExtra("longitude");
        ((TextView) findViewById(R.id.tv_map_school_name)).setText(schoolName);
        ((TextView) findViewById(R.id.tv_map_location)).setText(getString(R.string.map_location, latitude, longitude));
        findViewById(R.id.btn_map_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MapJumper.LatLng latLng;
                try {
                    latLng = new MapJumper.LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                } catch (NumberFormatException | NullPointerException e) {
                    return;
                }
                // The two flags tell the dialog which map apps are installed; the listener picks
                // the app by the tapped button's id and ignores any other id.
                DialogUtils.showMapSelectView(MapActivity.this, MapJumper.isBaiDuMapExists(MapActivity.this),
                        MapJumper.isAMapExists(MapActivity.this), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.baiduBT) {
                                    MapJumper.skipBaiDuNav(MapActivity.this, latLng);
                                } else if (view.getId() == R.id.gaodeBT) {
                                    MapJumper.skipAMapNav(MapActivity.this, latLng);
                                }
                            }
                        });
            }
        });
    }
}
