/*
 * Turns elements of the XML resource R.xml.qurandata into lists: sura elements give chapters and
 * name lists, page elements give page starts, and quarter elements give quarter starts. Each
 * public method hands read a parser, a tag and attribute names, and read walks the document once,
 * collecting those attributes in the order given. read then closes the parser, so every call needs
 * a fresh one; the methods that take only a Context fetch their own.
 */
package com.tormeto;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.freebook.quran.v2.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads the chapters, pages and quarters of R.xml.qurandata.
 */
public class MetaDataParser {

    public static ArrayList<ChapterBean> parseChapters(Context context) {
        ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();
        for (String[] values : read(context.getResources().getXml(R.xml.qurandata), "sura", "name", "ename", "ayas")) {
            ChapterBean bean = new ChapterBean();
            bean.name = values[0];
            bean.ename = values[1];
            // values follows the order of the attribute names passed to read, so values[2] is
            // ayas. A sura element without that attribute makes parseInt fail on null.
            bean.ayas = Integer.parseInt(values[2]);
            chapters.add(bean);
        }
        return chapters;
    }

    /**
     * context is not used. The caller's parser is read to its end and closed.
     */
    public static ArrayList<String> getSurahNames(Context context, XmlResourceParser parser) {
        return getNames(parser, "name");
    }

    public static ArrayList<String> getSurahTransliteratedNames(Context context, XmlResourceParser parser) {
        return getNames(parser, "tname");
    }

    public static ArrayList<PageBean> parsePages(Context context) {
        ArrayList<PageBean> pages = new ArrayList<PageBean>();
        for (String[] values : read(context.getResources().getXml(R.xml.qurandata), "page", "sura", "aya")) {
            PageBean bean = new PageBean();
            bean.sura = Integer.parseInt(values[0]);
            bean.aya = Integer.parseInt(values[1]);
            pages.add(bean);
        }
        return pages;
    }

    public static ArrayList<GroupBean> parseGroups(Context context) {
        ArrayList<GroupBean> groups = new ArrayList<GroupBean>();
        for (String[] values : read(context.getResources().getXml(R.xml.qurandata), "quarter", "sura", "aya")) {
            GroupBean bean = new GroupBean();
            bean.sura = Integer.parseInt(values[0]);
            bean.aya = Integer.parseInt(values[1]);
            groups.add(bean);
        }
        return groups;
    }

    private static ArrayList<String> getNames(XmlResourceParser parser, String attribute) {
        ArrayList<String> names = new ArrayList<String>();
        for (String[] values : read(parser, "sura", attribute)) {
            names.add(values[0]);
        }
        return names;
    }

    /**
     * The given attributes of every element named tag, in document order.
     */
    private static ArrayList<String[]> read(XmlResourceParser parser, String tag, String... attributes) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        try {
            // Starts from the parser's current event, so a fresh parser begins at the document
            // start. Only opening tags named tag are collected.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    String[] values = new String[attributes.length];
                    for (int i = 0; i < attributes.length; i++) {
                        // A null namespace matches the attribute by name alone, and a missing
                        // attribute gives null.
                        values[i] = parser.getAttributeValue(null, attributes[i]);
                    }
                    rows.add(values);
                }
            }
        } catch (Exception e) {
            // Any parse or I/O failure discards the rows read so far.
            throw new IllegalStateException("qurandata cannot be read", e);
        } finally {
            parser.close();
        }
        return rows;
    }
}
