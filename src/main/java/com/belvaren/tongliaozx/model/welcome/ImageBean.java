package com.belvaren.tongliaozx.model.welcome;

/**
 * Start ad: the picture (pic) and the page it opens (link). Read from the server with Gson and
 * kept in SPUtil as fastjson text, so it has setters too.
 */
public class ImageBean {
    private String pic;
    private String link;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
