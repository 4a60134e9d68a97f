/*
 * Static fields shared across filter fragments: chain count, per-filter tags and combinator modes.
 */
package app.filter;

import java.util.ArrayList;

public class FilterState {

    public static boolean enabled = false;
    public static int filterCount;
    public static ArrayList<String> filterTags = new ArrayList<>();
    public static ArrayList<Integer> filterModes = new ArrayList<>();
}
