/*
 * Plays temp.suanIzlenenVideo in full screen through the YouTube Android Player API and reports a
 * view to the server after 45 seconds on screen. onCreate opens vk, schedules the view report on a
 * Handler and initializes the player. On success the video loads with full screen forced on, and
 * the screen finishes when the video ends. onPause, onStop and onDestroy each remove the pending
 * report, so it is sent only if the screen stays in the foreground for 45 seconds after creation.
 */
package com.lormerex.footballhighlights;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Izleme_Ekrani2 extends YouTubeBaseActivity {
    YouTubePlayerView mYoutubePlayerView;
    YouTubePlayer.OnInitializedListener mOnInitializedListener;
    YouTubePlayer.PlayerStateChangeListener playerStateChangeListener;
    Handler hh;

    Runnable runnableview;
    veriKaynagi vk;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izleme__ekrani2);
        vk = new veriKaynagi(this);
        vk.ac();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //IZLEMENİN BASILMASI İÇİN GEREKLİ KODLAR <>-------------------------------------------
        runnableview = new Runnable() {
            @Override
            public void run() {
                // Runs once on the main thread when the delay expires. It starts a background GET
                // of temp.ip + "view.php?id=" + the current video id.
                arr = new arkaplanview();
                arr.execute(temp.ip + "view.php?id=" + temp.suanIzlenenVideo);
                Log.d("viewarttı","");
            }
        };

        hh = new Handler();
        Log.d("Başladı view sayacı","a");
        // 45000 ms is 45 seconds, counted from onCreate, not from when playback starts.
        hh.postDelayed(runnableview, 45000);

        SharedPreferences preferences2 = getSharedPreferences("IDvalue", MODE_PRIVATE);







        mYoutubePlayerView = findViewById(R.id.youtubePlay);

        mOnInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                // The full-screen button is hidden while full screen is forced on, so the user has
                // no button to leave full screen. loadVideo starts playback right away.
                youTubePlayer.setShowFullscreenButton(false);
                youTubePlayer.setFullscreen(true);
                //TAM EKRAN, STANDART OYNATICI GELSİN
                youTubePlayer.loadVideo(temp.suanIzlenenVideo);
                // playerStateChangeListener is assigned later in onCreate. This line reads the
                // field when the success callback runs, so it relies on that assignment having
                // happened by then.
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);






                youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener(){


                    @Override
                    public void onPlaying() {


                    }

                    @Override
                    public void onPaused() {


                    }

                    @Override
                    public void onStopped() {
                        Log.d("Stopped", "Stopped");

                    }

                    @Override
                    public void onBuffering(boolean b) {


                    }

                    @Override
                    public void onSeekTo(int i) {


                    }
                });

            }
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                // Shown when the player cannot initialize; the message tells the user that YouTube
                // must be installed on the phone. The screen stays open, and the view report still
                // fires after 45 seconds unless the screen is paused first.
                AlertDialog.Builder d = new AlertDialog.Builder(Izleme_Ekrani2.this);
                d.setMessage("Telefonunuzda Youtube Yüklü olmalı.");
                d.show();
                Log.d("FAILURE", "VİDEO AÇILMADI");

            }
        };





        // The API key comes from YouTubeConfig, and the outcome arrives in mOnInitializedListener.
        mYoutubePlayerView.initialize(YouTubeConfig.getApiKey(), mOnInitializedListener);


        playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoaded(String s) {

            }

            @Override
            public void onAdStarted() {


            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoEnded() {

                // When the video ends, the screen closes.
                finish();
                onDestroy();


            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
                Log.d("FAILURE", "VİDEO AÇILMADI2");
            }
        };
    }





    @Override
    protected void onResume() {
        super.onResume();
    }


    arkaplanview arr;

    /**
     * Does the same fetch as the list screen: it returns the whole response at uri[0] with lines
     * joined without breaks, or the empty string after any exception.
     */
    static class arkaplanview extends AsyncTask<String, String, String> {
        InputStream inputStream;
        BufferedReader bufferedReader;
        String line = "";
        String RECEIVED_DATA = "";


        @Override
        protected String doInBackground(String... uri) {

            try {
                URL url = new URL(uri[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();

                inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = bufferedReader.readLine()) != null) {
                    RECEIVED_DATA = RECEIVED_DATA + line;
                }


                return RECEIVED_DATA;
            } catch (Exception e) {
                Log.d("HATA OLDU", "HATA  VAR");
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
        Log.d("HEBELE", "GELDİM GÖRDÜM GİDİYORUM");
        hh.removeCallbacks(runnableview);
        // vk.kapat() pairs with vk.ac() from onCreate.
        vk.kapat();

        super.onDestroy();
    }


    @Override
    protected void onStop() {

        Log.d("HEBELE", "GELDİM GÖRDÜM GİDİYORUM");
        hh.removeCallbacks(runnableview);

        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.d("HEBELE", "GELDİM GÖRDÜM GİDİYORUM");
        // Any pause cancels the pending report for good, because onResume does not post it again.
        hh.removeCallbacks(runnableview);

        super.onPause();
    }


}
