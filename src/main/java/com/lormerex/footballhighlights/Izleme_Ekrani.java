/*
 * Plays the currently chosen highlight video in an embedded YouTube player and lists the latest
 * episodes below it, parsed from the JSON string in temp.latestJSON. onCreate opens vk, wires the
 * player, and then builds the list through refresh. Tapping a row records the episode as watched
 * in temp.izlenmisler and through vk, then switches the player to that video, sometimes after an
 * interstitial ad. The player object is stored only when its onReady callback fires, and the
 * initialized flag guards every later use of it. Static fields of temp carry the current video id
 * and name between the list, the player and the title.
 */
package com.lormerex.footballhighlights;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Izleme_Ekrani extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    veriKaynagi vk;
    ArrayList<View> views;
    Handler adhandler;
    Runnable adsayac;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izleme__ekrani);
        Log.d("izlemeekranı", "onCreate");
        // vk.ac() here pairs with vk.kapat() in onDestroy, and the click handler's
        // vk.episodeOlustur call runs between the two.
        vk = new veriKaynagi(Izleme_Ekrani.this);
        vk.ac();
        // The same "IDvalue" preferences are read in refresh for the "lang" key, which picks the
        // thumbnail fallback set.
        sharedPreferences = getSharedPreferences("IDvalue", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        getSupportActionBar().hide();
        //FULL EKRANA AL
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The view must be found before initYouTubePlayerView, which registers it as a lifecycle
        // observer and adds its listeners.
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        initYouTubePlayerView();

        // The list is built once here and is not rebuilt on resume, so temp.latestJSON must
        // already hold the episode JSON when this screen opens.
        refresh(findViewById(R.id.lvItems));

        // interstitialAd exists only when this flag is true at creation time. The click handler
        // tests the same flag before touching the ad, so it relies on the flag keeping that value
        // while the screen is open.
        if(temp.valueofInterStitial==true){
            Log.d("INTERSTITIAL", "VAR");
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
        else{

            Log.d("INTERSTITIAL", "YOK");}
        adhandler = new Handler();
        adsayac = new Runnable() {
            @Override
            public void run() {
                Log.d("","ayrildim ama devam ettim");
            }
        };
    }


    /**
     * myPlayer stays null until onReady, and initialized turns true in that same callback, so
     * testing initialized is how other methods know myPlayer can be used.
     */
    YouTubePlayer myPlayer;
    boolean initialized = false;
    private YouTubePlayerView youTubePlayerView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity declares it handles
        // itself. Rotating to landscape puts the player in full screen and rotating to portrait
        // takes it out, which mirrors the orientation requests made by the full-screen listener.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen();
        }
        // The player's menu is dismissed after every configuration change, whatever the new
        // orientation.
        super.onConfigurationChanged(newConfig); youTubePlayerView.getPlayerUiController().getMenu().dismiss(); }



    /**
     * Used only by the full-screen listener that is added in onReady.
     */
    private FullScreenHelper fullScreenHelper = new FullScreenHelper(this);
    @Override
    public void onBackPressed() {
        // In full screen, the first Back press only leaves full screen, and a second press runs
        // the normal back behaviour.
        if(youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }
    private void initYouTubePlayerView() {
        initPlayerMenu();

        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
               myPlayer =  youTubePlayer;
                // The video id is read from temp at the moment the player becomes ready. A row
                // tapped before then still ends up playing: the tap updates temp but skips
                // loading, and this call picks up the new id.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), temp.suanIzlenenVideo, 0f);
                // The full-screen listener is attached only after the player is ready, so its
                // orientation requests cannot happen earlier.
                addFullScreenListenerToPlayer();

                initialized = true;

            }
        });

        // obtain video title and add it to the player

        setVideoTitle(youTubePlayerView.getPlayerUiController(), "");
    }
    private void initPlayerMenu() {
        youTubePlayerView.getPlayerUiController()
                .showMenuButton(false)
                .showVideoTitle(true)
                .showYouTubeButton(false)
                .getMenu();
    }

    private void addFullScreenListenerToPlayer() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen forces landscape and leaving it forces portrait. When the
                // activity handles rotation itself, this in turn reaches onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen();
            }
        });
    }

    /**
     * The title comes from temp.suanIzlenenVideoName, and the videoId argument does not change it,
     * so callers must update temp first.
     */
    private void setVideoTitle(PlayerUiController playerUiController, String videoId) {
        playerUiController.setVideoTitle(temp.suanIzlenenVideoName);
    }

    /**
     * refresh rebuilds latests and views together, so index k in one matches row k in the other.
     */
    ArrayList<Izleme_Ekrani.latest> latests;
    /**
     * Rebuilds the list from scratch. It clears both lists and the layout, parses every entry of
     * the "latestepisode" array into a latest, and then inflates one row per entry. Parsing
     * finishes before any row is built, so a missing key or malformed JSON throws JSONException in
     * the first loop and leaves the layout empty.
     */
    public void refresh(LinearLayout layout) {
        latests = new ArrayList<>();
        views = new ArrayList<>();
        layout.removeAllViews();
        {
            JSONObject dizi = null;

            Log.d("GHGHGHGHGH", temp.latestJSON);

            try {
                dizi = new JSONObject(temp.latestJSON);
                JSONArray items = dizi.getJSONArray("latestepisode");
                boolean isembed;
                for (int j = 0; j < items.length(); j++) {

                    JSONObject k = items.getJSONObject(j);
                    // isembed is true only for the integer 1; 0, 2 or any other value gives false.
                    // The keys id, idserie, name, value, view and isembed must all be present, or
                    // the parse stops.
                    isembed = k.getInt("isembed")==1;
                    latests.add(new latest(k.getInt("id"), k.getInt("idserie"), k.getString("name"), k.getString("value"), k.getInt("view"), isembed));

                } for (int k = 0; k < latests.size(); k++) {
                    View v = getLayoutInflater().inflate(R.layout.video_list_item, null);
                    ImageView imageView = v.findViewById(R.id.thumbnail);
                    TextView textView = v.findViewById(R.id.text);
                    final ImageView imizlendi = v.findViewById(R.id.watchedicon);
                    final TextView tvizlendi = v.findViewById(R.id.watchedtext);



                    // An entry counts as watched when its id is in temp.izlenmisler, which is the
                    // list the click handler appends to.
                    if (icerirmi(latests.get(k), temp.izlenmisler)) {
                        latests.get(k).izlendi = true;
                    }
                    if (latests.get(k).izlendi) {


                        imizlendi.setVisibility(View.VISIBLE);
                        tvizlendi.setVisibility(View.VISIBLE);

                    }

                    int thumbnail;
                    // Example: with lang 0 and idserie 7 the drawable name is "res7", and with
                    // lang 1 it is "res_en7". Any other lang, or a name with no matching drawable
                    // (getIdentifier returns 0), falls back to "no_thumbnail".
                    if (sharedPreferences.getInt("lang", 0) == 0) {
                        thumbnail = getResources().getIdentifier("res" + latests.get(k).idserie, "drawable", getPackageName());

                    } else if (sharedPreferences.getInt("lang", 0) == 1) {
                        thumbnail = getResources().getIdentifier("res_en" + latests.get(k).idserie, "drawable", getPackageName());
                    } else {
                        thumbnail = 0;
                    }
                    Log.d("HEBELE", thumbnail+"");
                    if (thumbnail == 0)
                        thumbnail = getResources().getIdentifier("no_thumbnail", "drawable", getPackageName());


                    // value is used as a YouTube video id. The row first shows the loading
                    // placeholder, then YouTube's hqdefault image for that id, resized to 500 by
                    // 300 and center-cropped, or the fallback drawable chosen above if the
                    // download fails.
                    Picasso.get().load("https://i.ytimg.com/vi/" + latests.get(k).value + "/hqdefault.jpg").resize(500, 300).error(thumbnail).placeholder(R.drawable.loading_thumbnail).centerCrop().into(imageView);
                    textView.setText(latests.get(k).name);
                    layout.addView(v);
                    views.add(v);
                    // finalK carries the row index into the click handler; latests stays the same
                    // list until the next refresh, which also replaces every row.
                    final int finalK = k;
                    v.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.d("BASILAN", latests.get(finalK).value);
                            // temp is updated first because loadNewVideo, setVideoTitle and
                            // onReady all read it. The id is appended on every tap, so
                            // temp.izlenmisler can hold the same id twice, and icerirmi still
                            // answers true for it.
                            temp.suanIzlenenVideo = latests.get(finalK).value;
                            temp.suanIzlenenVideoName = latests.get(finalK).name;
                            temp.izlenmisler.add(latests.get(finalK).id);
                            vk.episodeOlustur(new episode(latests.get(finalK).id));

                            imizlendi.setVisibility(View.VISIBLE);
                            tvizlendi.setVisibility(View.VISIBLE);
                            // Pausing, like every player call below, happens only after onReady;
                            // before that the tap just updates temp and marks the row.
                            if(initialized)
                            myPlayer.pause();

                            if(temp.valueofInterStitial==true) {

                                // With ads on, a loaded ad is shown and the video loads only when
                                // the ad closes. If no ad is loaded yet, the video loads straight
                                // away.
                                if(!interstitialAd.isLoaded()){
                                    Log.d("reklam","Reklam yok");
                                    loadNewVideo();

                                }else{
                                    interstitialAd.show();

                                }


                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {

                                        Log.d("reklam","onClosed, yenisi yüklenecek");

                                        loadNewVideo();

                                        AdRequest adRequest2 = new AdRequest.Builder().build();
                                        interstitialAd.loadAd(adRequest2);
                                        super.onAdClosed();
                                    }
                                });
                            }

                            else{
                                loadNewVideo();
                            }


                        }
                    });



                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("ASDASDASDASDASDASd", "adsasdasdasd");
            }

        }
    }

    /**
     * Does nothing until the player is ready. loadOrCueVideo plays temp.suanIzlenenVideo from 0
     * seconds when the lifecycle is resumed, and only cues it otherwise.
     */
    public void loadNewVideo(){
        if(initialized) {
            YouTubePlayerUtils.loadOrCueVideo(myPlayer, getLifecycle(), temp.suanIzlenenVideo, 0f);
            setVideoTitle(youTubePlayerView.getPlayerUiController(), temp.suanIzlenenVideoName);
        }
    }

    /**
     * Linear search of ara for item.id. Each Integer is unboxed before comparing, so values are
     * compared, not objects. For id 12 and [3, 12] it returns true at i = 1, and an empty list
     * gives false.
     */
    public boolean icerirmi(latest item, ArrayList<Integer> ara) {
        for (int i = 0; i < ara.size(); i++) {
            if (item.id == ara.get(i)) {
                return true;
            }
        }
        return false;
    }
    /**
     * One entry of the "latestepisode" array; refresh sets izlendi when the entry is watched,
     * which shows the row's watched icon and text.
     */
    public class latest {

        public int id;
        public int idserie;
        public String name;
        public String value;
        public int view;
        public boolean isembed;
        public Bitmap resim;
        public Bitmap yuklenen;
        public boolean izlendi = false;
        public boolean yuklendi = false;
        public Bitmap defaultpic;

        public latest(int id, int idserie, String name, String value, int view, boolean isembed) {
            this.id = id;
            this.idserie = idserie;
            this.name = name;
            this.value = value;
            this.view = view;
            this.isembed = isembed;
            this.yuklendi = false;
            this.izlendi = false;
        }


    }










    /**
     * Fetches the text at uri[0] over HTTP on a background thread and returns it with line breaks
     * removed, because lines are joined with nothing between them. On any exception it logs and
     * returns the empty string.
     */
    static class arkaplanview extends AsyncTask<String, String, String> {
        InputStream inputStream;
        BufferedReader bufferedReader;
        String line = "";
        String RECEIVED_DATA = "";


        @Override
        protected String doInBackground(String... uri) {
            Log.d("arkaplanview", "Hey!");
            try {
                URL url = new URL(uri[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                Log.d("arkaplanview", uri[0]);
                inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = bufferedReader.readLine()) != null) {
                    RECEIVED_DATA = RECEIVED_DATA + line;
                }


                return RECEIVED_DATA;
            } catch (Exception e) {
                Log.d("HATAOLDU", "HATA  VAR");
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String data) {

            super.onPostExecute(data);
        }

    }


    @Override
    protected void onDestroy() {
        // The player is released first; vk.kapat() then pairs with vk.ac() from onCreate.
        youTubePlayerView.release();
        vk.kapat();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        SharedPreferences preferences = getSharedPreferences("IDvalue", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }
}
