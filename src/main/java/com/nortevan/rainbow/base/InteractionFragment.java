package com.nortevan.rainbow.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

/**
 * A page hosted by a title activity: it reads the host's extras from mExtras and names its page
 * through getPageTitle, which becomes the host activity's title.
 */
public abstract class InteractionFragment extends BaseFragment<Object> {

    /**
     * The fragment's arguments, or the host intent's extras when it was given none; never null.
     */
    protected Bundle mExtras;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtras = getArguments();
        // onAttach runs before onCreate, so the activity is normally there. The intent's extras
        // are used only when no arguments were given.
        if (mExtras == null && getActivity() != null && getActivity().getIntent() != null) {
            mExtras = getActivity().getIntent().getExtras();
        }
        if (mExtras == null) {
            mExtras = new Bundle();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated, so a title set in init or after loading replaces this
        // one.
        String title = getPageTitle();
        if (!TextUtils.isEmpty(title) && getActivity() != null) {
            getActivity().setTitle(title);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected String getPageTitle() {
        return null;
    }
}
