package model;

/**
 * A home category from the server's cat_list: its title, id, art and type (list_data_sql for
 * the story database, list_ntc for an album grid, anything else for a song list).
 */
public class CategoryItem {
    public String title;
    public String catId;
    public String thumb;
    public String type;
}
