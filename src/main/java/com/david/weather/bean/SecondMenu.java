package com.david.weather.bean;

/**
 * greenDAO entity (table SECOND_MENU, see db.SecondMenuDao): one section of the second tab, its
 * name and its place in the tab order.
 */
public class SecondMenu {
    private Long id;
    private String name;
    private int position;

    public SecondMenu(Long id, String name, int position) {
        this.id = id;
        this.name = name;
        this.position = position;
    }

    public SecondMenu() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
