/*
 * Shows the income details layout under its own title and closes on the back action; it declares a
 * ListView field for the details but fills nothing itself.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.pelmerex.daijia.driver.R;

public class IncomeDetailsActivity extends BeanActivity {
    @Bind(R.id.show_details_in_income_details)
    ListView showDetailsInIncomeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_income_details);
    }

    @Override
    String setTitle() {
        return "收入明细";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }
}
