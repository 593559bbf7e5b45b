package com.belvaren.tongliaozx.model.newspager;

/**
 * Article of a paper page; no field of it is read.
 */
public class NewsItem {
}
