package com.lormerex.footballhighlights;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The public id field is separate from View's getId/setId.
 */
public class filmbuton extends AppCompatButton {
    public int id;

    public String isim;
    filmbuton(Context context,int idd,String isimee) {
        super(context);
        this.id=idd;
        this.isim=isimee;

    }
}
