/*
 * Checks the data loaded at start-up and the metadata parser against the bundled resources. The
 * counts pin the sizes the index depends on: 114 chapters, 604 pages and 240 quarters, which
 * GroupAdapter arranges as 30 titles of 8 entries.
 */
package com.tormeto;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.freebook.quran.v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void applicationLoadsTextPagesAndQuarters() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(114, app.getContent().size());
        assertEquals("الفاتحة", app.getContent().get(0).name);
        assertEquals(286, app.getContent().get(1).list.size());
        assertEquals(604, app.getPages().size());
        assertEquals(2, app.getPages().get(2).sura);
        assertEquals(6, app.getPages().get(2).aya);
        // groups[8] starts the second block of eight, the entry behind the index's second title
        // row.
        assertEquals(240, app.getGroup().size());
        assertEquals(2, app.getGroup().get(8).sura);
        assertEquals(142, app.getGroup().get(8).aya);
    }

    @Test
    public void parserReadsChaptersAndNames() {
        Context context = RuntimeEnvironment.getApplication();
        // Each parser call is given a fresh XML parser, because read closes the one it receives.
        ChapterBean first = MetaDataParser.parseChapters(context).get(0);
        assertEquals("الفاتحة", first.name);
        assertEquals("The Opener", first.ename);
        assertEquals(7, first.ayas);
        assertEquals("الفاتحة",
                MetaDataParser.getSurahNames(context, context.getResources().getXml(R.xml.qurandata)).get(0));
        assertEquals("Al-Fatihah",
                MetaDataParser.getSurahTransliteratedNames(context, context.getResources().getXml(R.xml.qurandata)).get(0));
    }
}
