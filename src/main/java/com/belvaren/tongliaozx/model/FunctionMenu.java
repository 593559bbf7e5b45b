package com.belvaren.tongliaozx.model;

/**
 * One entry of the function menu grid; pic is a drawable resource id.
 */
public class FunctionMenu {
    private String name;
    private int pic;

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }
}
