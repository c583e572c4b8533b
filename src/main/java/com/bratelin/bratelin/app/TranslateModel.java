package com.bratelin.bratelin.app;

/**
 * A language choice: lang is the id sent as lang_id ("1" vi, "2" en, "3" ja), name the locale code.
 */
public class TranslateModel {
    String lang;
    String name;

    public TranslateModel(String lang, String name) {
        this.lang = lang;
        this.name = name;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }
}
