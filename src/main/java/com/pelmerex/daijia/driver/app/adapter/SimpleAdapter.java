/*
 * Binds NewOrderResponse records to item_order_in_main rows and shows the start place, name and
 * reservation time through MyViewHolder. It defines OnItemClickListener, which MyOrderAdapter also
 * uses, and reports each click with the row's layout position at the moment of the tap. add
 * inserts into the shared list and notifies only that one row.
 */
package com.pelmerex.daijia.driver.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;

import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<NewOrderResponse> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener clickListener;

    /**
     * Callback for row taps, where position is the layout position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


    public SimpleAdapter(Context ctx, List<NewOrderResponse> datas) {
        this.mContext = ctx;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_in_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        NewOrderResponse mResponse = mDatas.get(position);
        holder.address.setText(mResponse.getStartPlace());
        holder.name.setText(mResponse.getName());
        holder.date.setText(mResponse.getReservationTime());
        if (clickListener != null) {
            // 为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * pos must lie between 0 and the list size inclusive, or List.add throws
     * IndexOutOfBoundsException; for example pos 0 puts the new order at the top.
     */
    public void add(int pos, NewOrderResponse data) {
        mDatas.add(pos, data);
        notifyItemInserted(pos);
    }

}
