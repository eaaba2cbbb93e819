/*
 * Main screen of the app. onCreate first turns the ad flags off according to a stored preference
 * and temp.dataJSON. It then builds the navigation drawer from temp.menuJSON, with one submenu per
 * serie and one item per season, and fills the latest-episode list from temp.latestJSON through
 * refresh. Choosing a season starts arkaplanEpisodes, which stores that season's episodes in
 * temp.episodesJSON and opens SezonSayfasi. Tapping a latest cell marks the episode as watched and
 * opens Izleme_Ekrani, with an interstitial first when ads are on. Other screens share state with
 * this one through the static fields of temp.
 */
package com.lormerex.footballhighlights;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ana_sayfa extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final String TAG = "Ana_sayfa";

    /**
     * Task for the selected season's episodes. A fresh instance is created before each execute,
     * because an AsyncTask instance can only be executed once.
     */
    arkaplanEpisodes ar = null;
    /**
     * Shown while a season or the latest list is loading. It is dismissed by a timer, by
     * arkaplanLatestYenile, or hidden in onRestart.
     */
    ProgressDialog pd = null;
    JSONObject jo = null;
    /**
     * Parsed by refresh from temp.latestJSON. Each cell's click listener reads its entry through
     * this field by index.
     */
    ArrayList<latest> latests;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    static arkaplanGetir arr;
    /**
     * Index i of subMenus is the submenu built for menuitem_series index i.
     */
    ArrayList<SubMenu> subMenus = new ArrayList<>();
    ArrayList<menuitem_serie> menuitem_series = new ArrayList<menuitem_serie>();
    ArrayList<menuitem_season> menuitem_seasons = new ArrayList<menuitem_season>();
    AdView banner;
    veriKaynagi vk;
    Menu menu;
    /**
     * Application context used as the source of the Izleme_Ekrani intents in the cell click
     * handlers.
     */
    private static Context mcontext;
    int isdinishow;
    Runnable r;
    ArrayList<View> views;
    /**
     * List container of the current orientation: lvItems in portrait, lvItemsHor in landscape.
     * refresh and latestYenile write into whichever one this points to.
     */
    LinearLayout lv;
    /**
     * Listener attached to the interstitial on each cell tap; onPause clears this field.
     */
    AdListener ad;
    AdRequest adRequest;
    /**
     * Created only when temp.valueofInterStitial is true in onCreate. The click handler only
     * touches it under the same flag.
     */
    private InterstitialAd interstitialAd;
    Runnable adsayac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("IDvalue", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        /***************** REMOTE CONFIG OKUMA ******************/
        temp.valueofInterStitial = true;
        // A stored "reklamsiz" preference turns interstitials off before the remote flags are
        // read. The remote JSON below can only clear the flags, never set them back to true.
        if(sharedPreferences.getBoolean("reklamsiz",false)){
            temp.valueofInterStitial=false;
        }

        vk = new veriKaynagi(this);
        vk.ac();
        views = new ArrayList<View>();


        Log.d("REKLAM","BİLGİLER OKUNUYOR");
        try {
            Log.d("REKLAM",temp.dataJSON);
            // A missing key or malformed JSON throws and stops the checks where they are. For
            // example, {"reklam":1,"interstitial":0} turns interstitials off and then throws on
            // "banner", so the banner flag keeps its earlier value.
            JSONObject rck = new JSONObject(temp.dataJSON );
            //JSON verisi reklam iznini vermemiş
            if(rck.getInt("reklam")==0){
                temp.valueofInterStitial=false;
                temp.valueofBanner=false;
                Log.d("REKLAM","REMOTE KAPALI");
            }//JSON REKLAM İZNİ VERMİŞ
            else{
                Log.d("REKLAM","REMOTE AÇIK");
                //JSON INTERSTITIAL VERMİŞ Mİ?
                if(rck.getInt("interstitial")==0){
                    temp.valueofInterStitial=false;
                    Log.d("REKLAM","REMOTE INTERSTITIAL KAPALI");
                }//SİSTEM AÇIK JSON BANNER AÇIK Mİ
                if(rck.getInt("banner") ==0){
                    temp.valueofBanner=false;
                    Log.d("REKLAM","REMOTE BANNER KAPALI");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("REKLAM","JSON Hatalı");
        }
        // The Mobile Ads SDK is initialized before any ad below is loaded.
        MobileAds.initialize(this, getResources().getString(R.string.app_admob_id));
        // The first interstitial is preloaded here, so it may be ready by the time a cell is
        // tapped.
        if(temp.valueofInterStitial){
            Log.d("INTERSTITIAL_1","VAR");
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }else{
            Log.d("INTERSTITIAL","YOK");
        }
        /***************** REMOTE CONFIG ******************/

        setContentView(R.layout.activity_ana_sayfa);
        mcontext = getApplicationContext();
        pd = new ProgressDialog(this);
        pd.setMessage("Yükleniyor");
        if(pd.isShowing()){
            pd.hide();
        }
        /* VERİLERİ ÇEKİYORUZ */
        ar = new arkaplanEpisodes();
        menuitem_series = new ArrayList<menuitem_serie>();
        menuitem_seasons = new ArrayList<menuitem_season>();
        try {
            // Expected shape:
            // {"data":[{"serie":{"id","name","isembed"},"seasons":[{"id","name"}...]}...]}. On a
            // JSONException parsing stops, and the series already added are kept.
            jo = new JSONObject(temp.menuJSON);
            JSONArray ja = jo.getJSONArray("data");

            for(int i=0;i<ja.length();i++){
                // This local jo shadows the field jo, which keeps the whole menu object.
                JSONObject jo = ja.getJSONObject(i);
                JSONObject sr = jo.getJSONObject("serie");
                JSONArray ss = jo.getJSONArray("seasons");
                boolean ized=true;
                // Only the value 1 counts as embedded; any other number gives false.
                if(sr.getInt("isembed")==1){
                    ized=true;
                }else{
                    ized=false;
                }
                menuitem_serie item = new menuitem_serie(sr.getInt("id"),sr.getString("name"),ized);

                for(int j=0;j<ss.length();j++){
                    JSONObject jj = ss.getJSONObject(j);
                    // Each season keeps the id of its serie alongside its own id.
                    menuitem_season item_s =
                            new menuitem_season(this,jj.getInt("id"),jj.getString("name"),sr.getInt("id"));

                    item.menuitem_seasons.add(item_s);
                }
                menuitem_series.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("HATA OLDUUUUUUUUUUU","JSONu açamadım...");
        }

        latests = new ArrayList<>();

        // Portrait's vertical list first; onConfigurationChanged switches lv on rotation.
        lv = findViewById(R.id.lvItems);
        // Builds the cells from whatever temp.latestJSON already holds; no download is started
        // here.
        refresh(lv);


        final Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button and keeps the button's icon in step
        // with the drawer state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        menu=navigationView.getMenu();

        // The item id of each season entry is the season id, which onNavigationItemSelected sends
        // to the server. The group id is i*es+j; for example, serie 2 with 3 seasons gives groups
        // 6, 7 and 8.
        for(int i=0;i<menuitem_series.size();i++){
            Log.d("Submenu",menuitem_series.get(i).name);
            SubMenu sm = menu.addSubMenu(menuitem_series.get(i).name);
            subMenus.add(sm);
            int es = menuitem_series.get(i).menuitem_seasons.size();
            for(int j=0;j<es;j++){
                MenuItem item = subMenus.get(i).add(i*es+j, menuitem_series.get(i).menuitem_seasons.get(j).id, 1,menuitem_series.get(i).menuitem_seasons.get(j).isim);

                item.setIcon(R.drawable.ic_menu_slideshow);
            }
        }
        // When the banner flag is off, banner stays null, which is why onResume checks it before
        // hiding it.
        if(temp.valueofBanner) {
            Log.d("REKLAM","REMOTE BANNER AÇIK");
            banner = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            banner.loadAd(adRequest);
        }
        sharedPreferences.edit();
        navigationView.getHeaderView(0);


        adsayac =new Runnable(){
            @Override
            public void run(){
                Log.d("","ayrildim ama devam ettim");
            }
        };
    }
    @Override
    protected void onStop() {
        Log.d("DURRRRRDUUUMM","gelen veri");

        super.onStop();
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ana_sayfa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Each recognised id opens its screen; the call then still falls through to super for
        // every id.
        if(id==R.id.action_feedback){
            Intent intent = new Intent(this, BizeUlasin.class);
            startActivity(intent);
        }
        else if(id==R.id.hakkimizda){
            Intent intent = new Intent(this, hakkimizda.class);
            startActivity(intent);
        }
        else if(id==R.id.others){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }
        else if(id==R.id.arama){
            Intent intent = new Intent(this, arama.class);
            startActivity(intent);
        }
        else if(id==R.id.privacy_policy){
            Intent gecis = new Intent(this,PrivacyPolicy.class);
            startActivity(gecis);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            Log.d("MENÜ GÜNCELLENDİ","ŞİMDİ");
            SharedPreferences sp  = getSharedPreferences("IDvalue", MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // For drawer entries this is the season id given as the item id in onCreate.
        int id = item.getItemId();
        Log.d("SEÇİLDİ",String.valueOf(id));
        // Handle navigation view item clicks here.
        ar = new arkaplanEpisodes();
        pd.show();
        temp.suAnSecilen=id;
        // Builds a URL such as temp.ip + "episodes.php?season=12"; the task opens the next screen
        // once the body is read.
        ar.execute(temp.ip+"episodes.php?season="+id);

        // The dialog is closed after 2 seconds whether or not the download has finished;
        // arkaplanEpisodes never dismisses it itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pd!=null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        },2000);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reads the whole response, stores it in temp.episodesJSON and starts SezonSayfasi from
     * doInBackground, so the season screen opens only after the full body has arrived. On any
     * exception it returns "", opens nothing and leaves temp.episodesJSON unchanged.
     */
    class arkaplanEpisodes extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));

                String satir = "", dat = "";

                while ((satir = br.readLine()) != null) {
                    // Lines are joined without separators, which is harmless for a JSON body.
                    dat += satir;
                }


                temp.episodesJSON=dat;

                Log.d("GELEN VERIII - EXTREME",temp.episodesJSON);
                Intent gecis = new Intent(Ana_sayfa.this, SezonSayfasi.class);
                startActivity(gecis);


                return dat;
            } catch (Exception e) {
                Log.d("HATAOLDU", "episodesJSON");
                e.printStackTrace();
                return "";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }
    /**
     * One latest-episode entry. value is the YouTube video id used to build the thumbnail URL, and
     * izlendi marks entries found in temp.izlenmisler.
     */
    public class latest{
        public int id;
        public int idserie;
        public String name;
        public String value;
        public Bitmap resim;
        public boolean izlendi = false;
        public int view;
        public Bitmap yuklenen;
        public boolean yuklendi = false;
        public Bitmap defaultpic;
        public boolean isembed;
        public latest(int id,int idserie,String name,String value,int view,boolean ized){
            this.id=id;
            this.idserie=idserie;
            this.name=name;
            this.value=value;
            this.view=view;
            this.isembed=ized;
            this.yuklendi=false;
            this.izlendi=false;
        }
    }
    /**
     * Same download as arkaplanEpisodes but without side effects. It returns the body, or "" on
     * any failure, and onPostExecute does nothing with it.
     */
    static class arkaplanGetir extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));

                String satir = "", dat = "";

                while ((satir = br.readLine()) != null) {
                    dat += satir;
                }

                return dat;
            } catch (Exception e) {
                Log.d("HATAOLDU", "HATA  VAR");
                e.printStackTrace();
                return "";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }
    /**
     * Fetches a thumbnail for one entry. It tries the given URL first and then the YouTube
     * hqdefault image of ll.value; onPostExecute shows the result or the no_thumbnail drawable.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        latest ll;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the second after the
         * first has returned.
         */
        Boolean olumlu=false;

        public DownloadImageTask(ImageView bmImage, latest ll) {
            this.bmImage = bmImage;
            this.ll = ll;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
                Log.d("GİDEN", urldisplay);
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
                ll.yuklendi=true;
                olumlu=true;
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                ll.yuklendi=false;
                olumlu=false;
                e.printStackTrace();
            }
            // The YouTube fallback is tried only when the first URL threw.
            if(!olumlu){
                try {
                    String adr = "https://i.ytimg.com/vi/"+ll.value+"/hqdefault.jpg";
                    InputStream in = new java.net.URL(adr).openStream();
                    Log.d("GİDEN", adr);
                    mIcon11 = BitmapFactory.decodeStream(in);
                    in.close();
                    ll.yuklendi=true;
                    olumlu=true;
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    ll.yuklendi=false;
                    olumlu=false;
                    e.printStackTrace();
                }
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            if(olumlu){
                ll.yuklenen=result;
                bmImage.setImageBitmap(result);
                ll.yuklendi=true;
            }else{
                bmImage.setImageDrawable(getResources().getDrawable(R.drawable.no_thumbnail));
            }

        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
    /**
     * Linear scan comparing l.id with each boxed Integer. An empty list gives false, and a null
     * element would throw on unboxing.
     */
    public boolean icerirmi(latest l, ArrayList<Integer> al){
        for(int i=0;i<al.size();i++){
            if(l.id==al.get(i)){
                return true;
            }
        }
        return false;
    }
    /**
     * The current list is cleared at once, so it stays empty until arkaplanLatestYenile finishes
     * and refresh rebuilds it.
     */
    public void latestYenile(){
        Log.d("Ana_sayfa","latestYenile");
        lv.removeAllViews();
        pd.show();
        new arkaplanLatestYenile().execute(temp.ip+"latest.php");
    }
    /**
     * Refetches latest.php into temp.latestJSON. On failure it returns "" without touching
     * temp.latestJSON, so onPostExecute rebuilds the list from the previous data.
     */
    class arkaplanLatestYenile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                Log.d("anasayfa",params[0]);
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                Log.d("anasayfa","1");
                String satir = "", dat = "";

                while ((satir = br.readLine()) != null) {
                    dat += satir;
                }
                temp.latestJSON=dat;

                return dat;
            } catch (Exception e) {
                Log.d("anasayfa HATAOLDU", "episodesJSON");
                e.printStackTrace();
                return "";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            if (pd!=null && pd.isShowing()) {
                pd.dismiss();
            }
            // Uses the lv field as it is now, so a rotation during the download still fills the
            // visible list.
            refresh(lv);
            super.onPostExecute(s);
        }

    }
    /**
     * True until the first onResume. That first resume skips the reload, because onCreate has just
     * built the list.
     */
    boolean simdiacildi=true;
    @Override
    protected void onResume() {
        Log.d("Ana_sayfa_onresume","An sayfa on resume!");
        //If initial opening no need to get latest, because its done in onCreate. Called because its the first screen, these all transitions will be done here.
        if(simdiacildi){
            simdiacildi=false;
        }else{
            long simdiki = new Date().getTime();
            // Example: last update at 1,000,000 ms and now 1,130,000 ms gives 130 s, which is over
            // 120, so the list reloads and the time is reset. At 1,100,000 ms it gives 100 s and
            // nothing happens.
            long gecenSaniye=(simdiki-temp.lastUpdatedVideoListTime)/1000;
            Log.d("Ana_sayfa",Long.toString(gecenSaniye));
            if(gecenSaniye>120){
                temp.lastUpdatedVideoListTime=simdiki;
                latestYenile();
            }
        }

        SharedPreferences sp  = getSharedPreferences("IDvalue", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        // The rebuild makes refresh read the "lang" preference again, so the fallback thumbnails
        // follow the new setting.
        if(temp.ayarlar_degisti) {
            Log.d("Ana_sayfa","temp.ayarlar_degisti");
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            refresh(lv);

            temp.ayarlar_degisti = false;
        }

        // The banner is only made invisible, while clearing the flag makes later cell taps skip
        // the interstitial.
        if(temp.satinalindi){
            Log.d("REKLAM","REKLAMSIZ SATIN ALINMIŞ");
            if (banner != null) {
                banner.setVisibility(View.INVISIBLE);
            }
            temp.valueofInterStitial = false;
        }
        // Fresh task instances, since an AsyncTask that has run cannot be executed again.
        ar = new arkaplanEpisodes();
        arr = new arkaplanGetir();

        super.onResume();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Shows one of the two scroll containers and points lv at its list. The hidden list keeps
        // its old cells, and any orientation other than these two keeps the current lv.
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.scrollVer).setVisibility(View.GONE);
            findViewById(R.id.scrollHor).setVisibility(View.VISIBLE);
            lv = findViewById(R.id.lvItemsHor);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            findViewById(R.id.scrollVer).setVisibility(View.VISIBLE);
            findViewById(R.id.scrollHor).setVisibility(View.GONE);
            lv = findViewById(R.id.lvItems);
        }
        refresh(lv);
    }
    @Override
    protected void onDestroy() {
        // commit writes the remaining minutes and the expiry flag synchronously before vk, opened
        // in onCreate, is closed.
        SharedPreferences sp  = getSharedPreferences("IDvalue", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("kalandakika",temp.kalandakika);
        ed.putBoolean("surebitti",temp.surebitti);
        ed.commit();
        vk.kapat();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        // Only the field is cleared; the listener already set on interstitialAd is not removed
        // here.
        ad=null;
        super.onPause();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The dialog may still be up from a season tap, because SezonSayfasi can open before the
        // 2-second dismiss runs.
        pd.hide();
    }
    /**
     * Rebuilds the latest-episode cells from temp.latestJSON into lv, the list of the current
     * orientation. Malformed JSON leaves the list empty after removeAllViews.
     */
    public void refresh(LinearLayout lv){
        // New lists replace the old ones, so entries and listeners from an earlier refresh are
        // dropped.
        latests = new ArrayList<>();
        views = new ArrayList<View>();
        lv.removeAllViews();

        Log.d("GHGHGHGHGH",temp.latestJSON);
        try {
            JSONObject jo = new JSONObject(temp.latestJSON );
            // Each element needs "id", "idserie", "name", "value", "view" and "isembed"; a missing
            // key throws before any cell is built.
            JSONArray dat = jo.getJSONArray("latestepisode");

            for(int i=0;i<dat.length();i++){
                JSONObject sr = dat.getJSONObject(i);
                boolean ized=false;
                if(sr.getInt("isembed")==1){
                    ized=true;
                }else{
                    ized=false;
                }
                latest ss = new latest(
                        sr.getInt("id"),
                        sr.getInt("idserie"),
                        sr.getString("name"),
                        sr.getString("value"),
                        sr.getInt("view"),
                        ized);
                latests.add(ss);
            }
            for (int i = 0; i < latests.size(); i++) {
                View cell = getLayoutInflater().inflate(R.layout.video_list_item, null);
                ImageView iv = cell.findViewById(R.id.thumbnail);
                TextView tv = cell.findViewById(R.id.text);
                ImageView imizlendi = cell.findViewById(R.id.watchedicon);
                TextView tvizlendi = cell.findViewById(R.id.watchedtext);
                // izlendi starts false on every refresh and is set again only from
                // temp.izlenmisler.
                if(icerirmi(latests.get(i),temp.izlenmisler)){
                    latests.get(i).izlendi=true;
                }
                if(latests.get(i).izlendi){
                    imizlendi.setVisibility(View.VISIBLE);
                    tvizlendi.setVisibility(View.VISIBLE);
                }
                // Fallback thumbnail of the serie, picked by the language setting
                int thumbnail=0;
                // lang 0 looks up "res"+idserie and lang 1 looks up "res_en"+idserie; for idserie
                // 7 that is res7 or res_en7. Any other value leaves 0.
                if(sharedPreferences.getInt("lang",0) == 0 ) {
                    thumbnail = getResources()
                            .getIdentifier("res"+latests.get(i).idserie, "drawable", getPackageName());
                }else if(sharedPreferences.getInt("lang",0) == 1 ) {
                    thumbnail = getResources()
                            .getIdentifier("res_en"+latests.get(i).idserie, "drawable", getPackageName());
                }

                Log.d("HEBELE",""+thumbnail);

                // getIdentifier returns 0 when no such drawable exists, so a missing serie image
                // falls back to no_thumbnail.
                if(thumbnail==0){
                    thumbnail= getResources()
                            .getIdentifier("no_thumbnail", "drawable", getPackageName());
                }
                // Loads the YouTube hqdefault image resized to 500x300 and center-cropped, showing
                // loading_thumbnail meanwhile and the serie fallback on error.
                Picasso.get().load("https://i.ytimg.com/vi/"+latests.get(i).value+"/hqdefault.jpg")
                        .resize(500, 300)
                        .error(thumbnail)
                        .placeholder(R.drawable.loading_thumbnail)
                        .centerCrop().into(iv);

                // Final copy of the index for the click listener.
                final int g=i;
                tv.setText(latests.get(i).name);
                lv.addView(cell);

                cell.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Log.d("BASILAN",latests.get(g).value);
                        temp.suanIzlenenVideo= latests.get(g).value;
                        temp.suanIzlenenVideoName= latests.get(g).name;
                        // An id is appended on every tap, duplicates included. The "did10"
                        // preference is set once the list holds 11 or more entries.
                        temp.izlenmisler.add(latests.get(g).id);
                        if(temp.izlenmisler.size()>10 ){
                            editor.putBoolean("did10",true);
                            editor.commit();
                        }
                        vk.episodeOlustur(new episode(latests.get(g).id));
                        // The watched marks are set on this cell directly, without a refresh.
                        imizlendi.setVisibility(View.VISIBLE);
                        tvizlendi.setVisibility(View.VISIBLE);
                        if(temp.valueofInterStitial)
                        {
                            // When the ad is not loaded, the player opens at once and show() is
                            // still called. When it is loaded, the player opens from onAdClosed,
                            // which also preloads the next interstitial.
                            if (!interstitialAd.isLoaded()) {
                                Log.d("reklam", "Reklam yok");
                                Intent gecis = new Intent(mcontext, Izleme_Ekrani.class);
                                startActivity(gecis);
                            }
                            interstitialAd.show();
                            ad = new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Log.d("reklam", "onClosed, yenisi yüklenecek");
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent gecis = new Intent(mcontext, Izleme_Ekrani.class);
                                    startActivity(gecis);
                                    super.onAdClosed();
                                }
                            };
                            interstitialAd.setAdListener(ad);
                        }else{

                            Intent gecis = new Intent(mcontext, Izleme_Ekrani.class);
                            startActivity(gecis);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("ASDASDASDASDASDASd","adsasdasdasd");
        }
    }
}
