/*
 * Holds the six text views of one item_settlement_order2 row, each found once by id when the
 * holder is built. Getters expose them so that MyOrderAdapter can fill the name, date, places,
 * status and amount on every bind without looking the views up again.
 */
package com.pelmerex.daijia.driver.app.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmerex.daijia.driver.R;

public class MyOrderHolder extends RecyclerView.ViewHolder{

    private TextView name; //乘客名
    private TextView date; //预约日期
    private TextView startPlace; //开始地
    private TextView endPlace; //终点
    private TextView status; //订单状态
    private TextView money; //费用

    /**
     * Each lookup casts to TextView, so the row layout must declare all six ids as TextView or a
     * subclass of it, or the cast throws ClassCastException.
     */
    public MyOrderHolder(View itemView) {
        super(itemView);
        name = (TextView)itemView.findViewById(R.id.custom_name_in_item_settlement);
        date = (TextView)itemView.findViewById(R.id.date_in_item_settlement);
        startPlace = (TextView)itemView.findViewById(R.id.start_address_in_item_settlement);
        endPlace = (TextView)itemView.findViewById(R.id.landing_in_item_settlement);
        status = (TextView)itemView.findViewById(R.id.status_in_item_settlement);
        money = (TextView)itemView.findViewById(R.id.money_in_item_settlement);
    }

    public TextView getName() {
        return name;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getStartPlace() {
        return startPlace;
    }

    public TextView getEndPlace() {
        return endPlace;
    }

    public TextView getStatus() {
        return status;
    }

    public TextView getMoney() {
        return money;
    }

}
