/*
 * Binds the seven view fields of a CoursePacketItemHolder by id and wires its clicks. The packet
 * image and the two buttons each get a debounced listener that passes the clicked view to the
 * holder's single onViewClicked, which tells them apart by view id. The title, introduction, price
 * and button row are bound as fields only. unbind nulls all seven fields but leaves the listeners
 * on the views.
 */
package com.nortevan.rainbow.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevan.rainbow.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CoursePacketItemHolder$$ViewBinder<T extends CoursePacketItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from source and names the field in the message;
    // castView also fails when the view's class does not match the field type, e.g. if btn_jd were
    // not a Button.
    view = finder.findRequiredView(source, R.id.packet_image, "field 'packetImage' and method 'onViewClicked'");
    target.packetImage = finder.castView(view, R.id.packet_image, "field 'packetImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so the holder can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.packet_title, "field 'packetTitle'");
    target.packetTitle = finder.castView(view, R.id.packet_title, "field 'packetTitle'");
    view = finder.findRequiredView(source, R.id.packet_introduction, "field 'packetIntroduction'");
    target.packetIntroduction = finder.castView(view, R.id.packet_introduction, "field 'packetIntroduction'");
    view = finder.findRequiredView(source, R.id.packet_price, "field 'packetPrice'");
    target.packetPrice = finder.castView(view, R.id.packet_price, "field 'packetPrice'");
    // Same debounced listener pattern as the image; all three clickable views call the same target
    // method.
    view = finder.findRequiredView(source, R.id.btn_jd, "field 'btnJd' and method 'onViewClicked'");
    target.btnJd = finder.castView(view, R.id.btn_jd, "field 'btnJd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lj, "field 'btnLj' and method 'onViewClicked'");
    target.btnLj = finder.castView(view, R.id.btn_lj, "field 'btnLj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
    // layoutBtn gets no listener; the holder only toggles its visibility.
    target.layoutBtn = finder.castView(view, R.id.layout_btn, "field 'layoutBtn'");
  }

  @Override
  public void unbind(T target) {
    // Listeners attached in bind stay on the three clickable views after these fields are nulled.
    target.packetImage = null;
    target.packetTitle = null;
    target.packetIntroduction = null;
    target.packetPrice = null;
    target.btnJd = null;
    target.btnLj = null;
    target.layoutBtn = null;
  }
}
