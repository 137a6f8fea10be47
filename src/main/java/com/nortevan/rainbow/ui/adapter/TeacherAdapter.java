/*
 * Backs a letter-indexed teacher list. Each bound item is flagged to show its letter header only
 * when its letterIndex differs from the item above. A sorted set of letters, collected on full
 * data changes, lets an index bar list the sections and jump to the first teacher of a letter.
 */
package com.nortevan.rainbow.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.nortevan.rainbow.base.ItemHolder;
import com.nortevan.rainbow.base.MBaseAdapter;
import com.nortevan.rainbow.model.Teacher;
import com.nortevan.rainbow.ui.holder.TeacherItemHolder;

import java.util.Set;
import java.util.TreeSet;

public class TeacherAdapter extends MBaseAdapter<Teacher> {
    public TeacherAdapter() {
    }

    public TeacherAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ItemHolder<Teacher> createItem(int type) {
        // The holder gets true when the adapter was built without a RecyclerView.
        return new TeacherItemHolder(mRecyclerView == null);
    }

    @Nullable
    @Override
    public Teacher getData(int position) {
        Teacher teacher = null;
        if (position >= 0 && mDatas.size() > position) {
            teacher = mDatas.get(position);
            // getData writes isShowLetter onto the model object itself; for example, letters A, A,
            // B yield true, false, true.
            if (position == 0) {
                teacher.isShowLetter = true;
            } else {
                // Show the letter only where it differs from the previous item's letter
                Teacher lastTeacher = mDatas.get(position - 1);
                teacher.isShowLetter = !TextUtils.equals(teacher.letterIndex, lastTeacher.letterIndex);
            }
        }
        return teacher;
    }

    protected Set<String> mSections;

    @Override
    protected void init() {
        super.init();
        // The TreeSet keeps letters sorted and drops duplicates. Only full onChanged notifications
        // add to it, and nothing here removes entries.
        mSections = new TreeSet<>();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (Teacher teacher : mDatas) {
                    if (teacher != null && teacher.letterIndex != null) {
                        mSections.add(teacher.letterIndex);
                    }
                }
            }
        });
    }

    public String[] getSections() {
        return mSections.toArray(new String[mSections.size()]);
    }

    public int getPositionForSection(String section) {
        if (section == null) {
            return -1;
        }
        // A linear scan returns the first matching index, so with letters A, A, B, asking for B
        // gives 2; null or an absent letter gives -1.
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(section, mDatas.get(i).letterIndex)) {
                return i;
            }
        }
        return -1;
    }
}
