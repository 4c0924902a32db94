/*
 * Shows a pull-to-refresh list of PDF documents for the user's area, loaded by a presenter either
 * by one type string or by file category, forecast mode and source. Which query runs depends only
 * on whether the "args" argument is null, and every load path (first load, pull-to-refresh, area
 * change, refresh event) repeats that same choice. The presenter answers through setData, which
 * swaps in a new adapter and click handler. Clicking a row opens the viewer with the whole list,
 * and the viewer's ReadFileEvent later marks the matching bean read here.
 */
package com.david.weather.ui.second;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.ReadFileEvent;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.PdfListContact;
import com.david.weather.presenter.PdfListPresent;
import com.evverio.component.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment<PdfListPresent> implements PdfListContact.View {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private SharedPreferences preferences;
    /**
     * The three filter fields below are set only when the fragment was built with the
     * three-argument newInstance; otherwise they stay null.
     */
    private String fileCategory;
    private String forecastMode;
    private String fctSource;
    ListAdapter listAdapter;
    List<PdfBean> mPdfBeans;
    String token;
    /**
     * Value of the "args" argument; non-null selects the single-type query for every load, null
     * selects the category/mode/source query.
     */
    String type;

    /**
     * Stores only "args", so initView finds a non-null type and uses the single-type query.
     */
    public static ListFragment newInstance(String arg) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", arg);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Leaves "args" unset, so type is null and these three values drive every query.
     */
    public static ListFragment newInstance(String fileCategory, String forecastMode, String fctSource) {
        ListFragment listFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileCategory", fileCategory);
        bundle.putString("forecastMode", forecastMode);
        bundle.putString("fctSource", fctSource);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        preferences = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);
        // Read from the "date" preferences file; when no token is stored the literal
        // "access_token" is sent instead.
        token = preferences.getString("token", "access_token");
        return view;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getArguments().getString("args");
        if (type == null) {
            //type为空时按文件类别、预报方式和来源查询
            fileCategory = getArguments().getString("fileCategory");
            forecastMode = getArguments().getString("forecastMode");
            fctSource = getArguments().getString("fctSource");
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), fileCategory, forecastMode, fctSource);
        } else {
            // Only the disaster-warning type replaces the empty-list text with a no-warning
            // message.
            if (type.equals("气象灾害预警")) {
                noDataTv.setText("当前无预警");
            }
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), type);
        }

        // The spinner stays on until setData stops it.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same branch as the first load, so a pull repeats exactly the query the fragment
                // was built for.
                if (type != null) {
                    mPresenter.getData(token, UserManager.getInstance().getAreaCode(), type);
                } else {
                    mPresenter.getData(token, UserManager.getInstance().getAreaCode(), fileCategory, forecastMode, fctSource);
                }
            }
        });
    }

    @Override
    protected int setLayoutID() {
        return R.layout.list_fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event) {
        if (type != null) {
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), type);
        } else {
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), fileCategory, forecastMode, fctSource);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readFile(ReadFileEvent event) {
        // The position comes from the viewer and indexes the list the viewer was opened with. Every
        // live list gets the event, so one not loaded yet, shorter, or holding another file there
        // skips it.
        if (mPdfBeans == null || event.getPosition() >= mPdfBeans.size()
                || !TextUtils.equals(mPdfBeans.get(event.getPosition()).getID(), event.getId())) return;
        // The bean is shared with the adapter, so notifying redraws that row as read.
        mPdfBeans.get(event.getPosition()).setIfRead(true);
        listAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Only refresh events with position 1 reload these lists; any other position is ignored.
        if (event.getPosition() != 1) return;
        swipeRefreshLayout.setRefreshing(true);
        if (type != null) {
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), type);
        } else {
            mPresenter.getData(token, UserManager.getInstance().getAreaCode(), fileCategory, forecastMode, fctSource);
        }
    }

    @Override
    public void setData(List<PdfBean> pdfBeans) {
        // An empty result shows noDataTv, but the list is still replaced by an adapter over the
        // empty list.
        if (pdfBeans.size() == 0) {
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            noDataTv.setVisibility(View.GONE);
        }
        // mPdfBeans and the new adapter hold the same list, so readFile marks beans the adapter
        // shows.
        mPdfBeans = pdfBeans;
        swipeRefreshLayout.setRefreshing(false);//停止刷新动画
        listAdapter = new ListAdapter(pdfBeans, getContext());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row read at once; the viewer will also post a ReadFileEvent for the
                // same position and ID.
                pdfBeans.get(position).setIfRead(true);
                listAdapter.notifyDataSetChanged();
                // The whole list and the index are passed so the viewer can step to neighbouring
                // documents.
                Intent itnent = PDFDatabaseActivity.getItnent(getContext(), pdfBeans, position);
                getActivity().startActivity(itnent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            //这个是当ListView滚动的时候调用，比如在由上到下滑动的时候，我们希望SwipeRefreshLayout能够获取焦点，来进行下拉刷新，
            //来解决ListView和SwipeRefreshLayout之间的滑动事件的冲突
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // getChildAt indexes visible children, not adapter rows; the result is only used
                // when firstVisibleItem is 0, where child 0 is row 0.
                View firstView = view.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when row 0 is on screen with its top at the
                // list's top edge, or when there is no child at all, as with an empty list.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    // 如果到了最顶部,把刷新功能打开
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    //如果不是最顶部的话swipeRefreshLayout没有拦截事件的能力，将事件交给listView
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }


}
