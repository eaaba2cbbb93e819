/*
 * Downloads three JSON payloads from the server in the background and then opens Ana_sayfa. Each
 * onResume opens the local store (veriKaynagi), sets the base URL in temp.ip and starts a fresh
 * arkaplan task. That task loads the watched ids from the store, then fetches the menu, latest and
 * data bodies in that order into temp. On the main thread a progress dialog is shown at 3 s and
 * dismissed at 6 s, on a timer that does not depend on the task. onPause closes the store opened
 * by the matching onResume.
 */
package com.lormerex.footballhighlights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class MainActivity extends Activity {

    TextView tv=null;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    veriKaynagi vk;
    ProgressDialog pd =null;
    CrashHandle app;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
    }

    /**
     * Posts a new arkaplan to the main thread with no delay. A new task is built on each call
     * because an AsyncTask instance can be executed only once. The order of the three URLs decides
     * which body lands in which temp field.
     */
    void remoteCall()
    {


        final Handler ha=new Handler();
        final arkaplan ar=new arkaplan();
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                ar.execute(temp.ip+"filmgetir.php",temp.ip+"latest.php",temp.ip+"verigetir.php");
            }
        }, 000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv=findViewById(R.id.textview);
        pd=new ProgressDialog(MainActivity.this);
        pd.setMessage("İnternete Bağlanmaya Çalışılıyor...");
        pd.setCancelable(false);
        sp=getSharedPreferences("IDvalue", MODE_PRIVATE);
        editor=sp.edit();
        vk=new veriKaynagi(MainActivity.this);

        // Opened before remoteCall because the background task reads the watched list through vk
        // before it downloads anything.
        vk.ac();

        // Must be set before remoteCall, since the three URLs are built from temp.ip; the value
        // ends in '/sport/v1/', so script names are appended to it directly.
        temp.ip=getResources().getString(R.string.ip_adress)+"/sport/v1/";

        remoteCall();

        // pd is never set to null here, so the dialog is shown at 3 s whether or not the downloads
        // have finished, unless the screen is finishing by then.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pd!=null && !isFinishing())
                    pd.show();
            }
        }, 3000);
        final Handler handler1=new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The isShowing check skips the dismiss when the dialog never appeared, as when
                // the activity was already finishing at 3 s.
                if(pd!=null && pd.isShowing())
                {
                    pd.dismiss();
                }


            }
        }, 6000);
    }

    @Override
    protected void onPause() {
        // onResume opens a new store each time, so each pause closes the one it opened.
        vk.kapat();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
    }
    /**
     * Downloads the three endpoints one after another on a worker thread. Only if all three
     * succeed does it set temp.yuklendi and open Ana_sayfa. An exception stops at the failing
     * step: fields already written keep their new values, later ones keep their old values, and no
     * screen is opened.
     */
    class arkaplan extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(String... strings) {

            try {
                // Reset on every run so that a repeated load does not carry over old totals.
                temp.cizgifilmsayisi=0;
                temp.yasaklisize=0;
                temp.izlenmisler=vk.izlendilistele();
                //////////////////MENUJSON//////////////////////////////////////////
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuffer buffer = new StringBuffer();
                // readLine strips the line terminators, so the lines of the body are joined with
                // nothing between them.
                while ((line = reader.readLine()) != null)
                    buffer.append(line);
                temp.menuJSON = buffer.toString();
                connection.disconnect();

                ////////////////////////////Latest Json////////////////////////////////////
                url = new URL(strings[1]);
                connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                buffer = new StringBuffer();
                while ((line = reader.readLine()) != null)
                    buffer.append(line);
                temp.latestJSON=buffer.toString();
                connection.disconnect();

                ////////////////////////////Get Data JSON/////////////////////////////////////
                url = new URL(strings[2]);
                connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                buffer = new StringBuffer();
                while ((line = reader.readLine()) != null)
                    buffer.append(line);
                temp.dataJSON = buffer.toString();
                connection.disconnect();
                // Stamped only after all three bodies have arrived, so it records the last full
                // refresh in epoch milliseconds.
                temp.lastUpdatedVideoListTime=new Date().getTime();
                temp.yuklendi=1;
                // MainActivity is not finished here, so it stays below the new screen.
                Intent i=new Intent(MainActivity.this,Ana_sayfa.class);
                startActivity(i);
                return "";
            }
            catch (Exception ex)
            {
                Log.d("HATA OLDU","HATA  VAR");
                ex.printStackTrace();
                return "";
            }
        }
    }
}
