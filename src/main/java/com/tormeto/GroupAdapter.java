/*
 * Lays out the quarter index as a list in blocks of nine rows: a title row at every position
 * divisible by nine, then eight content rows that each show one entry of groups. A position maps
 * to an entry by subtracting the title rows at or before it, and each row's page number comes from
 * a linear search of pages for that entry's sura and aya. The shared verse lists give each content
 * row its text, and the transliterated names give its heading. A tap on either kind of row starts
 * ContentActivity with that page number under the extra "pager".
 */
package com.tormeto;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freebook.quran.v2.R;

import java.util.ArrayList;

/**
 * GroupAdapter
 * <p/>
 * 九个为一组,第一个是标题节点,后面是8个内容节点
 */
public class GroupAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Type ids returned by getItemViewType. They must stay within 0 to getViewTypeCount() - 1, so
     * that ListView recycles title and content views separately and the holder casts in getView
     * match.
     */
    private final int TITLE_STYLE = 0;

    private final int CONTENT_STYLE = 1;

    private ArrayList<GroupBean> groups = new ArrayList<GroupBean>();

    private ArrayList<PageBean> pages = new ArrayList<PageBean>();

    private ArrayList<ContentBean> contents = new ArrayList<ContentBean>();

    private Context mContext = null;

    /**
     * Transliterated sura names; getView reads sura n at index n - 1.
     */
    private ArrayList<String> surahList = new ArrayList<String>();

    /**
     * The lists are stored as passed, not copied, and they replace the empty lists from the field
     * declarations. The sura names are read from R.xml.qurandata each time an adapter is built.
     */
    public GroupAdapter(Context context, ArrayList<GroupBean> g, ArrayList<PageBean> p, ArrayList<ContentBean> c) {
        mContext = context;
        groups = g;
        pages = p;
        contents = c;
        surahList = MetaDataParser.getSurahTransliteratedNames(mContext, mContext.getResources().getXml(R.xml.qurandata));
    }

    /**
     * Same search as ContentActivity.getPager, so pages must be in book order. It returns a
     * 1-based page number, with 1 when nothing matches.
     */
    private int getPager(GroupBean bean) {
        int index = 0;
        // Walks neighbouring pairs (i, i + 1), so the last pair is i = size - 2, and a list of one
        // page or none skips the loop and yields 1. With the bundled data, groups[1] is 2:26, and
        // the search stops at i = 4 and returns 5, the page the index test expects for row 2.
        for (int i = 0; i < pages.size() - 1; i++) {
            if (pages.get(i).sura == bean.sura && pages.get(i).aya == bean.aya) {
                index = i + 1;
                break;
            }
            // Page i + 1 starts later in the same sura, so the entry lies on page i, which is
            // 1-based i + 1.
            if (pages.get(i + 1).sura == bean.sura && pages.get(i + 1).aya > bean.aya) {
                index = i + 1;
                break;
            }
            // Page i + 1 starts in a later sura, so the entry also falls on page i.
            if (pages.get(i + 1).sura > bean.sura) {
                index = i + 1;
                break;
            }
            // A sura at or past the last page's sura maps straight to the last page. This check
            // runs on the first pass whose earlier checks miss, so it can return before later
            // pairs are looked at.
            if (bean.sura >= pages.get(pages.size() - 1).sura) {
                index = pages.size();
                break;
            }
        }
        //找不到时默认定位到第一页
        index = (index == 0) ? 1 : index;
        return index;
    }

    /**
     * With the 240 quarters this gives 270 rows, 30 titles of 8 entries each. The fixed 30 fits
     * only when groups holds eight entries per title, which getItem also assumes.
     */
    @Override
    public int getCount() {
        // Adds one title row for each of 30 groups.
        return groups.size() + 30;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Positions 0 and 9 are titles; 1 to 8 and 10 to 17 are content.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 9 == 0 ? TITLE_STYLE : CONTENT_STYLE;
    }

    /**
     * Skips the title rows at or before position: 10 gives titleCount 2 and groups[8]. On a title
     * row it returns the previous group's last entry, which is why titles call it with position +
     * 1.
     */
    @Override
    public GroupBean getItem(int position) {
        int titleCount = position / 9 + 1;
        return groups.get(position - titleCount);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Falls back to "content" when the sura or aya is beyond the loaded text.
     */
    private String getContentText(int position) {
        // Text shown when either lookup below finds nothing.
        String content = "content";

        GroupBean item = getItem(position);

        // An empty placeholder, so that when the sura is not loaded the aya check below reads an
        // empty list and falls back.
        ContentBean contentBean = new ContentBean();

        contentBean.list = new ArrayList<String>();

        // contents is indexed by sura: sura n is at index n - 1.
        if (contents.size() >= item.sura) {
            contentBean = contents.get(item.sura - 1);
        }

        if (contentBean.list.size() >= item.aya) {
            content = contentBean.list.get(item.aya - 1);
        }

        return content;
    }

    /**
     * Views of a title row, cached as the row's tag so that a recycled row skips findViewById.
     */
    class TitleViewHolder {
        TextView mTitleIndex;
        TextView mTitlePage;
        View mClickView;

        public TitleViewHolder(View v) {
            mTitleIndex = v.findViewById(R.id.title_index);
            mTitlePage = v.findViewById(R.id.title_page);
            mClickView = v.findViewById(R.id.click_view);
        }
    }

    /**
     * Views of a content row, cached as the row's tag in the same way as TitleViewHolder.
     */
    class ContentHolder {
        TextView mContentIndex;
        TextView mContentEn;
        TextView mContentText;
        TextView mContentPage;
        GroupLabelView mLabelView;
        View mContentView;

        public ContentHolder(View v) {
            mContentIndex = v.findViewById(R.id.content_index);
            mContentEn = v.findViewById(R.id.content_en);
            mContentText = v.findViewById(R.id.content_text);
            mContentPage = v.findViewById(R.id.content_pager);
            mLabelView = v.findViewById(R.id.label);
            mContentView = v.findViewById(R.id.content_view);
        }

    }

    /**
     * Shared by title and content rows. The clicked view's tag must be an Integer, or the cast
     * throws.
     */
    @Override
    public void onClick(View view) {
        // The tag is the 1-based page number set in getView; ContentActivity converts it to a flip
        // position.
        int pager = (Integer) view.getTag();
        Intent intent = new Intent(mContext, ContentActivity.class);
        intent.putExtra("pager", pager);
        mContext.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case TITLE_STYLE:
                TitleViewHolder holder = null;
                // A recycled convertView has the same view type as position, so its tag is a
                // TitleViewHolder.
                if (convertView == null) {
                    // Inflated without a parent, so the ListView supplies the layout params when
                    // it adds the row.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_layout, null);
                    holder = new TitleViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleViewHolder) convertView.getTag();
                }
                // Title rows are 0, 9, 18 and so on, so this is the 1-based group number.
                int index = position / 9 + 1;
                holder.mTitleIndex.setText("Sur " + String.valueOf(index));
                // position + 1 is this block's first entry, and the title shows its page. Row 9
                // looks at groups[8], sura 2 aya 142, which lands on page 22.
                holder.mTitlePage.setText(String.valueOf(getPager(getItem(position + 1))));
                // The same page is stored as the tag that onClick reads.
                int pager = getPager(getItem(position + 1));
                holder.mClickView.setTag(pager);
                holder.mClickView.setOnClickListener(this);
                break;
            case CONTENT_STYLE:
                ContentHolder contentHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_content_layout, null);
                    contentHolder = new ContentHolder(convertView);
                    convertView.setTag(contentHolder);
                } else {
                    contentHolder = (ContentHolder) convertView.getTag();
                }
                int titleCount = position / 9 + 1;
                // A running 1-based entry number across groups: position 10 shows 9.
                contentHolder.mContentIndex.setText(String.valueOf(position - titleCount + 1));

                // For position 1, groups[0] is sura 1 aya 1, which gives "Surat Al-Fatihah,Ayan
                // 1".
                String title = "Surat " + surahList.get(getItem(position).sura - 1) + ",Ayan " + getItem(position).aya;
                // prefix ends at the comma; its length marks where the aya part starts for the 12dp
                // span.
                String prefix = "Surat " + surahList.get(getItem(position).sura - 1) + ",";

                SpannableString spannableString = new SpannableString(title);

                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                // 15 over the whole title, in dip because the second constructor argument is true.
                spannableString.setSpan(sizeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                // For "Surat Al-Fatihah,Ayan 1" the prefix is 17 characters long, so the 12dp span
                // covers characters 17 to 23, "Ayan 1".
                spannableString.setSpan(absoluteSizeSpan, prefix.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentHolder.mContentEn.setText(spannableString);

                contentHolder.mContentText.setText(getContentText(position));
                // The page shown here and the tag set below come from the same search, so a tap
                // opens the page that is shown.
                contentHolder.mContentPage.setText(String.valueOf(getPager(getItem(position))));
                // The label derives its drawing from the same list position, using the 9-row
                // layout.
                contentHolder.mLabelView.setPosition(position);
                contentHolder.mContentView.setTag(getPager(getItem(position)));
                contentHolder.mContentView.setOnClickListener(this);
                break;
            default:
                break;
        }
        return convertView;
    }
}
