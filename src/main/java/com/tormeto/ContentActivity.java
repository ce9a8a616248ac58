/*
 * Shows the text as a stack of flippable pages. It copies the application's content and page lists
 * and reverses the page list, so flip position 0 holds the last page. ContentAdapter then gives
 * each page a ContentItemAdapter that runs from that page's start to the aya just before the next
 * page's start. The first page shown comes from the "pager" extra, or else from "sura" and "aya"
 * through getPager.
 */
package com.tormeto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freebook.quran.v2.R;
import com.smartads.Plugins;

import java.util.ArrayList;
import java.util.Collections;

import se.emilsjolander.flipview.FlipView;

public class ContentActivity extends AppCompatActivity
{
  private FlipView mFlipview = null;

  private ArrayList<ContentBean> content = null;

  /**
   * getData fills this in chapter order, and onCreate then reverses it, so getPosition has to
   * mirror its count.
   */
  private ArrayList<String> mContentText = new ArrayList<String>();

  /**
   * This copy is never reversed, so the position lookups can walk the chapters in their original
   * order.
   */
  private ArrayList<ContentBean> contentData = new ArrayList<ContentBean>();

  private ArrayList<String> surahList = new ArrayList<String>();

  private Typeface externalFont = null;

  private ArrayList<PageBean> pages = new ArrayList<PageBean>();

  private ArrayList<ChapterBean> mChapterList = new ArrayList<ChapterBean>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_layout);
    /**
     * 解析出章节数据
     */
    mChapterList = MetaDataParser.parseChapters(this);
    /**
     * 读取数据
     */
    content = (ArrayList) ((MyApplication) getApplication()).getContent().clone();
    // Each clone copies only the list, so reversing these copies leaves the application's own
    // lists in their original order.
    contentData = (ArrayList) ((MyApplication) getApplication()).getContent().clone();
    pages = (ArrayList) ((MyApplication) getApplication()).getPages().clone();
    /**
     * 处理数据
     */
    getData();
    // getData must run before these reversals, so the flat text is built forward and then reversed
    // as a whole.
    Collections.reverse(pages);
    Collections.reverse(mContentText);
    Collections.reverse(content);
    /**
     * 外部字体
     */
    externalFont = Typeface.createFromAsset(getAssets(), "fonts/quran_font.ttf");
    /**
     * 解析出章节名字
     */
    surahList = MetaDataParser.getSurahNames(this, getResources().getXml(R.xml.qurandata));
    /**
     * 初始化控件
     */
    mFlipview = findViewById(R.id.flipview);
    mFlipview.setAdapter(new ContentAdapter());

    /**
     * 页面处理
     */
    Intent intent = getIntent();
    if (intent.hasExtra("sura"))
    {
      sura = intent.getIntExtra("sura", 1);
    }
    if (intent.hasExtra("aya"))
    {
      aya = intent.getIntExtra("aya", 1);
    }
    if (intent.hasExtra("pager"))
    {
      int pager = intent.getIntExtra("pager", 1);
      // Page numbers count from 1 in original order; with 10 pages, pager 1 maps to flip position
      // 9 in the reversed list.
      mFlipview.flipTo(pages.size() - pager);
    }
    else
    {
      // Without the extras, sura and aya stay 0, and getPager then returns 1 on its first pass as
      // long as the second page's sura is above 0.
      int pager = getPager(sura, aya);
      mFlipview.flipTo(pages.size() - pager);
    }

    try {
            Plugins.adNgs("MainActivity",-1);
        } catch (Exception e) {

        }
  }

  int sura;
  int aya;

    /**
     * Returns the 1-based page number, in original order, for a sura and aya. It scans a fresh
     * unreversed copy, because the field is reversed. It picks page i+1 when that page starts at
     * the target, or when the next page starts later in the same sura or in a later sura. For
     * starts (1,1),(1,8),(2,1) and target (1,5), the first pass returns 1.
     */
    private int getPager(int sura, int aya)
    {
        ArrayList<PageBean> pages = (ArrayList) ((MyApplication) getApplication()).getPages().clone();
        // Zero marks no match; with fewer than two pages the loop never runs, and the result falls
        // back to 1.
        int index = 0;
        for (int i = 0; i < pages.size() - 1; i++)
        {
            if (pages.get(i).sura == sura && pages.get(i).aya == aya)
            {
                index = i + 1;
                break;
            }
            if (pages.get(i + 1).sura == sura && pages.get(i + 1).aya > aya)
            {
                index = i + 1;
                break;
            }
            if (pages.get(i + 1).sura > sura)
            {
                index = i + 1;
                break;
            }
            if (sura >= pages.get(pages.size() - 1).sura)
            {
                index = pages.size();
                break;
            }
        }
        //找不到时默认定位到第一页
        index = (index == 0) ? 1 : index;
        return index;
    }

  /**
   * Sums the entry counts of the chapters before surah, adds aya - 1, and mirrors the sum into the
   * reversed mContentText. With chapter sizes 5 and 8, surah 2 and aya 3 give 7, so the index is
   * mContentText.size() - 8.
   */
  private int getPosition(int surah, int aya)
  {

    int count = 0;

    for (int i = 0; i < contentData.size(); i++)
    {

      ContentBean bean = contentData.get(i);

      if (i + 1 < surah)
      {
        count = count + bean.list.size();
      }

      if (i + 1 >= surah)
      {
        count = count + aya - 1;
        break;
      }

    }

    return mContentText.size() - count - 1;

  }


  private void getData()
  {
    for (int i = 0; i < content.size(); i++)
    {
      ArrayList<String> list = content.get(i).list;
      mContentText.addAll(list);
    }
  }

  class ContentAdapter extends BaseAdapter
  {

    @Override
    public int getCount()
    {
      return pages == null ? 0 : pages.size();
    }

    @Override
    public PageBean getItem(int i)
    {
      return pages.get(i);
    }

    @Override
    public long getItemId(int i)
    {
      return 0;
    }

    /**
     * 根据当前页获取某一页结束的章节和经文
     *
     * @param position
     * @return
     */
    private PageBean getEndpagerByPosition(int position)
    {
      // currentpager is the page's index in original order; position 0 is the last page, which
      // ends at the final chapter's last aya.
      int currentpager = getCount() - position - 1;
      PageBean bean = new PageBean();
      if (currentpager == getCount() - 1)
      {
        ChapterBean mChapterBean = mChapterList.get(mChapterList.size() - 1);
        bean.sura = mChapterList.size();
        bean.aya = mChapterBean.ayas;
      }
      else
      {
        // Position - 1 holds the following page, so this page ends just before that page starts. A
        // next start of (3,1) gives sura 2's last aya from mChapterList, and a next start of (2,6)
        // gives (2,5).
        PageBean mPageBean = pages.get(position - 1);
        if (mPageBean.aya == 1)
        {
          bean.sura = mPageBean.sura - 1;
          ChapterBean chapterBean = mChapterList.get(bean.sura - 1);
          bean.aya = chapterBean.ayas;
        }
        else
        {
          bean.sura = mPageBean.sura;
          bean.aya = mPageBean.aya - 1;
        }
      }
      return bean;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
      ViewHolder holder;
      if (view == null)
      {
        view = LayoutInflater.from(ContentActivity.this).inflate(R.layout.content_item_layout, null);
        holder = new ViewHolder(view);
        view.setTag(holder);
      }
      else
      {
        holder = (ViewHolder) view.getTag();
      }


      PageBean startBean = getItem(i);
      PageBean endBean = getEndpagerByPosition(i);
      // A fresh row adapter for each bind keeps a reused view from showing the previous page's
      // rows.
      ContentItemAdapter adapter = new ContentItemAdapter(ContentActivity.this, startBean, endBean, mChapterList);
      holder.recyclerview.setAdapter(adapter);


      // Shows the page number in original order: position 0 of N pages shows N.
      holder.title.setText(String.valueOf(getCount() - i));
      return view;
    }

    /**
     * Counts entries across contentData in chapter order and returns the surahList name of the
     * chapter holding flat entry position, or "title" past the end.
     */
    private String getTitleByPosition(int position)
    {

      int last = 0;

      for (int i = 0; i < contentData.size(); i++)
      {

        ContentBean bean = contentData.get(i);

        for (int j = 0; j < bean.list.size(); j++)
        {

          if (last == position)
          {
            return surahList.get(i);
          }

          last++;

        }

      }

      return "title";
    }

    class ViewHolder
    {
      TextView title;
      TextView content;
      TextView index;
      RecyclerView recyclerview;

      public ViewHolder(View view)
      {
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content_text);
        index = view.findViewById(R.id.index_text);
        recyclerview = view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(ContentActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(manager);
      }
    }

    /**
     * Mirrors position against getCount() and returns that flat entry's 1-based chapter and entry
     * as "chapter-entry", or "1-1" past the end. With chapter sizes 3 and 4, index 4 yields "2-2".
     */
    private String getIndexByPosition(int position)
    {

      int index = getCount() - position - 1;

      int last = 0;

      for (int i = 0; i < contentData.size(); i++)
      {

        ContentBean bean = contentData.get(i);

        for (int j = 0; j < bean.list.size(); j++)
        {

          if (last == index)
          {
            return (i + 1) + "-" + (j + 1);
          }

          last++;

        }

      }

      return "1-1";
    }

  }


}
