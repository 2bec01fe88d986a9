/*
 * Feeds a RecyclerView with job history cards plus an optional loading row at the end. The loading
 * row is an empty JobHistory appended to the same list while a flag is set. getItemViewType
 * reports LOADING for the last position only while that flag is on, so onCreateViewHolder inflates
 * the progress layout there and a job card everywhere else. addLoadingFooter and
 * removeLoadingFooter set or clear the flag and append or drop the last entry. Each change to the
 * list sends a matching insert or remove notification.
 */
package com.sytanex.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytanex.driver.R;
import com.sytanex.models.JobHistory;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public List<JobHistory> getList() {
        return list;
    }

    public void setList(List<JobHistory> list) {
        this.list = list;
    }

    private Context context;
    List<JobHistory> list;
    /**
     * True while the last list entry is the loading placeholder; this flag decides the view type
     * of the final position.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, and getItemViewType returns
        // just these two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.job_history_card, parent, false);
        viewHolder = new JobHistoryVH(v1);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched for every position, including the placeholder, which is an empty
        // JobHistory that the LOADING case leaves unbound.
        JobHistory Item = list.get(position);
        Log.e("uuuyuyu",""+Item);

        Drawable drawable;
        switch (getItemViewType(position)) {
            case ITEM:
                JobHistoryVH jobHistoryVH = (JobHistoryVH) holder;
                jobHistoryVH.date_time.setText(Item.created_at);
                jobHistoryVH.picked_location.setText(Item.pickup_location);
                jobHistoryVH.dropped_location.setText(Item.drop_location);
                jobHistoryVH.totalKms_txt.setText(Item.order_distance);
                jobHistoryVH.totalmin_txt.setText(Item.duration);
                jobHistoryVH.totalcost_txt.setText(Item.price);


                // status "3" marks a cancelled job
                String status=Item.order_status;
                if("3".equals(status)){
                    jobHistoryVH.cancelTV.setVisibility(View.VISIBLE);
                    jobHistoryVH.bottom_layout.setVisibility(View.INVISIBLE);
                    }else{
                    jobHistoryVH.cancelTV.setVisibility(View.INVISIBLE);
                    jobHistoryVH.bottom_layout.setVisibility(View.VISIBLE);
                }


                // Puts the clock icon to the left of the date text on each bind.
                drawable= AppCompatResources.getDrawable(jobHistoryVH.date_time.getContext(),
                        R.drawable.ic_access_time_black_24dp);
                jobHistoryVH.date_time.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                break;

            case LOADING:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Reports zero when setList was given null.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three entries and the footer added, position 2 is LOADING and positions 0
        // and 1 are ITEM. With the flag off, all three are ITEM.
        return (position == list.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(JobHistory Item) {
        list.add(Item);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Adds entries one at a time, so each insert gets its own notifyItemInserted at the index that
     * is last at that moment.
     */
    public void addAll(List<JobHistory> jobHistoryList) {
        for (JobHistory Item : jobHistoryList) {
            add(Item);
        }
    }

    /**
     * indexOf finds the first entry equal to res. If nothing matches, the list is unchanged and no
     * notification is sent.
     */
    public void remove(JobHistory res) {
        int position = list.indexOf(res);
        if (position > -1) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the flag first, then removes index 0 until the list is empty, sending one removal
     * notification per entry.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The flag is set before the add, so the new last position reports LOADING when it is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new JobHistory());
    }

    /**
     * Clears the flag and removes the last entry, whatever it is. On an empty list, getItem(-1)
     * throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = list.size() - 1;
        JobHistory Item = getItem(position);

        if (Item != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public JobHistory getItem(int position) {
        return list.get(position);
    }

    /**
     * Holds a card's views, looked up once each time a card is inflated.
     */
    public class JobHistoryVH extends RecyclerView.ViewHolder {
        protected TextView date_time,cancelTV;
        protected TextView picked_location;
        protected TextView dropped_location;
        protected TextView totalKms_txt,totalmin_txt,totalcost_txt;
        LinearLayout bottom_layout;
        public JobHistoryVH(View itemView) {
            super(itemView);
            date_time = itemView.findViewById(R.id.date_time);
            picked_location = itemView.findViewById(R.id.picked_location);
            dropped_location = itemView.findViewById(R.id.dropped_location);
            totalKms_txt = itemView.findViewById(R.id.totalKms_txt);
            totalmin_txt = itemView.findViewById(R.id.totalmin_txt);
            totalcost_txt = itemView.findViewById(R.id.totalcost_txt);

            cancelTV = itemView.findViewById(R.id.adp_cancel_tv);
            bottom_layout = itemView.findViewById(R.id.adp_time_l);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


}
