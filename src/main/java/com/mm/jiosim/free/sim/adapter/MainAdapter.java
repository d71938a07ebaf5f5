/*
 * Feeds a list of UserDetails records into a RecyclerView, one card per record, showing the
 * requested number, expiry date and phone number. The adapter keeps the caller's list reference
 * and reads it again on every bind, and it treats a null list as empty. Each card is inflated once
 * per holder, and the holder looks up its three text views at that point, so binding only sets
 * text.
 */
package com.mm.jiosim.free.sim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.jiosim.free.sim.R;
import com.mm.jiosim.free.sim.model.UserDetails;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private List<UserDetails> userDetailsList;
    private LayoutInflater inflater;
    Context mContext;


    public MainAdapter(Context context, List<UserDetails> userDetailsList) {
        mContext = context;
        this.userDetailsList = userDetailsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.main_cardview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserDetails userDetails = userDetailsList.get(position);

        holder.choicenum.setText(userDetails.getJio_req_num());
        holder.expirydate.setText(userDetails.getJio_exp_date());
        holder.mobilenum.setText(userDetails.getPhone());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind is ever requested for it.
        return (userDetailsList == null) ? 0 : userDetailsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mobilenum, choicenum, expirydate;

        public ViewHolder(View itemView) {
            super(itemView);
            mobilenum = (TextView) itemView.findViewById(R.id.mobile_num);
            choicenum = (TextView) itemView.findViewById(R.id.req_num);
            expirydate = (TextView) itemView.findViewById(R.id.expiry_date);

        }
    }


}
