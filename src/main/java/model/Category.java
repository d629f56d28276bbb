package model;

/**
 * A story category: a row of the downloaded story database's table category.
 */
public class Category {
    public int id;
    public String name;
}
