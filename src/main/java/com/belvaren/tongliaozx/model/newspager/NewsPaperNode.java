package com.belvaren.tongliaozx.model.newspager;

/**
 * Page of a paper; no field of it is read.
 */
public class NewsPaperNode {
}
