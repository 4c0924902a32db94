/*
 * Shows a tabbed page whose tabs come from a SecondMenu table ordered by Position, with a
 * MagicIndicator bar above a ViewPager and a drop-down panel where the menu order can be dragged.
 * initView wires the pager, indicator and page listener, then initMenu loads or seeds the table
 * and attaches the drag helper; initData re-reads the table and rebuilds the title lists and child
 * fragments. initData uses mCommonNavigator and myFragmentStatePagerAdapter, which are created in
 * initView, so it must run after it. The same rebuild runs after a menu item moves and when an
 * AreaSelectEvent arrives.
 */
package com.david.weather.ui.second;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.david.weather.R;
import com.david.weather.bean.SecondMenu;
import com.david.weather.bean.event.AreaSelectEvent;
import com.david.weather.bean.event.PdfChangeEvent;
import com.david.weather.db.DBHelper;
import com.david.weather.db.SecondMenuDao;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondFragment extends BaseFragment {
    /**
     * The view fields below are filled by SecondFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between the two.
     */
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.menuManageTv)
    TextView menuManageTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.menuIv)
    ImageView menuIv;
    @BindView(R.id.img_select_area)
    ImageView imgSelectArea;
    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.menuContentLayout)
    View menuContentLayout;
    @BindView(R.id.indicatorMenuLayout)
    View indicatorMenuLayout;
    private FragmentActivity activity;
    /**
     * Stores text in the arguments under the key "agrs1"; any reader must use that exact spelling.
     */
    public static SecondFragment newInstance(String text) {

        Bundle args = new Bundle();
        SecondFragment fragment = new SecondFragment();
        args.putString("agrs1", text);
        fragment.setArguments(args);
        return fragment;
    }

    private MyFragmentStatePagerAdapter myFragmentStatePagerAdapter;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_second;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    /**
     * Shared with the navigator adapter's getCount and getTitleView and handed to the pager
     * adapter in initData; initData clears and refills this same instance rather than replacing
     * it, so the navigator's reference stays current.
     */
    List<String> mTitleDataList  = new ArrayList<String>();
    /**
     * Holds the same names as mTitleDataList in the same order; onViewClicked indexes it with
     * currentPosition to pick the name sent in PdfChangeEvent.
     */
    List<String> mDataList  = new ArrayList<String>();
    /**
     * Replaced by a new list on each initData call and filled with one fragment per recognised
     * menu name.
     */
    List<Fragment> fragmentList  = new ArrayList<Fragment>();

    @Override
    protected void initView(@Nullable Bundle bundle) {

        myFragmentStatePagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager() );
        viewPager.setAdapter(myFragmentStatePagerAdapter);
        viewPager.setFocusableInTouchMode(false);
        magicIndicator.setBackgroundColor(Color.parseColor("#408BF1"));

        mCommonNavigator = new CommonNavigator(getActivity().getApplication());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitleDataList.get(index));
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(0xffffffff);
                clipPagerTitleView.setClipColor(Color.parseColor("#408BF1"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换页面时不带滚动动画
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // borderWidth is dip2px of 0 dp, which is 0, so lineHeight equals the full
                // navigator height and the Y offset is 0: the white indicator covers the whole
                // height of the selected tab.
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 0.0f);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setYOffset(borderWidth);
                indicator.setColors(0xffffffff);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The first two tabs weigh 23 and every other index 18; with six tabs the weights
                // total 23 + 23 + 18 * 4 = 118.
                if (index == 0) {
                    return 23f;
                } else if (index == 1) {
                    return 23f;
                } else if (index == 2) {
                    return 18f;
                } else if (index == 3) {
                    return 18f;
                } else if (index == 4) {
                    return 18f;
                }
                return 18f;
            }

        });

        magicIndicator.setNavigator(mCommonNavigator);


        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent; overriding getIntrinsicWidth makes it
        // a 5 dp gap, and SHOW_DIVIDER_MIDDLE puts it only between titles, so six tabs get five
        // gaps.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity().getApplication(), 5);
            }
        });

        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        mFragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mFragmentContainerHelper.setDuration(300);

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // position is the left page of the current scroll, so once a scroll
                        // settles it equals the displayed page; the img_select_area click reads
                        // it.
                        currentPosition = position;
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Any page change closes the menu panel, which also makes the pager
                        // visible again.
                        hideMenu();
                        // Analytics keys follow the pager position, not the menu name, so after a
                        // reorder each key is logged for whatever tab sits at that index;
                        // positions 5 and above log nothing.
                        if (position == 0){
                            UMUtil.event(getContext(),"second-zyqxbg");
                        }else if (position == 1){
                            UMUtil.event(getContext(),"second-dlqxxx");
                        }else if (position == 2){
                            UMUtil.event(getContext(),"second-ryjb");
                        }else if (position == 3){
                            UMUtil.event(getContext(),"second-nyqx");
                        }else if (position == 4){
                            UMUtil.event(getContext(),"second-qhgk");
                        }

                        magicIndicator.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        magicIndicator.onPageScrollStateChanged(state);
                    }
                });




        // The page listener is added after the adapter is set, so the first page's event is logged
        // here directly.
        UMUtil.event(getContext(),"second-zyqxbg");
        initMenu();

    }

    private SimpleItemTouchHelperCallback helperCallback;
    private void initMenu(){
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        menuRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(),DividerItemDecoration.VERTICAL));
        MenuAdapter adapter = new MenuAdapter(R.layout.item_second_menu_layout);
        // On an empty table initDatabase inserts the defaults first, so the adapter then receives
        // those six entries.
        adapter.setNewData(initDatabase());
        menuRecyclerView.setAdapter(adapter);

        // canDrag starts false, so long-press dragging stays off until menuManageTv turns it on;
        // helperCallback is kept in a field for that toggle.
        helperCallback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(helperCallback);
        mItemTouchHelper.attachToRecyclerView(menuRecyclerView);
        // After each move the tabs are rebuilt from the database, so the pager follows whatever
        // Position values are stored at that point.
        adapter.setOnItemMoveListener(new MenuAdapter.OnItemMoveListener() {
            @Override
            public void onItemMove() {
                initData();
            }
        });
    }

    /**
     * Default menu names in their seed order; initData matches these exact strings, so a row whose
     * name matches none of them gets a tab title but no fragment.
     */
    public static final String menuTitles[] = new String[]{"决策产品","人影简报","农业气象","旬月季","县局服务","气候概览"};

    private List<SecondMenu> initDatabase(){
        // Sorting by Position preserves the order saved for the menu.
        List<SecondMenu> secondMenuList = DBHelper.getInstance().getSecondMenuDao().queryBuilder().orderAsc(SecondMenuDao.Properties.Position).list();
        // Example: on a first run the table is empty, so six rows are built with positions 0 to 5,
        // "决策产品" at 0 and "气候概览" at 5, inserted in one transaction and returned without a second
        // query.
        if (secondMenuList.size() == 0) {
            List<SecondMenu> list = new ArrayList<>();
            for (int i = 0; i < menuTitles.length; i++) {
                SecondMenu secondMenu = new SecondMenu();
                secondMenu.setName(menuTitles[i]);
                secondMenu.setPosition(i);
                list.add(secondMenu);
            }
            DBHelper.getInstance().getSecondMenuDao().insertInTx(list);
            return list;
        }else{
            return secondMenuList;
        }
    }

    /**
     * Runs on the main thread because the rebuild touches views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAreaEvent(AreaSelectEvent event){
        initData();
    }

    Boolean isList = false;
    private CommonNavigator mCommonNavigator;
    @Override
    protected void initData() {
        mDataList.clear();
        mTitleDataList.clear();
        fragmentList = new ArrayList<Fragment>();
        // Same query and ordering as initDatabase, so the tab order matches the menu list.
        List<SecondMenu> secondMenuList = DBHelper.getInstance().getSecondMenuDao().queryBuilder().orderAsc(SecondMenuDao.Properties.Position).list();
        for (SecondMenu secondMenu : secondMenuList){
            mTitleDataList.add(secondMenu.getName());
            mDataList.add(secondMenu.getName());

            String menuName = secondMenu.getName();
            // The name chooses the fragment: "决策产品", "旬月季" and "县局服务" each get a
            // SecondChildFragment with two lists of equal length (2, 3 and 8 entries); the two
            // briefing pages get a ListFragment; the climate page loads a page under
            // RetrofitUtil.HOST.
            if (menuName.equals("气候概览")){
                fragmentList.add(DecisionWebFragment.getInstance(RetrofitUtil.HOST + "pages/climate-situation.html"));
            }else if (menuName.equals("决策产品")){
                ArrayList<String> itemTitles = new ArrayList<>();
                itemTitles.add("重要气象报告");
                itemTitles.add("大连气象信息");

                ArrayList<String> itemTitle2s = new ArrayList<>();
                itemTitle2s.add("重要天气报告");
                itemTitle2s.add("气象信息");

                SecondChildFragment secondChildFragment = SecondChildFragment.getInstance("决策服务",itemTitles,itemTitle2s);
                fragmentList.add(secondChildFragment);
            }else if (menuName.equals("人影简报")){
                fragmentList.add(ListFragment.newInstance("人影简报"));
            }else if (menuName.equals("农业气象")){
                fragmentList.add(ListFragment.newInstance("农业专报"));
            }else if (menuName.equals("旬月季")){
                ArrayList<String> itemTitles = new ArrayList<>();
                itemTitles.add("旬预报");
                itemTitles.add("月预报");
                itemTitles.add("季预报");

                ArrayList<String> itemTitle2s = new ArrayList<>();
                itemTitle2s.add("旬预报");
                itemTitle2s.add("月预报");
                itemTitle2s.add("季预报");

                SecondChildFragment secondChildFragment = SecondChildFragment.getInstance("气象信息",itemTitles,itemTitle2s);
                fragmentList.add(secondChildFragment);
            }else if (menuName.equals("县局服务")){
                ArrayList<String> itemTitles = new ArrayList<>();
                itemTitles.add("大连");
                itemTitles.add("旅顺");
                itemTitles.add("金普");
                itemTitles.add("长兴岛");
                itemTitles.add("普兰店");
                itemTitles.add("瓦房店");
                itemTitles.add("庄河");
                itemTitles.add("长海");

                ArrayList<String> itemTitle2s = new ArrayList<>();
                itemTitle2s.add("大连");
                itemTitle2s.add("旅顺");
                itemTitle2s.add("金普");
                itemTitle2s.add("长兴岛");
                itemTitle2s.add("普兰店");
                itemTitle2s.add("瓦房店");
                itemTitle2s.add("庄河");
                itemTitle2s.add("长海");

                SecondChildFragment secondChildFragment = SecondChildFragment.getInstance("气象信息",itemTitles,itemTitle2s);
                fragmentList.add(secondChildFragment);
            }
        }

        // The pager adapter receives the refreshed titles, then the navigator redraws its title
        // views and the indicator highlight is reset to the first tab.
        myFragmentStatePagerAdapter.setTitleList(mTitleDataList);

        mCommonNavigator.notifyDataSetChanged();
        magicIndicator.onPageSelected(0);
    }

    int currentPosition = 0;
    /**
     * One handler serves four views, dispatched by id; the bindings route each click through a
     * debouncing listener.
     */
    @OnClick({R.id.img_select_area, R.id.indicatorMenuLayout,R.id.menuManageTv,R.id.img_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_personal:
                startActivity(new Intent(getActivity(), PersionActivity.class));
                break;
            case R.id.img_select_area:
                Log.d("secondActivity", "onViewClicked: "+ currentPosition);
                // currentPosition must lie within mDataList; with an empty menu list this get
                // would throw.
                EventBus.getDefault().post(new PdfChangeEvent(mDataList.get(currentPosition)));
                break;
            case R.id.indicatorMenuLayout:
                // The panel and the pager are shown alternately: opening the menu hides the pager,
                // and hideMenu reverses all four changes.
                if (menuContentLayout.getVisibility() == View.GONE) {
                    menuIv.setImageResource(R.drawable.icon_menu_selected);
                    indicatorMenuLayout.setBackgroundResource(android.R.color.white);
                    menuContentLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    hideMenu();
                }
                break;
            case R.id.menuManageTv:
                // helperCallback is created in initMenu, so this needs initView to have run; each
                // click flips long-press dragging, and leaving manage mode also closes the panel.
                helperCallback.setCanDrag(!helperCallback.isCanDrag());
                if (helperCallback.isCanDrag()){
                    ToastUtils.showShort("长按列表拖动排序");
                    menuManageTv.setText("确定");
                    menuManageTv.setTextColor(Color.RED);
                }else {
                    menuManageTv.setText("管理");
                    // 0xff408bf1 is the same blue as the #408BF1 bar colour.
                    menuManageTv.setTextColor(0xff408bf1);
                    hideMenu();
                }
                break;
        }
    }

    /**
     * Calling this while the panel is already closed changes nothing visible; it runs on every
     * page selection, on the menu toggle and when manage mode ends.
     */
    private void hideMenu(){
        menuIv.setImageResource(R.drawable.icon_menu);
        indicatorMenuLayout.setBackgroundResource(android.R.color.transparent);
        menuContentLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }
}
