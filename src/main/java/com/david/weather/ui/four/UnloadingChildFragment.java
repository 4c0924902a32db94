/*
 * Shows a rainfall-area map for a forecast period chosen with round tabs. The "p" argument picks
 * the tab set: "12" gives four tabs (12H to 48H), and any other value gives three tabs (24H to
 * 72H) with rtvTab3 hidden. mP keeps the series and mCurrentP the selected period, and every
 * request sends both to the presenter. Requests come from the first load, tab clicks, swipe
 * refresh, the failure retry and a RefreshEvent for position 3. Results come back in
 * getRainImageInfoSuc or getRainImageInfoFail, which update the map, the time label, the empty
 * view and the refresh spinner.
 */
package com.david.weather.ui.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.bean.GetRainImageInfoBean;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.UnloadingContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.UnloadingPresenter;
import com.david.weather.ui.PhotoBrowseActivity;
import com.david.weather.utli.DateUtils;
import com.david.weather.weight.round.RoundTextView;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.view.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnloadingChildFragment extends BaseFragment<UnloadingPresenter> implements UnloadingContact.View {

    @BindView(R.id.tv_data_update)
    TextView tvDataUpdate;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.go_big)
    ImageView goBig;
    /**
     * Puts p into the arguments so initView can read it back under the key "p".
     */
    public static UnloadingChildFragment getInstance(String p) {
        UnloadingChildFragment fragment = new UnloadingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("p", p);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rtv_tab1)
    RoundTextView rtvTab1;
    @BindView(R.id.rtv_tab2)
    RoundTextView rtvTab2;
    @BindView(R.id.rtv_tab4)
    RoundTextView rtvTab4;
    @BindView(R.id.rtv_tab3)
    RoundTextView rtvTab3;
    /**
     * Index order sets the period in setTabSelected; in three-tab mode rtvTab4 is at index 2.
     */
    private List<RoundTextView> tabViews;
    /**
     * Series chosen at creation; it never changes after initView.
     */
    String mP;
    /**
     * Period of the tab now selected; it starts equal to mP, which matches the first tab in both
     * tab sets.
     */
    String mCurrentP;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout refreshLayout;
    private EmptyView emptyView;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mP = getArguments().getString("p");
        mCurrentP = mP;
        tabViews = new ArrayList<>();
        // Any value other than exactly "12", including null, takes the three-tab branch.
        if ("12".equals(mP)) {
            tabViews.add(rtvTab1);
            tabViews.add(rtvTab2);
            tabViews.add(rtvTab3);
            tabViews.add(rtvTab4);
            rtvTab1.setText("12H");
            rtvTab2.setText("24H");
            rtvTab3.setText("36H");
            rtvTab4.setText("48H");
        } else {
            tabViews.add(rtvTab1);
            tabViews.add(rtvTab2);
            tabViews.add(rtvTab4);
            rtvTab1.setText("24H");
            rtvTab2.setText("48H");
            rtvTab4.setText("72H");
            rtvTab3.setVisibility(View.GONE);
        }
        TabHelper.selectBaseTab(tabViews.get(0), true);
        mPresenter.GetRainImageInfo(mP,mCurrentP);
        // The empty view covers imgMap; its failure click retries the selected period and shows
        // the loading state.
        emptyView = new EmptyView.Builder(imgMap)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.GetRainImageInfo(mP,mCurrentP);
                        emptyView.startLoading();
                    }
                })
                .build();
        // Swipe refresh sends mCurrentP, so it reloads the period now shown rather than the first
        // one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.GetRainImageInfo(mP, mCurrentP);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        if (event.getPosition() != 3){
            return;
        }
        // The spinner is turned on here because this refresh does not come from a swipe gesture.
        refreshLayout.setRefreshing(true);
        mPresenter.GetRainImageInfo(mP, mCurrentP);

    }
    @Override
    public void getRainImageInfoSuc(GetRainImageInfoBean getRainImageInfoBean) {
        emptyView.hide();
        refreshLayout.setRefreshing(false);
        // The label is updated only when an observation time is present; otherwise the previous
        // text stays.
        if (!TextUtils.isEmpty(getRainImageInfoBean.getObservTime())) {
            // Converts the "yyyy-MM-dd HH:mm:ss" time into a year/month/day hour:minute form with
            // Chinese unit labels.
            String newTime = DateUtils.convertFormat(getRainImageInfoBean.getObservTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日HH:mm");
            tvDataUpdate.setText(String.format("数据时间：%s", newTime));
        }
        // The returned file path is relative and is appended to HOST.
        String image = RetrofitUtil.HOST + getRainImageInfoBean.getFilePath();
        Glide.with(getContext()).load(image).into(imgMap);
        // Tapping the map and tapping the enlarge icon both open the photo browser on the same
        // image URL; each success replaces both listeners.
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(view.getContext()), imgMap, image);
            }
        });
        // The enlarge icon appears only after a success; setTabSelected hides it again while a new
        // period loads.
        goBig.setVisibility(View.VISIBLE);
        goBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(view.getContext()), imgMap,image);
            }
        });
    }
    @OnClick({R.id.rtv_tab1, R.id.rtv_tab2, R.id.rtv_tab3, R.id.rtv_tab4})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rtv_tab1) {
            setTabSelected(0);
        } else if (viewId == R.id.rtv_tab2) {
            setTabSelected(1);
        } else if (viewId == R.id.rtv_tab3) {
            setTabSelected(2);
        } else if (viewId == R.id.rtv_tab4) {
            // In four-tab mode rtvTab4 is index 3; otherwise rtvTab3 is left out of tabViews, so
            // rtvTab4 is index 2.
            if ("12".equals(mP)) {
                setTabSelected(3);
            } else {
                setTabSelected(2);
            }
        }
    }

    /**
     * Highlights only the tab at index, maps index to a period and starts a request. Example: mP
     * "24" with index 2 gives "72"; mP "12" with index 3 or higher gives "48".
     */
    private void setTabSelected(int index) {
        int size = tabViews.size();
        for (int a = 0; a < size; a++) {
            if (a != index) {
                TabHelper.selectBaseTab(tabViews.get(a), false);
            } else {
                TabHelper.selectBaseTab(tabViews.get(a), true);
            }
        }
        if ("12".equals(mP)) {
            if (index == 0) {
                mCurrentP = "12";
            } else if (index == 1) {
                mCurrentP = "24";
            } else if (index == 2) {
                mCurrentP = "36";
            } else {
                mCurrentP = "48";
            }
        } else {
            if (index == 0) {
                mCurrentP = "24";
            } else if (index == 1) {
                mCurrentP = "48";
            } else {
                mCurrentP = "72";
            }
        }
        // The new period is requested, the enlarge icon is hidden and the loading state shows
        // until a callback arrives.
        mPresenter.GetRainImageInfo(mP,mCurrentP);
        goBig.setVisibility(View.GONE);
        emptyView.startLoading();

    }

    @Override
    public void getRainImageInfoFail() {
        // Shows the retry view and stops the spinner, whether the request came from a swipe, an
        // event or a tab.
        emptyView.showFailure();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_unloading_child;
    }

}
