/*
 * Shows a fixed list of app names and, when a row is tapped, starts a view intent for the store
 * link at the same index. The adapter draws its rows from appNames while the click listener reads
 * appLinks, so the two arrays must stay aligned.
 */
package com.syleza.chemistrytextbooklite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;

/**
 * More apps screen, opened from Content. Lists the apps that Content promotes; a tap opens the
 * store page of that app.
 */
public class AppsList extends BaseActivity {

    /**
     * Parallel to appLinks: the name at index i labels the link at index i. Adding an app means
     * adding to both arrays in the same order.
     */
    public final String[] appNames = {"Biology Textbook", "Photo Image Converter"};
    public final String[] appLinks = {
            "https://play.google.com/store/apps/details?id=com.example.biologytextbooklite",
            "https://play.google.com/store/apps/details?id=com.example.image.photoimageconverter212"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);

        ListView appsList = findViewById(R.id.appsList);
        // The adapter's rows are built from appNames, so a row's position equals its array index.
        appsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appNames));
        appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the tapped row, so tapping the second row (position 1) opens
                // appLinks[1]. ACTION_VIEW with an https link lets the system choose the app that
                // handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLinks[position])));
            }
        });
    }
}
