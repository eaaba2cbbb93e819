/*
 * Static state shared by every screen for the life of the process: the base URL, downloaded JSON
 * bodies, the watched-id list, the content filter switches and the ad flags. MainActivity's
 * background load fills menuJSON, latestJSON, dataJSON and izlenmisler. The list screens read
 * izlenmisler, yasaklilar, the group and isdini switches and the ad flags. None of these fields is
 * saved to storage.
 */
package com.lormerex.footballhighlights;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class temp {

    static List<String> episodes;
    static int cizgifilmsayisi=0;
    public static String parentvideoJSON="";
    static String latestJSON="";
    static ImageView imageViewNative;
    static TextView textViewNative;


    static boolean isFullscreen;

    static ArrayList<String> latestname=new ArrayList<String>();
    static ArrayList<String> latestvalue=new ArrayList<String>();

    static String suanIzlenenVideo="";
    static int suAnIzlenen;
    static int suAnSecilen;

    public static String suanIzlenenVideoName="";

    /**
     * Set in MainActivity.onResume to the server address followed by '/sport/v1/'; empty until
     * then.
     */
    public static String ip="";


    static ArrayList<Integer> yasaklilar=new ArrayList<Integer>();
    static int yasaklisize=0;

    static int isdinishow=0; static int group0value=0; static int group1value=0; static int group2value=0;
    public static int group5value=0;

    static String menuJSON = "";
    static String cizgifilmsJSON = "";
    public static boolean satinalindi;

    static int kalandakika;
    static boolean surebitti;
    public static boolean comingfromsettings;
    public static boolean puan_iste;

    static int yuklendi;
    static String episodesJSON = "";
    static boolean iscounting = true;
    static boolean ayarlar_degisti;

    static String engelliliste = "";

    static String dataJSON = "";
    static boolean valueofInterStitial = true;
    static boolean valueofBanner = true;
    static int group3value=0;

    static ArrayList<Integer> izlenmisler=new ArrayList<Integer>();
    static long lastUpdatedVideoListTime=0;
    static boolean iswatching=false;




}
