/*
 * Pages through a list of picture strings, creating one PictureSlideFragment per page from the
 * string at that position.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nortevan.rainbow.ui.fragment.PictureSlideFragment;

import java.util.ArrayList;

public class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> picLists;

    public PictureSlidePagerAdapter(FragmentManager fm, ArrayList<String> picLists) {
        super(fm);
        this.picLists = picLists;
    }

    @Override
    public Fragment getItem(int position) {
        return PictureSlideFragment.newInstance(picLists.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never called against it.
        return picLists == null ? 0 : picLists.size();
    }
}
