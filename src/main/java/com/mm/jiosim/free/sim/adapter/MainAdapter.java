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
    private List<UserDetails> missingDatas;
    private LayoutInflater inflater;
    Context mContext;


    public MainAdapter(Context context, List<UserDetails> missingDatas) {
        mContext = context;
        this.missingDatas = missingDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_cardview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserDetails currentPost = missingDatas.get(position);

        holder.choicenum.setText(currentPost.getJio_req_num());
        holder.expirydate.setText(currentPost.getJio_exp_date());
        holder.mobilenum.setText(currentPost.getPhone());
    }

    @Override
    public int getItemCount() {
        return (missingDatas == null) ? 0 : missingDatas.size();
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
