/*
 * Gives an auction view one navigation step: opening the home screen and finishing the current
 * activity, so the context passed in must be an Activity.
 */
package com.torsanor.yyushejiao.presenter.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.view.auction.AuctionView;

/**
 * HomeRedirectPresenter
 *
 */

public class HomeRedirectPresenter extends BasePresenter<AuctionView> {
    public HomeRedirectPresenter(Context context, AuctionView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    public void openHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // Finishing after startActivity takes this screen off the back stack.
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
