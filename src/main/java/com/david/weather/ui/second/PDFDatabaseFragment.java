/*
 * Shows the PDF documents of one type. initView asks the presenter for the list using the type
 * from the arguments, and setData fills the ListView and keeps the list. Choosing a row or
 * pressing an arrow sets position, pdfBean and mUrl, then setDownloadListener builds a
 * RemotePDFViewPager for that URL. The pager reports back through onSuccess, which puts it into
 * pdf_root, or through onFailure. A PdfChangeEvent with a matching type switches between the list
 * and the PDF panel, and a swipe refresh repeats the request.
 */
package com.david.weather.ui.second;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.event.PdfChangeEvent;
import com.david.weather.contact.PdfDatabaseContact;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.PdfDatabasePresenter;
import com.evverio.component.base.BaseFragment;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDFDatabaseFragment extends BaseFragment<PdfDatabasePresenter> implements PdfDatabaseContact.View,DownloadFile.Listener {

    /**
     * Index into list of the entry being shown; setData resets it, a row click sets it and the
     * arrow buttons step it.
     */
    int position=0;
    /**
     * Prefix joined with each entry's file path to form the download URL.
     */
    String Host=RetrofitUtil.HOST;
    @BindView(R.id.empty)
    TextView emptyView;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private String mUrl;
    private FrameLayout pdf_root;
    private ImageView right_iv,left_iv;
    private RelativeLayout root;
    ListView listView;
    private String type;
    private ProgressBar pb_bar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    ListAdapter listAdapter;
    PdfBean pdfBean;
    /**
     * True while the list is visible and false while the PDF panel is; setData sets it and
     * onPdfChangeMessage flips it.
     */
    Boolean listIsShow=false;
    List<PdfBean> list;
    Handler handler;
    @Override
    public void setData(List<PdfBean> pdfBeanList) {

        refreshLayout.setRefreshing(false);
        list=pdfBeanList;
        // An empty result shows the empty view and hides the progress bar and PDF panel. A new list
        // starts from its first entry.
        position = 0;
        // With a non-empty list the first entry's download starts at once, although the list is
        // what ends up visible at the end of this method.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            pdfBean= list.get(position);
            mUrl = Host +pdfBean.getFilePath();
            setDownloadListener();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            pb_bar.setVisibility(View.GONE);
            root.setVisibility(View.GONE);
        }
        // A new adapter is built on every call, so a refresh replaces the rows.
        listAdapter=new ListAdapter(pdfBeanList,getContext());
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setVisibility(View.GONE);
                root.setVisibility(View.VISIBLE);

                // The arrow buttons step on from the picked row.
                PDFDatabaseFragment.this.position = position;
                pdfBean=pdfBeanList.get(position);
                mUrl = Host +pdfBean.getFilePath();
                setDownloadListener();
            }
        });
        listIsShow=true;
        // Whatever happened above, the method ends with the list shown and the PDF panel hidden.
        root.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setDataError() {
        // The list keeps its previous rows; only the PDF panel and spinner are hidden.
        root.setVisibility(View.GONE);
        pb_bar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "数据请求出错", Toast.LENGTH_SHORT).show();
    }
    /**
     * The argument is stored under "args", which initView reads back as the document type.
     */
    public static PDFDatabaseFragment newInstance(String arg) {
        PDFDatabaseFragment fragment = new PDFDatabaseFragment();
        Bundle args = new Bundle();
        args.putString("args", arg);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 显示控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        root=findViewById(R.id.pdf);
        listView=findViewById(R.id.listView);
        right_iv = findViewById(R.id.right_iv);
        left_iv = findViewById(R.id.left_iv);
        pdf_root = findViewById(R.id.remote_pdf_root);
        pb_bar = findViewById(R.id.pb_bar);
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one entry; at position 0 the test 0-1 > -1 fails, so only the toast
                // is shown.
                if(position-1>-1){
                    position--;
                    pdfBean= list.get(position);
                    mUrl = Host +pdfBean.getFilePath();
                    setDownloadListener();
                }else {
                    Toast.makeText(getContext(),"已经是最后一页了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward one entry; at the last index, size-1, the test size < size fails,
                // so only the toast is shown.
                if(position+1<list.size()){
                    position++;
                    pdfBean= list.get(position);
                    mUrl = Host +pdfBean.getFilePath();
                    setDownloadListener();
                }else {
                    Toast.makeText(getContext(),"已经是第一页了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Needs arguments set through newInstance.
        type = getArguments().getString("args");
        // Requests with the fixed code "210200" and this fragment's type; the answer arrives
        // through setData or setDataError.
        mPresenter.getData("210200",type);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the same request; setData or setDataError stops the spinner.
                mPresenter.getData("210200",type);
            }
        });

    }

    /**
     * 下载成功
     *
     * @param url
     * @param destinationPath
     */
    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter opens the downloaded file by the file name taken from the URL;
        // destinationPath is not used.
        adapter = new PDFPagerAdapter(getContext(), FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();

    }

    /**
     * 更新试图
     */
    private void updateLayout() {
        // Clears the old pager so that only the newest one stays in pdf_root.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 加载进度
     *
     * @param progress
     * @param total
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    /**
     * 加载失败
     *
     * @param e
     */
    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        Toast.makeText(getContext(), "数据加载错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * mUrl must be set first; each call makes a new pager with this fragment as its listener, and
     * the result comes back through onSuccess or onFailure.
     */
    protected void setDownloadListener() {
        pb_bar.setVisibility(View.VISIBLE);
        remotePDFViewPager = new RemotePDFViewPager(getContext(), mUrl, this);
    }

    /**
     * POSTING runs this on the poster's thread, and it changes views, so the event must be posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPdfChangeMessage(PdfChangeEvent messageEvent) {
        // Events for other types are ignored, so among several of these fragments only those with
        // a matching type toggle.
        if (type.equals(messageEvent.type)){
            if(listIsShow ){
                listIsShow=false;
                root.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else {
                listIsShow=true;
                root.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.pdf_detail;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

}
