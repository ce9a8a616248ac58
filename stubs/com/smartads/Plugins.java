/*
 * A plain stand-in for the ad service's SDK: it shows no ad.
 */
package com.smartads;

public class Plugins {

    public static void adNgs(String activity, int position) {
    }
}
