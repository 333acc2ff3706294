/*
 * Small working replacement for the support library's LinearLayoutManager (see RecyclerView
 * here): the stand-in RecyclerView always lays its rows out in one vertical column.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Does no layout itself, unlike the library class.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
