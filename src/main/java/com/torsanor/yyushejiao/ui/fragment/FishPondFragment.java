/*
 * Shows the signed-in user's fish pond. It loads the pool from the server with the token kept in
 * preferences and draws one animated fish per pool entry. A timer then posts to a handler every
 * 3.5 s, and the handler swims each fish to a random point. A side panel holds the collect, feed
 * and friends buttons; it hides after 8 s, and while it is hidden a tap on the pond brings it
 * back. The root view is built once and reused, while the token is read again on every start and
 * resume.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fish.FishPoolData;
import com.torsanor.yyushejiao.model.fish.FragData;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiService;
import com.torsanor.yyushejiao.ui.activity.fish.FishFriendActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.fish.FishDrawable;
import com.torsanor.yyushejiao.utils.fish.FishDrawableView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The view is cached in rootView and reattached, so views and listeners outlive the fragment's
 * view being destroyed and survive until the fragment itself is destroyed.
 */
public class FishPondFragment extends Fragment implements View.OnClickListener {

	private String token;
	private FishDrawableView fishPond;
	private ImageView collectButton, friendButton, feedButton, photoView;
	private TextView spCountView, feedCountView;
	private LinearLayout rightLinear;
	private static String TAG = "c";
	/**
	 * fishViews and fishDrawables are parallel lists. Index i in one belongs with index i in the
	 * other, and moveFish depends on that.
	 */
	private List<ImageView> fishViews = new ArrayList<>();
	private List<FishDrawable> fishDrawables = new ArrayList<>();

	private Timer timer;
	private TimerTask timerTask;
	private View rootView;
	/**
	 * The token whose fish are on screen. A different current token means the pond is rebuilt from
	 * scratch instead of extended.
	 */
	private String lastToken = "";
	/**
	 * The pond accepts taps only while the side panel is hidden, so a tap reopens the panel rather
	 * than doing anything else.
	 */
	private boolean pondClickable = false;

	//延迟加载,只加载一次
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// initViews runs only for the first inflation; later calls reuse the same view tree and
		// listeners.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_fish, container, false);
			initViews();
		}
		//缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached view still attached to an earlier container must be detached, or adding it to
		// the new container fails because it already has a parent.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	private void initViews() {

		token = SpUtils.get(getActivity(), "App-Token", "");
		fishPond = rootView.findViewById(R.id.fish_pond);
		collectButton = rootView.findViewById(R.id.btn_collect);
		friendButton = rootView.findViewById(R.id.fish_friend);
		feedButton = rootView.findViewById(R.id.fish_fed);
		rightLinear = rootView.findViewById(R.id.right_linear);
		photoView = rootView.findViewById(R.id.photo);
		spCountView = rootView.findViewById(R.id.sp_count);
		feedCountView = rootView.findViewById(R.id.feed_count);
		collectButton.setOnClickListener(this);
		feedButton.setOnClickListener(this);
		friendButton.setOnClickListener(this);
		fishPond.setOnClickListener(this);
		if (pondClickable) {
			fishPond.setClickable(true);
		} else {
			fishPond.setClickable(false);
		}

		// Starts the 8 s countdown that hides the panel and makes the pond tappable.
		scheduleHidePanel();

	}

	/**
	 * 添加鱼
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	private void addFish(int r, int g, int b) {

		// Each fish is added to both lists and to the pond together, which keeps the two lists
		// index-aligned.
		ImageView fishView = new ImageView(getContext());
		fishView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		FishDrawable fishDrawable = new FishDrawable(getContext(), r, g, b);
		fishDrawables.add(fishDrawable);
		fishView.setImageDrawable(fishDrawable);
		fishViews.add(fishView);
		fishPond.addView(fishView);

	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void moveFish(int len) {

		for (int i = 0; i < len; i++) {
			// x falls in 1..pondWidth and y in 1..pondHeight-100. For example, a pondHeight of 600
			// gives nextInt(500)+1, so y is 1..500. nextInt needs a positive bound, so the pond
			// must be more than 100 tall.
			float x = new Random().nextInt((int) FishDrawableView.pondWidth) + 1;
			float y = new Random().nextInt((int) FishDrawableView.pondHeight - 100) + 1;
			Log.i(TAG, "x: " + x + "===y：" + y);
			// len must not exceed either list's size; the handler passes fishViews.size().
			FishDrawableView.swimTo(new PointF(x, y), fishDrawables.get(i), fishViews.get(i));
		}
	}

	public void showRelogin() {

		// The prompt stays until dismissed, and its action opens the login screen.
		Snackbar.make(fishPond, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), LoginActivity.class));
			}
		}).setActionTextColor(ContextCompat.getColor(getContext(), R.color.fish_main)).show();

	}

	public void showToast(String content) {
		Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载鱼塘
	 */
	private void loadFishPool() {

		// A new Retrofit client is built for each request, here and in the other two calls.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrlWithSlash)
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		ApiService apiService = retrofit.create(ApiService.class);
		Call<FishPoolData> call = apiService.goToFishPool(token);
		//执行异步请求
		call.enqueue(new Callback<FishPoolData>() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public void onResponse(Call<FishPoolData> call, Response<FishPoolData> response) {

				Log.i(TAG, "onResponse: " + response.body());
				// The tab may have been left before the answer came: a fragment no longer shown has nothing to fill.
				if (!isAdded()) return;
				if (response.body() != null) {
					if (response.body().getStatus() == 0) {
						if (response.body().getData().getPool() != null) {

							RequestOptions options = new RequestOptions();
							options.placeholder(R.mipmap.nomal_photo);
							// An uploaded image is a path on the server ("/files/..."), glued to its address.
							String image = response.body().getData().getUser().getImage();
							Glide.with(getContext()).load(image.startsWith("/") ? ApiClient.baseUrl + image : image)
									.apply(options).into(photoView);
							// coins is reset and then summed over all pool entries, so it always
							// reflects only the latest response.
							coins = 0;
							int hungryCount = 0;
							if (response.body().getData().getPool().size() > 0) {
								for (FishPoolData.DataBean.PoolBean poolBean : response.body().getData().getPool()) {
									coins = coins + poolBean.getCoinNum();
									// An entry with statue 1 counts as a hungry fish; the toast
									// appears only when at least one is found.
									if (poolBean.getStatue() == 1)
										hungryCount++;
									feedCountView.setText(response.body().getData().getNum() + "");
								}
								if (hungryCount != 0)
									showToast("您有" + hungryCount + "条鱼饿了");
							}
							// The cast drops the fraction, so 12.7 coins shows as "12".
							spCountView.setText((int) coins + "");
							// A token change, such as a new login, tears down the old fish. The
							// lists and views are cleared only inside the timer check, so they are
							// reset only when a timer was running.
							if (!lastToken.equals(token)) {
								if (timer != null) {
									timerTask.cancel();
									timerTask = null;
									timer.purge();
									timer.cancel();
									timer = null;
									fishViews.clear();
									fishDrawables.clear();
									fishPond.removeAllViews();
								}
								for (FishPoolData.DataBean.PoolBean poolBean : response.body().getData().getPool()) {
									addFish(poolBean.getR(), poolBean.getG(), poolBean.getB());
								}

								if (response.body().getData().getPool().size() > 0) {
									timer = new Timer();
									timerTask = new TimerTask() {
										@Override
										public void run() {
											Message message = new Message();
											message.what = 100;
											handler.sendMessage(message);
										}
									};
									// The first move comes 500 ms after scheduling, then one every
									// 3500 ms. The task posts message 100 rather than touching
									// views from the timer thread.
									timer.schedule(timerTask, 500, 3500);
								}

								lastToken = token;
							} else {

								// With the same token, only entries beyond the current fish count
								// are added. For example, 3 fish on screen and a pool of 5 adds
								// indices 3 and 4; fish already drawn keep their colours.
								if (fishViews.size() < response.body().getData().getPool().size()) {
									int i = fishViews.size();
									List<FishPoolData.DataBean.PoolBean> pool = response.body().getData().getPool();
									for (; i < response.body().getData().getPool().size(); i++) {

										addFish(pool.get(i).getR(), pool.get(i).getG(), pool.get(i).getB());
									}

									// A timer is started only if none is running, for example when
									// the first fish arrives after an empty pool.
									if (timer == null) {
										timer = new Timer();
										timerTask = new TimerTask() {
											@Override
											public void run() {
												Message message = new Message();
												message.what = 100;
												handler.sendMessage(message);
											}
										};

										timer.schedule(timerTask, 500, 3500);
									}
								}
								lastToken = token;
							}
						} else {
							// An empty pool with status 0 is reported through the response's error
							// text.
							showToast(response.body().getError());
						}
					} else {
						showToast(response.body().getError());
					}
				}
			}

			@Override
			public void onFailure(Call<FishPoolData> call, Throwable t) {

				showToast("网络错误");
				Log.i(TAG, "onFailure: " + call.request());
			}
		});
	}

	/**
	 * 收取碎片
	 */
	private void collectFragments() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrlWithSlash)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		ApiService apiService = retrofit.create(ApiService.class);

		Call<FragData> call = apiService.takeFragment(token);
		call.enqueue(new Callback<FragData>() {
			@Override
			public void onResponse(Call<FragData> call, Response<FragData> response) {
				Log.i(TAG, "onResponse: " + response.body());
				if (response.body() != null) {
					if (response.body().getStatus() == 0) {

						showToast("收取碎片成功");
						// Setting "0" makes a further tap on collect show the nothing-to-collect
						// toast instead of calling the server.
						spCountView.setText("0");
					} else {
						showToast(response.body().getError());
					}
				} else {
					showToast(response.message());
				}

			}

			@Override
			public void onFailure(Call<FragData> call, Throwable t) {
				showToast("网络错误");
				Log.i(TAG, "onFailure: " + call.request());
			}
		});

	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume: ");
		// The token is read again on every resume; if it is empty, the persistent login prompt is
		// shown.
		token = SpUtils.get(getActivity(), "App-Token", "");
		if (TextUtils.isEmpty(token))
			showRelogin();
	}

	/**
	 * Running coin total from the last pool load, written only in loadFishPool.
	 */
	double coins = 0;
	private Handler handler = new Handler() {
		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				// With no fish there is nothing to move, so the tick is ignored.
				if (fishViews.size() == 0) {

					return;
				}

				moveFish(fishViews.size());
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// The pool is reloaded each time the fragment starts, and the lastToken comparison decides
		// between rebuilding and extending.
		token = SpUtils.get(getActivity(), "App-Token", "");
		loadFishPool();

	}

	@Override
	public void onStop() {
		super.onStop();


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is stopped only here, so fish keep being scheduled to move while the fragment
		// is merely stopped.
		if (timerTask != null) {
			timerTask.cancel();  //将原任务从队列中移除
			timerTask = null;
		}
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_collect:
				// The decision is made from the displayed text, which is "0" after a zero-coin
				// load or a successful collect.
				if (spCountView.getText().toString().equals("0")) {

					showToast("暂无可收取的碎片");
				} else
					collectFragments();
				break;
			case R.id.fish_fed:
				feedFish();
				break;

			case R.id.fish_friend:
				startActivity(new Intent(getContext(), FishFriendActivity.class));
				break;
			case R.id.fish_pond:
				showPanel();
				break;

		}

	}

	/**
	 * 定时8s之后隐藏按钮
	 */
	private void scheduleHidePanel() {
		// Each call posts its own delayed hide and never cancels earlier ones. A panel reopened
		// shortly before an older hide fires is therefore hidden early.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				rightLinear.setVisibility(View.GONE);
				rightLinear.setAnimation(AnimationUtils.makeOutAnimation(rightLinear.getContext(), true));
				pondClickable = true;
				fishPond.setClickable(true);
			}
		}, 8000);

	}

	private void showPanel() {

		// Showing the panel disables pond taps until the new hide fires.
		rightLinear.setVisibility(View.VISIBLE);
		rightLinear.setAnimation(AnimationUtils.makeInAnimation(getContext(), false));
		pondClickable = false;
		fishPond.setClickable(false);
		scheduleHidePanel();
	}

	private void feedFish() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrlWithSlash)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		ApiService apiService = retrofit.create(ApiService.class);

		Call<FragData> call = apiService.feedFish(token);
		call.enqueue(new Callback<FragData>() {
			@Override
			public void onResponse(Call<FragData> call, Response<FragData> response) {

				Log.i(TAG, "onResponse: " + response.body());
				if (response.body() != null) {
					if (response.body().getStatus() == 0) {

						// The displayed count must be an integer, as filled in by the pool load.
						// With "10" shown and 3 bags fed, the label becomes "7".
						int feedCount = Integer.parseInt(feedCountView.getText().toString());
						feedCountView.setText((feedCount - response.body().getData().getNum()) + "");
						showToast("您一共喂食了" + response.body().getData().getNum() + "袋饲料");
					} else {

						showToast(response.body().getError());
					}
				} else {

					showToast(response.message());
				}
			}

			@Override
			public void onFailure(Call<FragData> call, Throwable t) {
				showToast("网络错误");
				Log.i(TAG, "onFailure: " + call.request());
			}
		});
	}

}
