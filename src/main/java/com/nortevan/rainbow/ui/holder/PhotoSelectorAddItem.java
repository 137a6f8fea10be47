package com.nortevan.rainbow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseItemHolder;
import com.nortevan.rainbow.event.PictureSelectedEvent;
import com.nortevan.rainbow.ui.adapter.PhotosSelectorAdapter;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The trailing "add" cell of the photo grid: picks photos from the gallery, as many as the grid
 * still has room for, and posts them as a PictureSelectedEvent for the screen that owns the grid.
 */
public class PhotoSelectorAddItem extends BaseItemHolder<PhotoInfo> {

    private static final int REQUEST_CODE_GALLERY = 1001;

    @Override
    public int getLayoutResId() {
        return R.layout.item_photo_selector_add;
    }

    @Override
    public void setViews() {
        getView(R.id.tv_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                pickPhotos();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The add cell has no data of its own.
     */
    @Override
    public void handleData(PhotoInfo photoInfo, int position) {
    }

    private void pickPhotos() {
        int room = PhotosSelectorAdapter.MAX_PHOTO_NUM - selectedCount();
        if (room <= 0) {
            ToastUtils.showToast("最多选择%d张图片", PhotosSelectorAdapter.MAX_PHOTO_NUM);
            return;
        }
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, room, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (reqeustCode == REQUEST_CODE_GALLERY && resultList != null && !resultList.isEmpty()) {
                    EventBus.getDefault().post(new PictureSelectedEvent(resultList));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                if (requestCode == REQUEST_CODE_GALLERY) {
                    ToastUtils.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * The photos already in the grid this cell sits in.
     */
    private int selectedCount() {
        ViewParent parent = root.getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
            if (adapter instanceof PhotosSelectorAdapter) {
                return ((PhotosSelectorAdapter) adapter).getDatas().size();
            }
        }
        return 0;
    }
}
