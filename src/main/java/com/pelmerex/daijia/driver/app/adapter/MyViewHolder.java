/*
 * Caches the name, start-address and date text views of one main-list order row, looking each up
 * once per inflated row so that SimpleAdapter's binds skip repeated lookups.
 */
package com.pelmerex.daijia.driver.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmerex.daijia.driver.R;

class MyViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView address;
    TextView date;
    public MyViewHolder(View itemView) {
        super(itemView);
        name = (TextView)itemView.findViewById(R.id.name_in_item_main);
        address = (TextView)itemView.findViewById(R.id.start_address_in_item_order);
        date = (TextView)itemView.findViewById(R.id.date_in_item_main);
    }
}
