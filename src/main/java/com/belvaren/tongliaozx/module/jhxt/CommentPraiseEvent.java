package com.belvaren.tongliaozx.module.jhxt;

/**
 * EventBus event posted after a comment (cid) was praised or unpraised: num is its new praise
 * count and flag "1" when the user now praises it.
 */
public class CommentPraiseEvent {
    private String cid;
    private String num;
    private String flag;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
