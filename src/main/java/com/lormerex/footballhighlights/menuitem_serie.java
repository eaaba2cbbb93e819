package com.lormerex.footballhighlights;

import java.util.ArrayList;

/**
 * A serie with its season buttons. The list starts empty.
 */
public class menuitem_serie {
    public int id; public String name; public boolean isembed;
    public ArrayList<menuitem_season> menuitem_seasons = new ArrayList<menuitem_season>();
    menuitem_serie(int idd,String nameq,boolean isembedd)
    {
        this.id=idd;
        this.name=nameq;
        this.isembed=isembedd;
    }
}
