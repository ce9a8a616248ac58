/*
 * Checks under Robolectric which page ContentActivity opens for its extras and what that page's
 * rows show. open builds the activity through setup, takes the flip view's first child as the
 * shown page and grabs its list adapter. row then binds one position into a fresh holder and reads
 * back the sura-aya label, the verse text and any chapter header.
 */
package com.tormeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freebook.quran.v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private View page;
    private ContentItemAdapter adapter;

    private void open(Intent intent) {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // The flip view keeps the shown page as its child, so child 0 is the page chosen by the
        // extras.
        page = ((ViewGroup) activity.findViewById(R.id.flipview)).getChildAt(0);
        adapter = (ContentItemAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
    }

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
    }

    private String title() {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    /** Binds a row and gives its "sura-aya", its text and its header, or null where none shows. */
    private String[] row(int position) {
        // Creates a new holder with view type 0 on each call, so rows never share state between
        // calls.
        ContentItemAdapter.ViewHolder holder = adapter.onCreateViewHolder(
                (RecyclerView) page.findViewById(R.id.recyclerview), 0);
        adapter.onBindViewHolder(holder, position);
        return new String[] {holder.mTitle.getText().toString(), holder.mContent.getText().toString(),
                holder.mTitleLayout.getVisibility() == View.VISIBLE ? holder.mTitleName.getText().toString() : null};
    }

    @Test
    public void opensAtThePager() {
        // Page 5 holds 2:25 to 2:29, five rows, and its first row carries sura 2's header.
        open(intent().putExtra("pager", 5));
        assertEquals("5", title());
        assertEquals(5, adapter.getItemCount());
        assertEquals("2-25", row(0)[0]);
        assertEquals(((MyApplication) RuntimeEnvironment.getApplication()).getContent().get(1).list.get(24), row(0)[1]);
        assertEquals("The Cow", row(0)[2]);
        assertEquals("2-29", row(4)[0]);
        assertNull(row(4)[2]);
    }

    @Test
    public void opensAtTheVersesPage() {
        // 2:30 and 2:29 sit on either side of a page boundary, so they open pages 6 and 5.
        open(intent().putExtra("sura", 2).putExtra("aya", 30));
        assertEquals("6", title());
        open(intent().putExtra("sura", 2).putExtra("aya", 29));
        assertEquals("5", title());
    }

    @Test
    public void opensAtTheFirstPageWithoutExtras() {
        // With no extras the first page opens, showing sura 1's seven ayas.
        open(intent());
        assertEquals("1", title());
        assertEquals(7, adapter.getItemCount());
        assertEquals("The Opener", row(0)[2]);
        assertEquals("1-7", row(6)[0]);
    }

    @Test
    public void lastSurasOpenTheLastPageWithAHeaderOnEachChapter() {
        // The last page holds suras 112 to 114, 4 + 5 + 6 = 15 ayas. Row 4, 113:1, carries a
        // header, and the row after it has none.
        open(intent().putExtra("sura", 113).putExtra("aya", 2));
        assertEquals("604", title());
        assertEquals(15, adapter.getItemCount());
        assertEquals("112-1", row(0)[0]);
        assertEquals("113-1", row(4)[0]);
        assertEquals("The Daybreak", row(4)[2]);
        assertNull(row(5)[2]);
        assertEquals("114-6", row(14)[0]);
        PageBean start = new PageBean();
        start.sura = 114;
        start.aya = 1;
        PageBean end = new PageBean();
        end.sura = 114;
        end.aya = 6;
        // refresh narrows the rows to the given range, 114:1 to 114:6, which is six rows.
        adapter.refresh(start, end);
        assertEquals(6, adapter.getItemCount());
    }
}
