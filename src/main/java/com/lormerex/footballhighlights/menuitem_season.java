/*
 * Button subclass that carries a season id, its name and the id of its series, all set once in the
 * constructor.
 */
package com.lormerex.footballhighlights;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

public class menuitem_season extends AppCompatButton {
    public int idserie;
    public int id;
    public String isim;
    menuitem_season(Context context, int id, String isim, int seriesid) {
        super(context);
        this.id=id;
        this.isim=isim;
        this.idserie=seriesid;

    }
}
