/*
 * Holds one menu entry, with its id, name and embed flag, and the list of filmbuton buttons
 * grouped under it.
 */
package com.lormerex.footballhighlights;

import java.util.ArrayList;

public class msubmenu {
    public int id; public String name; public boolean isembed;
    public ArrayList<filmbuton> filmbutons = new ArrayList<filmbuton>();
    msubmenu(int id,String name,boolean isembed)
    {
        this.id=id;
        this.name=name;
        this.isembed=isembed;
    }
}
