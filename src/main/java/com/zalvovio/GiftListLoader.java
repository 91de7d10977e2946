/*
 * Downloads a JSON array of app listings and turns the enabled ones into AppItem objects on a
 * loader's background thread. loadInBackground calls fetchApps, which resets the result list,
 * reads the whole response as text and hands it to parseApps, which appends the items. Any
 * exception while connecting, reading or parsing makes the result null instead of a partial list.
 */
package com.zalvovio;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListLoader extends AsyncTaskLoader {

    private String url = null;
    private String json = null;
    private List<AppItem> apps;

    public GiftListLoader(Context context, String url) {
        super(context);
        this.url = url;
        apps = new ArrayList<>();
    }

    /**
     * Needs a top-level array whose objects each carry a boolean "status". Entries with status
     * false are skipped, so statuses true, false, true yield two items. A missing key throws and
     * aborts the whole parse.
     */
    private void parseApps(String resultJson) throws JSONException {

        JSONArray jsonArray = new JSONArray(resultJson);

        for (int i = 0; i < jsonArray.length(); i++) {

            AppItem appItem = new AppItem();
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            Boolean enbled = jsonObject.getBoolean("status");

            if (enbled) {

                appItem.setName(jsonObject.getString("app_name"));
                appItem.setUrl(jsonObject.getString("app_url"));
                appItem.setDescription(jsonObject.getString("short_desc"));
                appItem.setImageUrl(jsonObject.getString("image_url"));

                apps.add(appItem);
            }


        }
    }

    @Override
    public Object loadInBackground() {

        return fetchApps();
    }


    // Returns null when the download or the parsing fails
    public List<AppItem> fetchApps() {

        HttpURLConnection httpURLConnection = null;
        // A fresh list on each call keeps a repeated load from adding to the previous results.
        this.apps = new ArrayList<>();
        try {

            StringBuilder stringBuilder = new StringBuilder();
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 60000 ms is a 60-second limit on waiting for data; no connect timeout is set here.
            httpURLConnection.setReadTimeout(60000);

            Reader reader = new InputStreamReader(new BufferedInputStream(httpURLConnection.getInputStream()), "UTF-8");
            int val = -1;

            // The feed is read as UTF-8, one char at a time.
            while ((val = reader.read()) != -1) {

                stringBuilder.append((char) val);
            }
            this.json = stringBuilder.toString();
            parseApps(this.json);
        } catch (Exception e) {
            e.printStackTrace();
            this.apps = null;
        } finally {
            httpURLConnection.disconnect();
        }

        return this.apps;
    }
}
