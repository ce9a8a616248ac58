/*
 * Drives the quarter index shown by MainActivity under Robolectric, checking the row count, the
 * text of each row, the page a tap opens and what each row's label draws. Rows are built straight
 * from the list's adapter, so no scrolling or layout pass is needed.
 */
package com.tormeto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.freebook.quran.v2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the pending fragment commit so that the index list exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listview);
    }

    private View row(int position) {
        // A null convertView makes every call inflate a new row.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheIndex() {
        // 240 quarters plus 30 title rows.
        assertEquals(270, list.getAdapter().getCount());
    }

    @Test
    public void rowsShowGroupsAndQuarters() {
        assertEquals("Sur 1", text(row(0), R.id.title_index));
        assertEquals("1", text(row(0), R.id.title_page));
        View first = row(1);
        assertEquals("1", text(first, R.id.content_index));
        assertEquals("Surat Al-Fatihah,Ayan 1", text(first, R.id.content_en));
        assertEquals(((MyApplication) activity.getApplication()).getContent().get(0).list.get(0),
                text(first, R.id.content_text));
        assertEquals("1", text(first, R.id.content_pager));
        assertEquals("Surat Al-Baqarah,Ayan 26", text(row(2), R.id.content_en));
        assertEquals("5", text(row(2), R.id.content_pager));
        assertEquals("Sur 2", text(row(9), R.id.title_index));
        // Row 9's title shows the page of groups[8], sura 2 aya 142.
        assertEquals("22", text(row(9), R.id.title_page));
        // Row 10 is the ninth entry, after two title rows.
        assertEquals("9", text(row(10), R.id.content_index));
    }

    private void assertTapOpens(View clicked, int pager) {
        // performClick runs GroupAdapter.onClick, and the activity's shadow records the intent it
        // starts.
        clicked.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pager, intent.getIntExtra("pager", 0));
    }

    @Test
    public void tapOpensTheRowsPage() {
        assertTapOpens(row(9).findViewById(R.id.click_view), 22);
        assertTapOpens(row(2).findViewById(R.id.content_view), 5);
    }

    private ShadowCanvas drawLabel(int position) {
        GroupLabelView label = row(position).findViewById(R.id.label);
        // The row is not attached to a window, so the label is given a 40 by 40 box before
        // drawing.
        label.layout(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        label.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void labelMarksHizbStartsAndQuarters() {
        // Rows 1, 5 and 10 show groups 0, 4 and 8, every fourth entry, and each draws a number,
        // counting 1, 2 and 3.
        assertEquals("1", drawLabel(1).getDrawnTextEvent(0).text);
        assertEquals("2", drawLabel(5).getDrawnTextEvent(0).text);
        assertEquals("3", drawLabel(10).getDrawnTextEvent(0).text);
        float[] sweeps = {270f, 180f, 90f};
        for (int i = 0; i < 3; i++) {
            // Rows 2 to 4 draw no text, only an arc whose sweep drops by 90 degrees from one row
            // to the next.
            ShadowCanvas canvas = drawLabel(2 + i);
            assertEquals(0, canvas.getTextHistoryCount());
            assertEquals(sweeps[i], canvas.getDrawnArc(0).sweepAngle, 0f);
        }
    }
}
