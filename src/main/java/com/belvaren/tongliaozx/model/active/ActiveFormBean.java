package com.belvaren.tongliaozx.model.active;

/**
 * One field of an activity sign-up form: type is "input", "file", "textarea", "number", "checkbox"
 * or "radio"; flag is the key its value is sent under.
 */
public class ActiveFormBean {
    private String type;
    private String name;
    private String flag;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }
}
