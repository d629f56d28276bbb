package model;

/**
 * A story: a row of the downloaded story database's table story. content is HTML.
 */
public class Story {
    public int id;
    public int catId;
    public String title;
    public String content;
}
