package com.lormerex.footballhighlights;

/**
 * One episode of a season, as episodes.php lists it. value is its YouTube video id.
 */
public class episode {
    public String name;
    public String value;
    public int id;
    public int view;

    /**
     * Only the id, which is all the izlendi table keeps.
     */
    public episode(int idd) {
        this.id=idd;
    }

    public episode(String nameq,String valueq,int idd,int vieww) {
        this.name=nameq;
        this.value=valueq;
        this.id=idd;
        this.view=vieww;
    }

    public int getId() {
        return id;
    }

    public String getVideoid() {
        return value;
    }
}
