/*
 * Holds one series entry, with its id, name and embed flag, together with the season buttons
 * collected under it.
 */
package com.lormerex.footballhighlights;

import java.util.ArrayList;

public class menuitem_serie {
    public int id; public String name; public boolean isembed;
    public ArrayList<menuitem_season> menuitem_seasons = new ArrayList<menuitem_season>();
    menuitem_serie(int id,String name,boolean isembed)
    {
        this.id=id;
        this.name=name;
        this.isembed=isembed;
    }
}
