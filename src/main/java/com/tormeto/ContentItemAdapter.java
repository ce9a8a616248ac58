/*
 * Turns one page's range, from a start sura and aya to an end sura and aya inclusive, into a flat
 * list of rows and shows them in a RecyclerView. setData walks the chapters from the start sura to
 * the end sura. It takes the first chapter from the start aya, middle chapters whole, and the last
 * chapter up to the end aya. refresh swaps the range and rebuilds the rows. Row text comes from a
 * copy of the application's content list, indexed by sura - 1 and aya - 1.
 */
package com.tormeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freebook.quran.v2.R;

import java.util.ArrayList;

public class ContentItemAdapter extends RecyclerView.Adapter<ContentItemAdapter.ViewHolder> {
    private Context mContext;

    private ArrayList<ContentBean> contents = new ArrayList<ContentBean>();

    private ArrayList<Bean> list = new ArrayList<Bean>();

    private Typeface externalFont = null;

    private PageBean mStartBean;

    private PageBean mEndBean;

    private ArrayList<ChapterBean> mChapterList = new ArrayList<ChapterBean>();

    public ContentItemAdapter(Activity context, PageBean startBean, PageBean endBean, ArrayList<ChapterBean> chapterList) {
        mContext = context;
        mStartBean = startBean;
        mEndBean = endBean;
        mChapterList = chapterList;
        // The font is loaded once here and applied to each row's text view as holders are created.
        externalFont = Typeface.createFromAsset(context.getAssets(), "fonts/quran_font.ttf");
        contents = (ArrayList) ((MyApplication) context.getApplication()).getContent().clone();
        setData();
    }

    /**
     * 装载数据
     */
    private void setData() {
        // The list is cleared so that refresh replaces rows instead of appending to them.
        list.clear();
        // i is the 0-based chapter index, and a start sura above the end sura adds no rows. For
        // start (2,6) and end (4,3), rows run from aya 6 to the end of chapter 2, then all of
        // chapter 3, then ayas 1 to 3 of chapter 4.
        for (int i = mStartBean.sura - 1; i <= mEndBean.sura - 1; i++) {
            if (i < mEndBean.sura - 1) {
                if (i == mStartBean.sura - 1) {
                    for (int j = mStartBean.aya - 1; j < contents.get(i).list.size(); j++) {
                        Bean bean = new Bean();
                        bean.sura = i + 1;
                        bean.aya = j + 1;
                        bean.content = contents.get(i).list.get(j);
                        list.add(bean);
                    }
                } else {
                    for (int j = 0; j < contents.get(i).list.size(); j++) {
                        Bean bean = new Bean();
                        bean.sura = i + 1;
                        bean.aya = j + 1;
                        bean.content = contents.get(i).list.get(j);
                        list.add(bean);
                    }
                }
            } else {
                if (i == mEndBean.sura - 1) {
                    if (mEndBean.sura == mStartBean.sura) {
                        // Start and end share a chapter, so rows run from the start aya to the end
                        // aya inclusive.
                        for (int j = mStartBean.aya - 1; j < mEndBean.aya; j++) {
                            Bean bean = new Bean();
                            bean.sura = i + 1;
                            bean.aya = j + 1;
                            // Rows past the loaded text are still added, with content left null,
                            // so the row count follows the range.
                            if (contents.size() > i && contents.get(i).list.size() > j)
                                bean.content = contents.get(i).list.get(j);
                            list.add(bean);
                        }
                    } else {
                        // In a range that spans several chapters, the end chapter starts at aya 1.
                        for (int j = 0; j < mEndBean.aya; j++) {
                            Bean bean = new Bean();
                            bean.sura = i + 1;
                            bean.aya = j + 1;
                            if (contents.size() > i && contents.get(i).list.size() > j)
                                bean.content = contents.get(i).list.get(j);
                            list.add(bean);
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the rows for a new range, then notifies the view so every visible row rebinds.
     */
    public void refresh(PageBean startBean, PageBean endBean) {
        mStartBean = startBean;
        mEndBean = endBean;
        setData();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.content_item_list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bean bean = list.get(position);

        if (bean != null) {
            holder.mTitle.setText(bean.sura + "-" + bean.aya);
            holder.mContent.setText(bean.content);

            // A chapter header shows on the first row, so a page that starts mid-chapter still
            // names its chapter, and on any row with aya 1, where a chapter begins.
            if (position == 0) {
                holder.mTitleLayout.setVisibility(View.VISIBLE);
                holder.mTitleName.setText(mChapterList.get(bean.sura - 1).ename);
            } else {
                if (bean.aya == 1) {
                    holder.mTitleLayout.setVisibility(View.VISIBLE);
                    holder.mTitleName.setText(mChapterList.get(bean.sura - 1).ename);
                } else {
                    // Hiding is needed because a recycled holder may still show the header from an
                    // earlier row.
                    holder.mTitleLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mContent = itemView.findViewById(R.id.content);
            mContent.setTypeface(externalFont);
            mTitleLayout = itemView.findViewById(R.id.title_layout);
            mTitleName = itemView.findViewById(R.id.title_name);
        }

        TextView mTitle;
        TextView mContent;
        View mTitleLayout;
        TextView mTitleName;

    }

    /**
     * One display row: its 1-based sura and aya and its text, which may be null.
     */
    class Bean {
        public int sura;
        public int aya;
        public String content;
    }

}
