/*
 * Binds a list of MyOrder records to RecyclerView rows built from the item_settlement_order2
 * layout, and uses MyOrderHolder to reach each row's text views. onBindViewHolder fills the
 * customer name, with a title chosen from the sex code, then the date, the start and end places, a
 * colored status label from getStatus, and an amount shown only for statuses 6 and 8. The adapter
 * works directly on the caller's list, so getItemCount and binding follow that list once a change
 * is notified. A click listener set before rows bind reports each row's current layout position.
 */
package com.pelmerex.daijia.driver.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.adapter.holder.MyOrderHolder;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.utils.StringUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderHolder> {

    /**
     * Caller's list, used directly as the backing data and read by position on every bind.
     */
    private List<MyOrder> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Reuses SimpleAdapter's listener type; while it is null, rows get no click handler.
     */
    private SimpleAdapter.OnItemClickListener clickListener;

    public MyOrderAdapter(Context mContext, List<MyOrder> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_settlement_order2, parent, false);
        return new MyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyOrderHolder holder, int position) {
        MyOrder order = mDatas.get(position);
        // The sex code picks the suffix: null gives the bare name, "1" appends 先生 (Mr.), and any
        // other value, including an empty string, appends 女士 (Ms.).
        if (order.getSex()==null){
            holder.getName().setText(order.getCusName());
        }else if (order.getSex().equals("1")) {
            holder.getName().setText(order.getCusName() + "先生");
        } else {
            holder.getName().setText(order.getCusName() + "女士");
        }
        // Empty fields clear the recycled view's previous text.
        if (!StringUtils.isEmpty(order.getReservationTime()))
            holder.getDate().setText(order.getReservationTime());
        else
            holder.getDate().setText("");
        if (!StringUtils.isEmpty(order.getStartPlace()))
            holder.getStartPlace().setText(order.getStartPlace());
        else
            holder.getStartPlace().setText("");

        // Driving type "3" hides the destination view; any other non-empty type shows it and then
        // fills or clears its text.
        if (!StringUtils.isEmpty(order.getDrivingType())){
            if (order.getDrivingType().equals("3")){
                holder.getEndPlace().setVisibility(View.GONE);
            }else {
                holder.getEndPlace().setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(order.getDestination()))
                    holder.getEndPlace().setText(order.getDestination());
                else
                    holder.getEndPlace().setText("");
            }
        }

        // Status must be a numeric string here, because Integer.valueOf throws
        // NumberFormatException otherwise; for example "5" shows 服务中 in the main blue color.
        if (!StringUtils.isEmpty(order.getStatus()))
            getStatus(Integer.valueOf(order.getStatus()), holder.getStatus());
        // Only statuses "6" and "8" show an amount.
        if (order.getTotalAmount() != null && ("6".equals(order.getStatus()) || "8".equals(order.getStatus())))
            holder.getMoney().setText("¥" + order.getTotalAmount());
        else
            holder.getMoney().setText("");
        // 如果设置了回调，则设置点击事件
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move without a rebind.
                    int pos = holder.getLayoutPosition();
                    clickListener.onClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setClickListener(SimpleAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void add(int pos, MyOrder data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    //设置显示状态
    private void getStatus(int type, TextView status) {
        // Maps status codes 1 to 8 to labels. Codes 3 to 8 also set a color: main blue for 3 to 5,
        // the finish color for 6 and 8, and grey for 7. Codes 7 and 8 share the 已取消 (cancelled)
        // label and differ only in color, and codes outside 1 to 8 leave the view as it was.
        switch (type) {
            case 1:
                status.setText("未派单");
                break;
            case 2:
                status.setText("派单中");
                break;
            case 3:
                status.setText("待服务");
                status.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                break;
            case 4:
                status.setText("已到达");
                status.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                break;
            case 5:
                status.setText("服务中");
                status.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                break;
            case 6:
                status.setText("已完成");
                status.setTextColor(mContext.getResources().getColor(R.color.finish));
                break;
            case 7:
                status.setText("已取消");
                status.setTextColor(mContext.getResources().getColor(R.color.secondary_grey1));
                break;
            case 8:
                status.setText("已取消");
                status.setTextColor(mContext.getResources().getColor(R.color.finish));
                break;
            default:
                break;
        }
    }
}
