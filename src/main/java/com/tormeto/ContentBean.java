/*
 * Holds one chapter's name and its list of text entries, where entry j is aya j + 1.
 */
package com.tormeto;

import java.util.ArrayList;

public class ContentBean {
	public String name;
	public ArrayList<String> list;
}
