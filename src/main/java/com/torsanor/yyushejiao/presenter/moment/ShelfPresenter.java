/*
 * Loads a user's profile, that user's moments and products, removes moments or products, and opens
 * detail or add screens through intents. Each network method passes the token to the shared API
 * service, runs the request on the io scheduler and handles the reply on the Android main thread
 * before it calls MomentListView. Replies follow one rule: status 0 carries data, 101 shows the
 * empty state, and other codes show an error built from the status and the server's error text.
 * Thrown failures print their stack trace and show the exception's description. Removals show
 * loading first and call showRefreshing on success, so the lists are not edited here.
 */
package com.torsanor.yyushejiao.presenter.moment;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.auction.AuctionVo;
import com.torsanor.yyushejiao.model.moment.MomentVo;
import com.torsanor.yyushejiao.model.settings.ProfileVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.auction.ProductDtlActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AddProductActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MomentDtlActivity;
import com.torsanor.yyushejiao.ui.view.moment.MomentListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ShelfPresenter extends BasePresenter<MomentListView> {

    /**
     * The context and view are stored by BasePresenter and reached below through its context and
     * view members.
     */
    public ShelfPresenter(Context mContext, MomentListView mView) {
        super(mContext, mView);
    }

    /**
     * No request is made here; each load runs only when its method is called.
     */
    @Override
    public void initialize() {
    }


    /**
     * Besides the id, this intent carries a boolean extra "shelf" set to true, which the other
     * intents in this file do not send.
     */
    public void openMomentDetail(String id) {
        Intent intent = new Intent(context, MomentDtlActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shelf", true);
        context.startActivity(intent);
    }

    /**
     * Opens ProductDtlActivity with the product id under the extra key "id".
     */
    public void openProductDetail(String id) {
        Intent intent = new Intent(context, ProductDtlActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The id is passed unchanged under "id"; this method adds nothing else to the intent.
     */
    public void openAddProduct(String id) {
        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * Neither consumer calls showLoading or hideLoading, so the profile load leaves the loading
     * indicator as it was.
     */
    public void loadProfile(final String token) {
        ApiClient.getService().getUserInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProfileVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull ProfileVo profileVo) throws Exception {
                if (profileVo.status == 0) {
                    // Status 0 with null data calls no view method.
                    if (profileVo.getData() != null) {
                        view.showProfile(profileVo.getData());
                    }
                } else if (profileVo.status == 101) {
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(profileVo.status, profileVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    /**
     * Uses the same status handling as loadProfile, but the request goes through queryUserDetail
     * for the given user. A successful reply redraws the profile.
     */
    public void loadUserDetail(String token, String userId) {
        // The token and userId go straight to queryUserDetail, and the reply lands in the same
        // showProfile used by loadProfile, so both requests can fill the same profile display.
        ApiClient.getService().queryUserDetail(token, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProfileVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull ProfileVo profileVo) throws Exception {
                if (profileVo.status == 0) {
                    if (profileVo.getData() != null) {
                        view.showProfile(profileVo.getData());
                    }
                } else if (profileVo.status == 101) {
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(profileVo.status, profileVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                // As in loadProfile, a failure only prints and reports; it does not touch loading
                // or the empty state.
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    /**
     * The params map goes to queryNewsByUser unchanged, so the caller chooses every request key.
     */
    public void loadMoments(String token, Map<String, String> params) {
        ApiClient.getService().queryNewsByUser(token, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MomentVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull MomentVo momentVo) throws Exception {
                // hideLoading runs on every reply, even though this method never calls showLoading
                // itself.
                view.hideLoading();
                if (momentVo.status == 0) {
                    // Three checks come first: the data object, its list, and a size above zero.
                    // If any of them fails, showMomentList is skipped. showEmpty is not called
                    // either, since it is tied to status 101 and not to an empty list.
                    if (momentVo.getData() != null && momentVo.getData().getList() != null && momentVo.getData().getList().size() > 0) {
                        view.showMomentList(momentVo.getData().getList());
                    }
                } else if (momentVo.status == 101) {
                    // A status of 101 is treated as the empty state rather than as an error, so no
                    // message is shown for it.
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(momentVo.status, momentVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    /**
     * This is built the same way as loadMoments, but products come from queryProductByUserId and
     * go to showAuctionList.
     */
    public void loadAuctions(String token, Map<String, String> params) {
        ApiClient.getService().queryProductByUserId(token, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AuctionVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull AuctionVo auctionVo) throws Exception {
                view.hideLoading();
                if (auctionVo.status == 0) {
                    // A null data object, a null list or an empty list skips showAuctionList. For
                    // example, status 0 with an empty list makes only the hideLoading call.
                    if (auctionVo.getData() != null && auctionVo.getData().getList() != null && auctionVo.getData().getList().size() > 0) {
                        view.showAuctionList(auctionVo.getData().getList());
                    }
                } else if (auctionVo.status == 101) {
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(auctionVo.status, auctionVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                // hideLoading comes before the error, so the indicator does not stay up after a
                // transport failure.
                view.hideLoading();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    public void deleteMoment(String token, String momentId) {
        // Loading is shown before the removal request. All three outcomes (success, server error
        // and failure) hide it again.
        view.showLoading();
        ApiClient.getService().removeMessage(token, momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                view.hideLoading();
                if (baseVo.status == 0) {
                    // Success only calls showRefreshing. The removed moment is not taken out of
                    // any list here.
                    view.showRefreshing();
                } else if (baseVo.status == 101) {
                    view.showEmpty();
                } else {
                    // Codes other than 0 and 101 keep the loading hidden and show the message
                    // built from the server's status and error.
                    view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    /**
     * Follows the same flow as deleteMoment. Loading surrounds the call, and status 0 triggers a
     * refresh so the list reflects the change.
     */
    public void removeProduct(String token, String productId) {
        view.showLoading();
        ApiClient.getService().removeProduct(token, productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                // hideLoading comes first on every reply, so the indicator from showLoading is
                // cleared before the status is checked.
                view.hideLoading();
                if (baseVo.status == 0) {
                    view.showRefreshing();
                } else if (baseVo.status == 101) {
                    // As with the list loads, status 101 after a removal maps to showEmpty instead
                    // of an error message.
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

}
