package com.google.android.material.datepicker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A binding shared by three screens; a tells which one (2 location, 3 location search, 1 festival details) and b to i hold that screen's views in constructor order.
 */
public final class c_2 {

    public final Object b;

    public final Object c;

    public final Object d;

    public final ProgressBar progressBar;

    public final Object e;

    public final Object f;

    public final RecyclerView recyclerView;

    public final Object g;

    public final Object h;

    public final Object i;

    public final int a;

    public final Object searchEditText;

    public final Object searchInput;

    public final ImageView clearIcon;

    public final Object viewPager;

    public c_2(ConstraintLayout b, ImageView c, ProgressBar d, LinearLayout e, RecyclerView f, ImageView g, TextView h, ConstraintLayout i, int a) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.progressBar = d;
        this.e = e;
        this.f = f;
        this.recyclerView = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.a = a;
        this.searchEditText = null;
        this.searchInput = null;
        this.clearIcon = null;
        this.viewPager = null;
    }

    public c_2(ConstraintLayout b, EditText c, ProgressBar d, ImageView e, ImageView f, LinearLayout g, RecyclerView h, ConstraintLayout i, int a) {
        this.b = b;
        this.c = c;
        this.searchEditText = c;
        this.searchInput = c;
        this.d = d;
        this.progressBar = d;
        this.e = e;
        this.f = f;
        this.clearIcon = f;
        this.g = g;
        this.h = h;
        this.recyclerView = h;
        this.i = i;
        this.a = a;
        this.viewPager = null;
    }

    public c_2(ConstraintLayout b, ImageView c, ImageView d, CardView e, TextView f, ConstraintLayout g, TextView h, ViewPager2 i, int a) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.viewPager = i;
        this.a = a;
        this.progressBar = null;
        this.recyclerView = null;
        this.searchEditText = null;
        this.searchInput = null;
        this.clearIcon = null;
    }

    public View a() {
        return (View) b;
    }
}
