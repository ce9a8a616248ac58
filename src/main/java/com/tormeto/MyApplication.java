/*
 * Holds the book's data for the whole process. On creation it reads the verse text from the asset
 * quran.json and the page and quarter starts from the XML metadata, then hands out the same lists
 * through its getters. Because onCreate runs before any activity, the lists are filled by the time
 * screens read them, and a read failure stops start-up with an IllegalStateException.
 */
package com.tormeto;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * Loads the Quran text, the page starts and the quarter starts once, at start.
 */
public class MyApplication extends Application {

    private ArrayList<ContentBean> content = new ArrayList<ContentBean>();

    private ArrayList<PageBean> pages = new ArrayList<PageBean>();

    private ArrayList<GroupBean> group = new ArrayList<GroupBean>();

    @Override
    public void onCreate() {
        super.onCreate();
        content = loadContent();
        pages = MetaDataParser.parsePages(this);
        group = MetaDataParser.parseGroups(this);
    }

    /**
     * One ContentBean a chapter from the asset quran.json, with aya n at index n - 1.
     */
    private ArrayList<ContentBean> loadContent() {
        ArrayList<ContentBean> chapters = new ArrayList<ContentBean>();
        try {
            Scanner in = new Scanner(getAssets().open("quran.json"), "UTF-8");
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw, and the catch wraps that
            // exception.
            JSONArray suras = new JSONArray(in.useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < suras.length(); i++) {
                JSONObject sura = suras.getJSONObject(i);
                JSONArray verses = sura.getJSONArray("verses");
                ContentBean bean = new ContentBean();
                bean.name = sura.getString("name");
                bean.list = new ArrayList<String>();
                for (int j = 0; j < verses.length(); j++) {
                    bean.list.add(verses.getJSONObject(j).getString("text"));
                }
                chapters.add(bean);
            }
        } catch (Exception e) {
            throw new IllegalStateException("quran.json cannot be read", e);
        }
        return chapters;
    }

    /**
     * Returns the field itself, so every caller shares one list.
     */
    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public ArrayList<PageBean> getPages() {
        return pages;
    }

    public ArrayList<GroupBean> getGroup() {
        return group;
    }
}
