/*
 * Builds a tabbed pager of ListFragment pages from the category, titles and types given to
 * getInstance. initView reads those arguments and creates one page per title, with the category
 * deciding which ListFragment factory receives the type. setChildElements then puts a pager
 * adapter over those pages and binds the tab layout to it.
 */
package com.david.weather.ui.second;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.david.weather.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondChildFragment extends BaseFragment {

    private View view;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dachshTableLayout)
    DachshundTabLayout dachshTableLayout;
    private List<String> titleList;
    private List<String> typeList;
    private List<Fragment> fragmentList;

    /**
     * Both lists go into the arguments bundle; initView pairs them by index, so typeList needs at
     * least as many entries as titleList.
     */
    public static SecondChildFragment getInstance(String fileCategory, ArrayList<String> titleList, ArrayList<String> typeList) {
        SecondChildFragment cf = new SecondChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileCategory", fileCategory);
        bundle.putStringArrayList("title", titleList);
        bundle.putStringArrayList("type", typeList);
        cf.setArguments(bundle);
        return cf;
    }



    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String fileCategory = getArguments().getString("fileCategory");
        titleList = getArguments().getStringArrayList("title");
        typeList = getArguments().getStringArrayList("type");

        // If either list is missing, no pages are built and the pager stays without an adapter.
        if (titleList != null && typeList != null) {
            fragmentList = new ArrayList<>();
            for (int i = 0; i < titleList.size(); i++) {
                // For these two categories the type goes into the second or the third factory
                // argument; any other category uses the one-argument factory.
                if ("气象信息".equals(fileCategory)) {
                    fragmentList.add(ListFragment.newInstance("气象信息", typeList.get(i), null));

                } else if ("服务材料".equals(fileCategory)) {

                    fragmentList.add(ListFragment.newInstance("服务材料", null, typeList.get(i)));
                } else {
                    fragmentList.add(ListFragment.newInstance(typeList.get(i)));
                }

            }
            // The pages must exist before this call, because the adapter's getItem reads
            // fragmentList by position.
            setChildElements(titleList, typeList);
        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_second_child;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the root view returned by the base class.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /***
     * 显示孩子
     * @param titleList
     * @param typeList
     */
    public void setChildElements(List<String> titleList, List<String> typeList) {
        // Does nothing when the tab layout is not bound or when either list fails the
        // ToolUtils.isEmpty check.
        if (null != dachshTableLayout && !ToolUtils.isEmpty(titleList) && !ToolUtils.isEmpty(typeList)) {
            // The adapter takes its titles as an array, copied here in list order.
            String[] title = new String[titleList.size()];
            for (int i = 0; i < titleList.size(); i++) {
                title[i] = titleList.get(i);
            }
            int tabCount = titleList.size(); //Tab 的个数
            // Uses the child fragment manager so that the pages are nested inside this fragment.
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), title) {
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }
            };

            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int pos) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // With 5 tabs, up to 5 pages on each side of the current one are kept, so every page
            // stays alive once created and switching tabs does not rebuild it.
            viewPager.setOffscreenPageLimit(tabCount); //限制加载页面的个数
            // Called after setAdapter so the tabs can be built from the adapter's titles.
            dachshTableLayout.setupWithViewPager(viewPager);
            dachshTableLayout.setChildMargin(UiUtils.dip2px(getContext(), 0));
            // Scrollable mode lets many tabs fit in a row wider than the screen.
            dachshTableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);  //Title 可滚动
        }
    }
}
