/*
 * Constructing a Report calls init, which reads the default locale's display language and tests it
 * for 中文.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import java.util.Locale;

public class Report {

    public Report() {
        init();
    }

    private void init() {


        String language = Locale.getDefault().getDisplayLanguage();
        if (language.contains("中文")) {

        } else {

        }


    }
}
