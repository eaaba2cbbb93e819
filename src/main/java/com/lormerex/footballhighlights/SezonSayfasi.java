/*
 * Shows the episodes of the selected season as a scrolling column of thumbnail rows and opens the
 * player when a row is tapped. onCreate opens the local store and, depending on the temp ad flags,
 * preloads an interstitial and a banner; refresh then parses temp.episodesJSON and inflates one
 * row per episode. A tap records the episode in temp and in the store, marks the row as watched
 * and starts Izleme_Ekrani, after the interstitial when that is enabled. The store opened in
 * onCreate is closed in onDestroy.
 */
package com.lormerex.footballhighlights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SezonSayfasi extends Activity {
    AdRequest adRequest;
    Timer timer;
    arkaplanGetir arr;
    ArrayList<episode> episodes;
    ArrayList<View> views;
    veriKaynagi vk;
    /**
     * Created only when temp.valueofInterStitial is true, and the click path reads it only under
     * the same flag.
     */
    private InterstitialAd interstitialAd;
    JSONObject jo=null;
    AdView adView;
    /**
     * Application context saved in onCreate and used to build the player Intents inside the click
     * listeners.
     */
    private static Context mcontext;


    Handler adhandler;
    Runnable adsayac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_demo);
        SharedPreferences sp = getSharedPreferences("IDvalue", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        /////////////////////INTERSTITIAL REKLAM////////////////////////

        if(temp.valueofInterStitial==true)
        {

            Log.d("INTERSTITIAL","VAR");
            // Requested at creation so the ad can be ready by the first tap; loadAd completes
            // asynchronously, and isLoaded reports whether it has finished.
            interstitialAd=new InterstitialAd(SezonSayfasi.this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));

            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        else
            Log.d("INTERSTITIAL","YOK");
        vk = new veriKaynagi(this);
        vk.ac();
        views = new ArrayList<View>();
        mcontext=getApplicationContext();
        episodes=new ArrayList<episode>();
        // Builds the list from temp.episodesJSON and temp.suAnSecilen as they are when the screen
        // is created.
        refresh();

        ///////////////////////BANNER REKLAM/////////////////////////////////
        if(temp.valueofBanner==true)
        {
            Log.d("REKLAM","REMOTE BANNER AÇIK");
            adView=findViewById(R.id.adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView=findViewById(R.id.adView);
        adhandler=new Handler();
        adsayac=new Runnable() {
            @Override
            public void run() {
                Log.d("","ayrildim ama devam ettim");
            }
        };

    }

    /**
     * Rebuilds the whole list from scratch. It clears the layout and both lists, parses the
     * payload into episodes, then inflates, fills and adds one row per episode in payload order.
     * Rows are added only after parsing, so a JSONException leaves the list empty rather than half
     * built.
     */
    public void refresh()
    {
        final LinearLayout ll = findViewById(R.id.lvItems);
        episodes=new ArrayList<episode>();
        views=new ArrayList<View>();
        ll.removeAllViews();

        Log.d("GHGHGHGHGH",temp.episodesJSON);
        try {

            // Expects an object whose 'episode' array holds items with name, value, id and view; a
            // missing key throws JSONException and aborts the rebuild.
            JSONArray jsonArray=new JSONObject(temp.episodesJSON).getJSONArray("episode");

            for(int ee=0;ee<jsonArray.length();ee++)
            {
                JSONObject jo2=jsonArray.getJSONObject(ee);
                episodes.add(ee,new episode(jo2.getString("name"),jo2.getString("value"),jo2.getInt("id"),jo2.getInt("view")));
            }

            for(int i=0;i<episodes.size();i++)
            {
                View myLayout = getLayoutInflater().inflate(R.layout.video_list_item, null);

                ImageView imageViewthumbnail=myLayout.findViewById(R.id.thumbnail);
                TextView tvthumbnail=myLayout.findViewById(R.id.text);
                ImageView imizlendi=myLayout.findViewById(R.id.watchedicon);
                TextView tvizlendi=myLayout.findViewById(R.id.watchedtext);
                // The watched marker shows when the episode id is in temp.izlenmisler, which holds
                // the ids read from the store during startup plus those tapped since.
                if(icerirmi(episodes.get(i),temp.izlenmisler))
                {
                    imizlendi.setVisibility(View.VISIBLE);
                    tvizlendi.setVisibility(View.VISIBLE);
                }
                //////////////Picasso indirme işlemi///////////////////
                SharedPreferences sp = getSharedPreferences("IDvalue", MODE_PRIVATE);
                // Fallback image for a failed thumbnail download, chosen by the 'lang' preference
                // and the selected season. Lang 0 looks up 'res'+suAnSecilen and lang 1 looks up
                // 'res_en'+suAnSecilen, so lang 1 with suAnSecilen 7 asks for 'res_en7'. Any other
                // lang value leaves 0.
                int thumbnail = 0;
                if (sp.getInt("lang", 0)==0){
                    thumbnail = getResources().getIdentifier("res"+temp.suAnSecilen,"drawable", getPackageName());
                }else  if (sp.getInt("lang", 0)==1){
                    thumbnail = getResources().getIdentifier("res_en"+temp.suAnSecilen,"drawable", getPackageName());
                }
                Log.d("HEBELE",thumbnail+"");
                // getIdentifier returns 0 when no drawable has that name, so the generic
                // no_thumbnail image is used instead.
                if (thumbnail==0){
                    thumbnail = getResources().getIdentifier("no_thumbnail","drawable", getPackageName());
                }
                // The thumbnail URL is built from the episode's video id. The image is scaled to
                // 550x300 and center-cropped, with the loading image shown until it arrives and
                // the fallback chosen above shown on error.
                Picasso.get().load("https://i.ytimg.com/vi/"+episodes.get(i).getVideoid()+"/hqdefault.jpg").resize(550,300).error(thumbnail).placeholder(R.drawable.loading_thumbnail).centerCrop().into(imageViewthumbnail);
                tvthumbnail.setText(episodes.get(i).name);

                ll.addView(myLayout);
                views.add(myLayout);
                // Copied to a final local so each listener keeps the index of its own row.
                final int finalI = i;
                myLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("BASILAN",episodes.get(finalI).getVideoid());
                        temp.suanIzlenenVideo =episodes.get(finalI).getVideoid();
                        temp.suanIzlenenVideoName =episodes.get(finalI).name;
                        // Appended on every tap, so the same id can appear more than once;
                        // icerirmi needs only one match.
                        temp.izlenmisler.add(episodes.get(finalI).getId());
                        vk.episodeOlustur(new episode(episodes.get(finalI).getId()));
                        imizlendi.setVisibility(View.VISIBLE);
                        tvizlendi.setVisibility(View.VISIBLE);
                        if(temp.valueofInterStitial) {
                            // When the ad has not loaded yet, the player opens at once. When it
                            // has loaded, the player opens from onAdClosed after the user closes
                            // the ad.
                            if (interstitialAd.isLoaded()) {

                            } else {
                                Intent i = new Intent(mcontext, Izleme_Ekrani.class);
                                startActivity(i);
                            }
                            interstitialAd.show();

                            interstitialAd.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    // Reload the ad for the next click, then open the player.

                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent i = new Intent(mcontext, Izleme_Ekrani.class);

                                    startActivity(i);
                                    super.onAdClosed();
                                }
                            });
                        }
                        else
                        {
                            Intent i = new Intent(mcontext, Izleme_Ekrani.class);
                            startActivity(i);
                        }
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("ASDASDASDASDASDASd","adsasdasdasd");
        }

    }
    /**
     * Linear scan of the list for the episode id. Each Integer is unboxed for the == test, so
     * values are compared by number, and an empty list yields false.
     */
    public boolean icerirmi(episode ep,ArrayList<Integer> in)
    {
        for(int i=0;i<in.size();i++)
        {
            if(ep.getId()==in.get(i))
            {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onResume() {


        SharedPreferences sp = getSharedPreferences("IDvalue", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();


        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Only finishes the screen; onDestroy then closes the store.
        finish();
    }
    @Override
    protected void onDestroy() {
        vk.kapat();
        super.onDestroy();
    }
    /**
     * Downloads the body at strings[0] as one string with line breaks removed, or returns an empty
     * string on any failure; onPostExecute does nothing with the result.
     */
    static  class arkaplanGetir extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(String... strings) {

            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                StringBuffer buffer = new StringBuffer();

                while ((line = reader.readLine()) != null)
                    buffer.append(line);




                return buffer.toString();
            }
            catch (Exception ex)
            {
                Log.d("HATA OLDU","HATA  VAR");
                ex.printStackTrace();
                return "";
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }


    }

}
