/*
 * Search screen that downloads the episode catalogue once, drops the items the settings exclude
 * and filters the rest as the user types. onCreate opens the local store, expands the search field
 * and binds an ArrayAdapter to the videos list. arkaplan fetches arama.php in the background and
 * hands the kept items to the adapter on the UI thread. Each keystroke filters the adapter by item
 * name; a tap records the item as watched and opens Izleme_Ekrani.
 */
package com.lormerex.footballhighlights;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class arama extends AppCompatActivity {

    veriKaynagi vk;
    public ListView lv=null;
    public ArrayAdapter<video> adaptor;
    arkaplanBosIstek ark=null;
    List<video> videos=null;
    arkaplan ar=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arama);
        Log.d("arama","arama ekranı");
        ark=new arkaplanBosIstek();

        vk=new veriKaynagi(this);
        vk.ac();
        SearchView searchView = findViewById(R.id.search_view1);
        lv=findViewById(R.id.search_result_list);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        videos=new ArrayList<video>();
        // simple_list_item_1 shows each item's toString, which is its name, so both the rows and
        // the filter work on names.
        adaptor=new ArrayAdapter<video>(arama.this,android.R.layout.simple_list_item_1,videos);
        lv.setAdapter(adaptor);

        ar=new arkaplan();

        ar.execute(temp.ip+"arama.php");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // ArrayAdapter's filter runs asynchronously and keeps the items whose lowercased
                // text starts with the query or contains a word that does.
                adaptor.getFilter().filter(text);
                return false;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItem reads the filtered list, so i matches the row the user sees even after a
                // search. The tap then sets the current video and name in temp, adds the id to the
                // watched list in memory and in the store, and opens the player.
                Log.d("BASILAN",adaptor.getItem(i).value);
                temp.suanIzlenenVideo =adaptor.getItem(i).value;
                temp.suanIzlenenVideoName =adaptor.getItem(i).name;
                temp.izlenmisler.add(adaptor.getItem(i).id);
                vk.episodeOlustur(new episode(adaptor.getItem(i).id));
                Intent ii=new Intent(arama.this,Izleme_Ekrani.class);
                startActivity(ii);
            }
        });
    }

    @Override
    protected void onDestroy() {
        vk.kapat();
        super.onDestroy();
    }

    /**
     * One search result: the display name, the value that becomes temp.suanIzlenenVideo, and the
     * episode id used for watched tracking.
     */
    class video{
        public String name=""; public String value="";
        public int id;
        public video(String name,String value,int id)
        {
            this.value=value; this.name=name; this.id=id;
        }

        /**
         * The adapter both displays and filters on this text.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Sends a request to strings[0] and opens the response without reading it, so only the request
     * itself has an effect; failures are logged and otherwise ignored.
     */
    static class arkaplanBosIstek extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(String... strings) {

            try
            {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                connection.getInputStream();
            } catch (Exception ex) {
                Log.d("HATAOLDU","Boş istek");
                ex.printStackTrace();
            }
            return "";


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    class arkaplan extends AsyncTask<String,String,String>
    {
        // Filled in the background and handed to the adapter on the UI thread.
        List<video> gelenler=new ArrayList<video>();

        /**
         * Downloads the catalogue, parses its 'episode' array and keeps an item only if three
         * tests pass. Its serie must not be in temp.yasaklilar, it must not have isdini 1 while
         * temp.isdinishow is 0, and its groupp must not be 0, 1, 2, 3 or 5 with the matching
         * temp.groupNvalue at 0. For example, with group2value 0 an item with groupp 2 is dropped,
         * while an item with groupp 4 has no switch and is kept.
         */
        @Override
        protected String doInBackground(String... strings) {
            try
            {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line="";
                StringBuffer buffer = new StringBuffer();
                while ((line = reader.readLine()) != null)
                    buffer.append(line);
                String finalJson = buffer.toString();
                JSONArray jsonArray=new JSONObject(finalJson).getJSONArray("episode");
                for(int i=0;i<videos.size();i++)
                    videos.remove(i);
                Log.d("GELEN VERİİİİİ",finalJson);
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jo=jsonArray.getJSONObject(i);
                    // Set when the item's serie matches any blocked id; the scan runs to the end,
                    // but one match is enough to drop the item.
                    boolean karalisteyecoktum=false;
                    for (int eee=0;eee<temp.yasaklilar.size();eee++)
                    {
                        Log.d("KARAŞIALRTIRMa",jo.getInt("serie")+","+temp.yasaklilar.get(eee));
                        if(jo.getInt("serie") == temp.yasaklilar.get(eee))
                        {
                            karalisteyecoktum=true;
                        }
                    }
                    if(karalisteyecoktum==false)
                    {
                        if(!(temp.isdinishow == 0 && jo.getInt("isdini")==1))
                        {
                            if(!(temp.group0value==0 && jo.getInt("groupp")==0))
                            {
                                if(!(temp.group1value==0 && jo.getInt("groupp")==1))
                                {
                                    if(!(temp.group2value==0 && jo.getInt("groupp")==2))
                                    {
                                        if(!(temp.group3value==0 && jo.getInt("groupp")==3))
                                        {
                                            if(!(temp.group5value==0 && jo.getInt("groupp")==5))
                                            {
                                                gelenler.add(new video(jo.getString("name"),jo.getString("value"),jo.getInt("id")));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                connection.disconnect();
                return "";
            }
            catch (Exception ex)
            {
                // A failure partway through, such as a missing key, leaves the items already kept
                // in gelenler, and onPostExecute still adds them because the method returns
                // normally.
                Log.d("HATAOLDU","episode");
                ex.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // addAll also reaches the filter's copy and tells the list.
            adaptor.addAll(gelenler);
        }
    }

}
