/*
 * Carries a name and a nameChange flag through plain accessors; a new instance holds null and
 * false until the setters are called.
 */
package com.belvaren.tongliaozx.model.event;

/**
 * 修改名字事件
 */
public class ChangeNameEvent {
    private String name;
    private boolean nameChange;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNameChange() {
        return nameChange;
    }

    public void setNameChange(boolean nameChange) {
        this.nameChange = nameChange;
    }
}
