/*
 * Shows one weather element for an area: an animated sequence of map frames and a table of station
 * statistics with per-level station lists. initView reads the arguments from getInstance and
 * builds the SeekSwitchHelper, the empty-state overlay and the listeners. initData then starts
 * loading, so it depends on initView having run first. Each load asks the presenter for images and
 * table data, and the presenter answers through the getElementImage and getElementTable callbacks,
 * which stop the refresh spinner and fill the views. Image requests carry the element ID, the
 * scale mode in type and the area code.
 */
package com.david.weather.ui.three;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.bean.ElemenResult;
import com.david.weather.bean.Element;
import com.david.weather.bean.ElementImage;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.ChildElementContact;
import com.david.weather.helper.SeekSwitchHelper;
import com.david.weather.presenter.ChildElementPresenter;
import com.david.weather.utli.DateUtils;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.view.empty.EmptyView;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks and receives play-state changes from SeekSwitchHelper,
 * so the play checkbox follows playback.
 */
public class ElementChildFragment extends BaseFragment<ChildElementPresenter> implements ChildElementContact.View, SeekSwitchHelper.OnPlayStateListener {


    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.img_map2)
    ImageView imgMap2;

    @BindView(R.id.img_play)
    CheckBox imgPlay;
    @BindView(R.id.go_big)
    ImageView goBig;
    @BindView(R.id.go_scale)
    ImageView goScale;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.tv_data_update)
    TextView tvDataUpdate;

    @BindView(R.id.all_site)
    TextView allSite;
    @BindView(R.id.site_num)
    TextView siteNum;
    @BindView(R.id.aver_precipitation)
    TextView averPrecipitation;
    @BindView(R.id.max_precipitation)
    TextView maxPrecipitation;
    @BindView(R.id.max_site)
    TextView maxSite;
    @BindView(R.id.time_rang)
    TextView time_rang;
    @BindView(R.id.precipitation_hour)
    TextView precipitationHour;

    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rootView)
    LinearLayout linearLayout;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Overlay on imgMap that shows the loading, no-data or failure state for the image request;
     * tapping its failure state reloads only the images.
     */
    private EmptyView emptyView;
    /**
     * Packs type, area code and the parcelable element into the arguments, which initView reads
     * back under the same keys, so the keys here and there must stay in step.
     */
    public static ElementChildFragment getInstance(int type,Element.ChildElement element, String areaCode) {
        ElementChildFragment elementFragment = new ElementChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("elementType", type);
        bundle.putString("areaCode", areaCode);
        bundle.putParcelable("element", element);
        elementFragment.setArguments(bundle);
        return elementFragment;
    }

    /**
     * Switches frames across the two map images, both seek bars and the enlarge button; it is
     * created in initView and gets its frames in getElementImageSuc.
     */
    private SeekSwitchHelper<ElementImage> seekSwitchHelper;
    private Element.ChildElement element;
    private String areaCode;
    private int elementType;
    /**
     * Scale mode sent with each image request: 0 by default, flipped between 0 and 1 by the
     * goScale button, and kept across refreshes.
     */
    private int type=0;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_child_perciptation;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // getArguments() is expected to be non-null here, so the fragment has to be created
        // through getInstance.
        element = getArguments().getParcelable("element");
        elementType = getArguments().getInt("elementType");
        areaCode = getArguments().getString("areaCode");
        // Needs the bound views, so it must come after view binding and before any callback that
        // uses seekSwitchHelper.
        seekSwitchHelper = new SeekSwitchHelper<>(goBig, indicatorSeekBar, seekBar, imgMap, imgMap2, this);
        // Checking starts playback and unchecking stops it; onPlay also sets this box, so it stays
        // in step when playback changes without a tap.
        imgPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    seekSwitchHelper.start();
                } else {
                    seekSwitchHelper.stop();
                }
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // A pull to refresh reloads both the images and the table; every success and failure
        // callback turns the spinner off again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getElementImages(element.getID(), type, areaCode);
                mPresenter.getElementTableData(element.getID(), areaCode);
            }
        });
        emptyView = new EmptyView.Builder(imgMap).setOnFailureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getElementImages(element.getID(), type, areaCode);
                emptyView.startLoading();
            }
        }).build();
        // The previous and next frame arrows are shown only when elementType is 1.
        if (elementType == 1) {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.VISIBLE);
        }
        // The button's selected state mirrors type, with selected meaning 1; the images are
        // fetched again at once with the new value, while the table is left as it is.
        goScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    type= 0;
                    v.setSelected(false);
                } else {
                    type=1;
                    v.setSelected(true);
                }
                mPresenter.getElementImages(element.getID(), type, areaCode);
            }
        });
    }

    /**
     * Reloads only for events with position 2 whose ID equals this element's ID; the null check
     * skips events that arrive before element is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if (event.getPosition() != 2) {
            return;
        }
        if (element == null) {
            return;
        }
        if (event.getId() != null && event.getId().equals(element.getID())) {
            // The spinner is turned on by hand here because this reload did not start from a
            // swipe.
            refreshLayout.setRefreshing(true);
            mPresenter.getElementImages(element.getID(), type, areaCode);
            mPresenter.getElementTableData(element.getID(), areaCode);
        }
    }

    @Override
    protected void initData() {
        // The loading state stays on the map area until getElementImageSuc or getElementImageFail
        // answers.
        emptyView.startLoading();
        mPresenter.getElementImages(element.getID(), type, areaCode);
        mPresenter.getElementTableData(element.getID(), areaCode);
        // For the element IDs "16" and "12", the hourly-maximum rows and the station label are
        // hidden.
        if ("16".equals(element.getID()) || "12".equals(element.getID())) {
            findViewById(R.id.site_one_hour).setVisibility(View.GONE);
            findViewById(R.id.time_one_hour).setVisibility(View.GONE);
            precipitationHour.setVisibility(View.GONE);
            tvSite.setVisibility(View.GONE);
         }
    }

    /**
     * Reloads only the table and leaves the image frames as they are.
     */
    public void getElementTable() {
        mPresenter.getElementTableData(element.getID(), areaCode);
    }

    @Override
    public void getElementImageSuc(List<ElementImage> data) {
        refreshLayout.setRefreshing(false);
        emptyView.stopLoading();
        emptyView.hide();
        seekSwitchHelper.setData(data);
        // With zero or one frame there is nothing to animate, so the play control is hidden; more
        // frames show it again.
        imgPlay.setVisibility(data.size() <= 1 ? View.GONE : View.VISIBLE);
        if (!ToolUtils.isEmpty(data)) {
            String startTimeStr = data.get(0).getSearchTime();
            String endTimeStr = data.get(data.size() - 1).getSearchTime();
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss; the start keeps year,
            // month, day and time, while the end keeps only day and time, which shortens the
            // label.
            String beginDay = DateUtils.convertFormat(startTimeStr, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日HH:mm");
            String lastDay = DateUtils.convertFormat(endTimeStr, "yyyy-MM-dd HH:mm:ss", "dd日HH:mm");
            tvDataUpdate.setText(String.format("数据时间：%s-%s", beginDay, lastDay));
        } else {
            // An empty list still goes through setData above before the no-data state is shown.
            emptyView.showNoData();
        }
    }

    @Override
    public void getElementImageFail() {
        refreshLayout.setRefreshing(false);
        emptyView.showFailure();
    }

    /**
     * Latest table result, kept so show() can list every station with the hourly maximum.
     */
    private ElemenResult elemenResult;

    @Override
    public void getElementTableSuc(ElemenResult data) {
        refreshLayout.setRefreshing(false);
        // 总站数
        elemenResult = data;
        String allSiteStr = "<font color=\"#333333\">总站数：</font><font color=\"#408BF1\">" + data.getStatisticsInfo().getTotalStationNums() + "</font>";
        allSite.setText(String.valueOf(data.getStatisticsInfo().getTotalStationNums()));
        // 降水站数
        String siteNumStr = "<font color=\"#333333\">出现降水站数：</font><font color=\"#408BF1\">" + data.getStatisticsInfo().getHasRainStationNums() + "</font>";
        siteNum.setText(String.valueOf(data.getStatisticsInfo().getHasRainStationNums()));
        // The mm unit is appended to whatever the rain getters return.
        averPrecipitation.setText(data.getStatisticsInfo().getAvgRain() + "mm");
        maxPrecipitation.setText(data.getStatisticsInfo().getMaxRain() + "mm");
        maxSite.setText(data.getStatisticsInfo().getMaxRainStation());
        precipitationHour.setText(data.getStatisticsInfo().getMaxHourRain() + "mm");
        time_rang.setText(data.getTimeRange());
        //数据时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Only the first station is shown inline. Tapping it opens show() with the full list. No
        // station (no rain in the hour) leaves it empty.
        tvSite.setText(ToolUtils.isEmpty(data.getStatisticsInfo().getMaxHourRainStation()) ? "" : data.getStatisticsInfo().getMaxHourRainStation().get(0));
        // This listener is set only here, so show() cannot run before elemenResult holds a result.
        tvSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               show();
            }
        });
        // Cleared first so that a refresh replaces the earlier lists instead of adding to them.
        linearLayout.removeAllViews();
        for (ElemenResult.LevelData levelData : data.getLevelDataInfo()) {
            // A level with no stations gets no block at all.
            if (levelData.getCount() == 0) {
                continue;
            }
            // Each level gets a title row with its station count, followed by a nested list of its
            // stations.
            View rootView = View.inflate(getContext(), R.layout.list_item_level_title, null);
            TextView title = rootView.findViewById(R.id.title);
            title.setText(levelData.getTitle() + "的站数");
            TextView title2 = rootView.findViewById(R.id.title);
            TextView count = rootView.findViewById(R.id.count);
            LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
            count.setText(String.valueOf(levelData.getCount()));
            llRoot.removeAllViews();
            for (ElemenResult.Rank rank : levelData.getDataList()) {
                View itemContent = View.inflate(getContext(), R.layout.list_item_content, null);
                TextView text = itemContent.findViewById(R.id.text);
                TextView num = itemContent.findViewById(R.id.num);
                String stationName = rank.getStationName();
                SpannableString spannableString = new SpannableString(stationName);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#408BF1"));
                // Colors only the text after the first "--". Example: "AB--CD" gives indexOf 2, so
                // the span runs from 4 to 6 and covers "CD". A name without "--" stays plain.
                if (stationName.contains("--")) {
                    spannableString.setSpan(foregroundColorSpan, stationName.indexOf("--") + 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                text.setText(spannableString);
                // The value is followed by an mm unit colored through HTML font markup.
                num.setText(Html.fromHtml(rank.getValueData() + "<font color='#408BF1'>mm</font>"));

                llRoot.addView(itemContent);
            }
            linearLayout.addView(rootView);
        }
    }

    /**
     * Opens a dialog that lists every station name from the hourly-maximum list, each in blue with
     * 4dp padding; the rows are added after the dialog is shown, and a tap outside closes it.
     */
    private void show() {
        AlertDialog.Builder build = new AlertDialog.Builder(getContext());
        AlertDialog dialog = build.create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alertdialog_element, null);
        dialog.setView(view);
        //在alert中获取自定义布局
        dialog.show();
        LinearLayout container = view.findViewById(R.id.container);
        for (String name : elemenResult.getStatisticsInfo().getMaxHourRainStation()) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#408bf1"));
            textView.setTextSize(14);
            textView.setPadding(Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4));
            textView.setText(name);
            container.addView(textView);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Maps a level title, matched exactly, to an opaque ARGB color; any other title falls back to
     * the same green used for ≥10mm.
     */
    private int getColor(String title) {
        if ("≥0.1mm".equals(title)) {
            return 0xFFA6F291;
        } else if ("≥10mm".equals(title)) {
            return 0xFF3AA604;
        } else if ("≥25mm".equals(title)) {
            return 0xFF5FB9FF;
        } else if ("≥50mm".equals(title)) {
            return 0xFF0300FE;
        } else if ("≥100mm".equals(title)) {
            return 0xFFFB00FB;
        } else if ("≥250mm".equals(title)) {
            return 0xFF0300FE;
        }
        return 0xFF3AA604;
    }

    /**
     * Returns the label for the first substring that matches, testing in the order written, so a
     * title matching several entries gets the earliest one; no match gives an empty string.
     */
    private String getRainLevel(String rain) {
        if (rain.contains("0.1mm")) {
            return "（小雨）";
        } else if (rain.contains("10mm")) {
            return "（中雨）";
        } else if (rain.contains("25mm")) {
            return "（大雨）";
        } else if (rain.contains("50mm")) {
            return "（暴雨）";
        } else if (rain.contains("100mm")) {
            return "（大暴雨）";
        } else if (rain.contains("250mm")) {
            return "（特大暴雨）";
        }
        return "";
    }

    @Override
    public void getElementTableFail() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPlay(boolean isPlaying) {
        if (null != imgPlay) {
            imgPlay.setChecked(isPlaying);
            imgPlay.setSelected(isPlaying);
        }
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (seekBar != null && !isVisibleToUser) {
            seekSwitchHelper.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Playback stops with the view it draws on.
        seekSwitchHelper.stop();
        super.onDestroyView();
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                seekSwitchHelper.per();
                break;
            case R.id.img_right:
                seekSwitchHelper.next();
                break;
        }
    }


}
