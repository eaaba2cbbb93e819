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
    public episode(int id) {
        this.id=id;
    }

    public episode(String name,String value,int id,int view) {
        this.name=name;
        this.value=value;
        this.id=id;
        this.view=view;
    }

    public int getId() {
        return id;
    }

    public String getVideoid() {
        return value;
    }
}
