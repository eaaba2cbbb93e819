/*
 * Stores watched episode ids in the "izlendi" table through sqlite_katmani. A screen builds the
 * object, ac opens db, then ids are inserted, listed, counted or cleared, and kapat closes the
 * helper; db stays null until ac runs, so the query methods need ac first.
 */
package com.lormerex.footballhighlights;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class veriKaynagi {
    SQLiteDatabase db;
    sqlite_katmani bdb;

    public veriKaynagi(MainActivity mainActivity) {

        bdb = new sqlite_katmani(mainActivity);
    }

    public veriKaynagi(Ana_sayfa anaSayfa) {

        bdb = new sqlite_katmani(anaSayfa);
    }

    public veriKaynagi(arama arama1) {
        bdb = new sqlite_katmani(arama1);
    }

    public veriKaynagi(Izleme_Ekrani izlemeEkrani) {
        bdb = new sqlite_katmani(izlemeEkrani);
    }
    public veriKaynagi(SezonSayfasi sezonSayfasi) {
        bdb = new sqlite_katmani(sezonSayfasi);
    }

    public veriKaynagi(Izleme_Ekrani2 izlemeEkrani2) {
        bdb = new sqlite_katmani(izlemeEkrani2);
    }

    public void ac(){
        db = bdb.getWritableDatabase();
    }
    public void kapat(){
        bdb.close();
    }
    public int episodeOlustur(episode episode) {
        ContentValues values = new ContentValues();
        values.put("id",episode.getId());

        // insert returns the new row id, or -1 on failure, such as an id already stored, since id
        // is the primary key.
        return (int) db.insert("izlendi", null, values);
    }
    // İzlenen bölüm id'lerini tablodan çeken method.
    public ArrayList<Integer> izlendilistele(){
        String[] kolonlar = new String[] { "id" };
        ArrayList<Integer> izlenenler = new ArrayList<Integer>();
        Cursor cursor = db.query("izlendi", kolonlar, null, null, null, null, null, null);
        // With no rows, isAfterLast is already true and an empty list comes back.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Integer id = cursor.getInt(0);
            izlenenler.add(id);
            cursor.moveToNext();
        }
        cursor.close();
        return izlenenler;
    }
    public int getizlendisayisi(){
        int sayi = 0;
        String[] kolonlar = new String[] { "id" };
        Cursor cursor = db.query("izlendi", kolonlar, null, null, null, null, null, null);
        cursor.moveToFirst();
        // For stored ids 3, 7 and 9 the loop runs three times and returns 3.
        while(!cursor.isAfterLast()) {
            sayi++;
            cursor.moveToNext();
        }
        cursor.close();
        return  sayi;
    }
    public void eskisil(){
        // Dropping and recreating the table removes every stored id.
        db.execSQL("DROP TABLE IF EXISTS izlendi");
        db.execSQL("create table izlendi (id int primary key not null);");

    }
}
