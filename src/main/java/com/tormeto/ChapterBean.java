/*
 * Holds one chapter's two names and its aya count, which is read as its last aya number.
 */
package com.tormeto;

public class ChapterBean {
	public String name;
	public String ename;
	public int ayas;
}
