/*
 * An activity that shows a list of other apps fetched from a remote feed and opens the store page
 * of the one tapped. onCreate checks connectivity and starts GiftListLoader. onLoadFinished
 * receives the parsed list and installs a GiftAdapter. It also installs a click listener that
 * builds the store link from each item's package id, falling back to a web link.
 */
package com.zalvovio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class LoadGiftApp extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<AppItem>> {

    private ListView listView;

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public Loader<List<AppItem>> onCreateLoader(int i, Bundle bundle) {
        return new GiftListLoader(this, "http://applist.example/raw/apps");
    }

    @Override
    public void onLoadFinished(Loader<List<AppItem>> listLoader, final List<AppItem> data) {
        // The loader hands over null when downloading or parsing failed
        if (data == null) {
            return;
        }
        // Logged at error level, so the count shows even when lower log levels are filtered out.
        Log.e("list size", "" + data.size());
        listView.setAdapter(new GiftAdapter(data, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The item's url field is used as the package id, so it must be a bare id
                    // rather than a full link.
                    Uri uri = Uri.parse("market://details?id=" + data.get(i).getUrl());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No store app installed, open the store in the browser instead
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + data.get(i).getUrl())));
                }

            }
        });
    }

    @Override
    public void onLoaderReset(Loader<List<AppItem>> listLoader) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = new ListView(this);

        setContentView(listView);
        getSupportActionBar().setTitle("Try Our more Best Apps");


        if (isNetworkAvailable(this)) {
            // GiftListLoader does not override onStartLoading, so initLoader alone would not begin
            // work; forceLoad starts loadInBackground.
            getSupportLoaderManager().initLoader(1, null, LoadGiftApp.this).forceLoad();
        } else {
            Toast.makeText(this, "Connect To internet", Toast.LENGTH_LONG).show();
        }

    }
}
