package com.galronex.android.hellojobs.adapter;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * The jobs of a company page; rows and taps as in JobAdapter.
 */
public class CompanyAdapter extends JobAdapter {
    public CompanyAdapter(@Nullable List data) {
        super(data);
    }
}
