package com.lormerex.footballhighlights;

import java.util.ArrayList;

/**
 * The filmbuton list starts empty and is filled by callers.
 */
public class msubmenu {
    public int id; public String name; public boolean isembed;
    public ArrayList<filmbuton> filmbutons = new ArrayList<filmbuton>();
    msubmenu(int idd,String nameq,boolean isembedd)
    {
        this.id=idd;
        this.name=nameq;
        this.isembed=isembedd;
    }
}
