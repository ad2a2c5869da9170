/*
 * Lists one row per product experience; each row holds a nested pager that
 * ExperienceViewHolder.initPager builds from the entry, its stored position and the whole list.
 * Each row also shows a product(num) title and an all button that opens MoreExperienceActivity for
 * that entry. The outer RecyclerView is handed to each nested pager through setmFather.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.MoreExperienceActivity;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.holder.ExperienceViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExperienceListAdapter extends RecyclerView.Adapter<ExperienceViewHolder> {
    public LinkedList<Integer> indexs = new LinkedList<Integer>();
    private LayoutInflater mLayoutInflater;

    Context mContext;
    List<Experience> experiences = new ArrayList<Experience>();
    private BaseFragment baseFragment;

    public ExperienceListAdapter(Context context, List<Experience> experiences, BaseFragment baseFragment, RecyclerView recyclerView) {
        this.experiences = experiences;
        // The outer view is kept so that each nested pager can be linked to it in
        // onBindViewHolder.
        this.mRecyclerView = recyclerView;
        this.mContext = context;
        this.baseFragment = baseFragment;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = mLayoutInflater.inflate(R.layout.main_tab_item_experience, viewGroup, false);
        // Every holder receives this adapter, the shared inflater and the fragment.
        return new ExperienceViewHolder(convertView, mContext, ExperienceListAdapter.this, mLayoutInflater, baseFragment);
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder experienceViewHolder, final int i) {
        experienceViewHolder.initPager(i, experiences.get(i), experiences.get(i).position, experiences);
        experienceViewHolder.mRecyclerViewPager.setmFather(mRecyclerView);
        // For a product X with num 7, the title reads X(7).
        experienceViewHolder.experienceTitle.setText(experiences.get(i).product + "(" + experiences.get(i).num + ")");

        //如果体验数量为1
        if (experiences.get(i).num != 1) {
            experienceViewHolder.all.setVisibility(View.VISIBLE);
        } else {
            experienceViewHolder.all.setVisibility(View.GONE);
        }

        // The listener captures i at bind time; if the list changes without a rebind, a click
        // opens whichever entry is then at that index.
        experienceViewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更多体验
                Intent intent = new Intent(mContext, MoreExperienceActivity.class);
                intent.putExtra("experience", experiences.get(i));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the position, not the entry.
        return position;
    }

    @Override
    public int getItemCount() {
        // size() is never negative, so this returns size() unchanged.
        return experiences.size() <= 0 ? 0 : experiences.size();
    }

    private RecyclerView mRecyclerView;


}
