/*
 * Lists the warnings for one area in a pull-to-refresh list, loads them through WarnPresenter, and
 * opens WarnDetailActivity when a row is tapped. The area comes from the "area" argument set by
 * WarnActivity. The presenter answers through getWarnsSuc or getWarnFail, and both end any running
 * refresh and update the empty view. A missing area means no request is sent and the no-data tip
 * is shown.
 */
package com.david.weather.ui.warn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.Warn;
import com.david.weather.contact.WarnContact;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.WarnPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.view.empty.RecyclerEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WarnFragment extends BaseFragment<WarnPresenter> implements WarnContact.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null when the fragment has no arguments; each request path checks this first, except
     * the retry click.
     */
    Area area;

    private RecyclerEmptyView emptyView;
    private Adapter mAdapter;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            area = getArguments().getParcelable("area");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pull-to-refresh is used; automatic load-more on reaching the end is off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (area != null) {
                    // The refresh is finished later, by getWarnsSuc or getWarnFail, when the
                    // presenter answers.
                    mPresenter.getWarnData(area.getAreaCode());
                } else {
                    // With no area, no answer will come, so the refresh is finished here to stop
                    // the spinner.
                    emptyView.showNoData();
                    refreshLayout.finishRefresh();
                }
            }
        });
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        // The refresh listener reads emptyView only when a refresh fires, which happens after this
        // assignment.
        emptyView = new RecyclerEmptyView.Builder(getContext(), recyclerView)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry from the failure state re-sends the request and switches back to
                        // the loading view.
                        mPresenter.getWarnData(area.getAreaCode());
                        emptyView.startLoading();
                    }
                })
                .setEmptyTip("暂无警告信息")
                .create();
        // Loading is shown before the first request so that the presenter's answer replaces it.
        emptyView.startLoading();
        if (area != null) {
            mPresenter.getWarnData(area.getAreaCode());
        } else {
            emptyView.showNoData();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), WarnDetailActivity.class);
                // The Warn goes in as a Parcelable under "warn", which WarnDetailActivity reads
                // with getParcelableExtra.
                intent.putExtra("warn", mAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_warn;
    }

    @Override
    public void getWarnsSuc(List<Warn> list) {
        // Even for an empty result, setNewData still runs, so rows from an earlier load are
        // replaced.
        if (ToolUtils.isEmpty(list)) {
            emptyView.showNoData();
        }
        mAdapter.setNewData(list);
        refreshLayout.finishRefresh();
    }

    /**
     * A static class, so it holds no reference to the fragment. Each row uses the item_warn
     * layout.
     */
    public static class Adapter extends BaseQuickAdapter<Warn, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_warn);
        }

        @Override
        protected void convert(BaseViewHolder helper, Warn item) {
            // Uses the same level-to-colour rule as WarnDetailActivity: "红色" gives red, "黄色" gives
            // orange, and anything else gives blue.
            helper.setText(R.id.tv_warn_title, item.getTitle())
                    .setTextColor(R.id.tv_warn_title, ContextCompat.getColor(mContext, "红色".equals(item.getWarningLevel()) ? R.color.red : ("黄色".equals(item.getWarningLevel()) ? R.color.orange : R.color.blue)))
                    .setText(R.id.tv_warn_content, item.getWarningContent());
            // Each row's image is loaded by Glide from the host plus the warning's image name.
            Glide.with(mContext).load(RetrofitUtil.HOST + item.getImageNameMiddel()).into((ImageView) helper.getView(R.id.img_warn));
        }
    }

    @Override
    public void getWarnFail() {
        // The failure view's click listener offers the retry that re-sends the request.
        emptyView.showFailure();
        refreshLayout.finishRefresh();
    }
}
