package com.nortevan.rainbow.ui.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.utils.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * The teacher's marked-up score pages of a reviewed work (WorkReview.studentOpernReviews, one
 * image address each), laid over the review video: a list of the pages, a tapped page shown
 * large, and a close button that hides the layer again.
 */
public class StaveFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_STAVES = "staves";

    private ArrayList<String> mStaves;
    private RecyclerView vStaveList;
    private ImageView vStaveLarge;
    private TextView vTitle;
    /**
     * Which page is shown large; -1 shows the list.
     */
    private int mShowingIndex = -1;

    public static StaveFragment getInstance(ArrayList<String> staves) {
        StaveFragment fragment = new StaveFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_STAVES, staves);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStaves = getArguments() == null ? null : getArguments().getStringArrayList(ARG_STAVES);
        if (mStaves == null) {
            mStaves = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stave, container, false);
        vTitle = (TextView) root.findViewById(R.id.tv_stave_title);
        vStaveList = (RecyclerView) root.findViewById(R.id.rv_stave);
        vStaveLarge = (ImageView) root.findViewById(R.id.iv_stave_large);
        root.findViewById(R.id.tv_stave_close).setOnClickListener(this);
        vStaveLarge.setOnClickListener(this);
        vStaveList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        vStaveList.setAdapter(new StaveAdapter());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }

    /**
     * Back to the list of pages; before the views exist this only picks what they will show.
     */
    public void showStaveList() {
        mShowingIndex = -1;
        updateViews();
    }

    private void showStave(int index) {
        mShowingIndex = index;
        updateViews();
    }

    private void updateViews() {
        if (vStaveList == null) {
            return;
        }
        boolean large = mShowingIndex >= 0 && mShowingIndex < mStaves.size();
        vStaveList.setVisibility(large ? View.GONE : View.VISIBLE);
        vStaveLarge.setVisibility(large ? View.VISIBLE : View.GONE);
        if (large) {
            vTitle.setText(String.format("曲谱点评 %d/%d", mShowingIndex + 1, mStaves.size()));
            ImageUtils.loadImage(this, mStaves.get(mShowingIndex), vStaveLarge);
        } else {
            vTitle.setText(mStaves.isEmpty() ? "本次习作没有曲谱" : "曲谱点评");
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_stave_close:
                // Hidden, not removed: the review controller shows this same layer again.
                getFragmentManager().beginTransaction().hide(this).commit();
                break;
            case R.id.iv_stave_large:
                showStaveList();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class StaveAdapter extends RecyclerView.Adapter<StaveAdapter.StaveHolder> {

        @Override
        public StaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int height = (int) (parent.getResources().getDisplayMetrics().density * 200);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = (int) (parent.getResources().getDisplayMetrics().density * 8);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
            return new StaveHolder(imageView);
        }

        @Override
        public void onBindViewHolder(final StaveHolder holder, int position) {
            ImageUtils.loadImage(StaveFragment.this, mStaves.get(position), holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    showStave(holder.getAdapterPosition());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStaves.size();
        }

        class StaveHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            StaveHolder(ImageView itemView) {
                super(itemView);
                image = itemView;
            }
        }
    }
}
