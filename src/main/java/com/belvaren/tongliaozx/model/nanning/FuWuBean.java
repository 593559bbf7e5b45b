/*
 * Read-only service entry with a name, picture and link, set only by parsing since there are no
 * setters.
 */
package com.belvaren.tongliaozx.model.nanning;

/**
 * Service entry of the city header.
 */
public class FuWuBean {
    private String name;
    private String pic;
    private String link;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
