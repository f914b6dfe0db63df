/*
 * Sets activity_order_dtl as its content view when created and does nothing else; no data is
 * loaded or bound.
 */
package com.torsanor.yyushejiao.ui.activity.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsanor.yyushejiao.R;

public class OrderDtlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dtl);
    }
}
