/*
 * Splits text on single spaces and keeps, in order, each token that java.net.URL accepts; FIRST
 * mode stops after the first match, ALL collects every one.
 */
package vng.com.gtsdk.linkpreview;

import java.net.URL;
import java.util.ArrayList;

public class SearchUrls {

    public static final int ALL = 0;
    public static final int FIRST = 1;

    public static ArrayList<String> matches(String strUrls) {
        return matches(strUrls, ALL);
    }

    public static ArrayList<String> matches(String strUrls, int mode) {
        ArrayList<String> listUrls = new ArrayList<>();

        String arrayUrl[] = strUrls.split(" ");

        for (String i : arrayUrl) {
            try {
                URL url = new URL(i);
                listUrls.add(url.toString());
            } catch (Exception e) {
                // not a URL, skip it
            }
            // With FIRST, the loop breaks as soon as one URL has been found, so the list holds at
            // most one entry.
            if (mode == FIRST && listUrls.size() > 0)
                break;
        }
        return listUrls;
    }
}
