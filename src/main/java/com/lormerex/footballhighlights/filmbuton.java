/*
 * Button subclass that carries an integer id and a name; the public id field is separate from the
 * View id behind getId.
 */
package com.lormerex.footballhighlights;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

public class filmbuton extends AppCompatButton {
    public int id;

    public String isim;
    filmbuton(Context context,int id,String isim) {
        super(context);
        this.id=id;
        this.isim=isim;

    }
}
