/*
 * Handles the moment product form: loadProduct fetches a product by id for display, submitProduct
 * sends the form fields to addOrEditProduct, and upload sends one multipart file part. Each call
 * runs on the IO scheduler and reports on the main thread to MomentProductView, and each callback
 * calls view.showEmpty() before looking at the response. Status 0 is success, 101 calls
 * showRefreshing, and any other status or request failure shows an ApiException text. upload hands
 * the server's returned data to showSuccess.
 */
package com.torsanor.yyushejiao.presenter.moment;

import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.model.auction.product.ProductVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.moment.MomentProductView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Title: 朋友圈商品
 */
public class ProductPresenter extends BasePresenter<MomentProductView> {

    public ProductPresenter(Context context, MomentProductView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 获取
     */
    public void loadProduct(String token,String productId){
        view.showLoading();

        ApiClient.getService().queryProductById(token, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductVo>() {
                    @Override
                    public void accept(@NonNull ProductVo productVo) throws Exception {
                        view.showEmpty();
                        // With status 0 the data is passed on even when null, so showProductDetail
                        // must accept a null product.
                        if (productVo.status == 0) {
                            view.showProductDetail(productVo.getData());
                        } else if (productVo.status == 101) {
                            view.showRefreshing();
                        } else {
                            // Any status other than 0 and 101 is converted by ApiException using
                            // the status code and the server's error text.
                            view.showError(new ApiException(productVo.status, productVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmpty();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * 提交
     */
    public void submitProduct(String token,Map<String,String> paramMap){
        view.showLoading();

        // Whether this adds or edits is decided by the server from paramMap; the presenter sends
        // the map without checking its contents.
        ApiClient.getService().addOrEditProduct(token, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.showEmpty();
                        if (baseVo.status == 0) {
                            // Success only shows the submitted text; nothing here closes the
                            // screen or reloads the product.
                            view.showError("提交成功");
                        } else if (baseVo.status == 101) {
                            view.showRefreshing();
                        } else {
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmpty();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * 上传
     */
    public void upload(MultipartBody.Part part){
        view.hideLoading();

        // The part is built by the caller; this method sends it alone, without a token.
        ApiClient.getService().uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadVo>() {
                    @Override
                    public void accept(@NonNull UploadVo uploadVo) throws Exception {
                        view.showEmpty();
                        // On status 0 the success text is shown first, then the returned data goes
                        // to showSuccess for the view to use.
                        if (uploadVo.status == 0) {
                            view.showError("上传成功");
                            view.showSuccess(uploadVo.getData());
                        } else if (uploadVo.status == 101) {
                            view.showRefreshing();
                        } else {
                            view.showError(new ApiException(uploadVo.status, uploadVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmpty();
                        throwable.printStackTrace();
                        // Upload failures such as a dropped connection end here, with ApiException
                        // supplying the text.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }
}
