/*
 * Pager adapter that builds each page from the title at its position: a web page for the climate
 * overview, single ListFragments for two report types, and SecondChildFragment tab groups for the
 * rest. setTitleList replaces the titles and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, that change recreates every existing page instead of keeping any.
 */
package com.david.weather.ui.second;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.david.weather.network.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
        this.notifyDataSetChanged();
    }

    private List<String> titleList = new ArrayList<>();

    public MyFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        // Titles are matched by exact string; a title matching no branch falls through to return
        // null.
        String title = titleList.get(position);
        if (title.equals("气候概览")) {
            return DecisionWebFragment.getInstance(RetrofitUtil.HOST + "pages/climate-situation.html");
        } else if (title.equals("决策产品")) {
            // Two lists of equal length are passed; in this group their entries differ, while the
            // later groups pass the same names in both.
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add("重要气象报告");
            stringList.add("大连气象信息");
            ArrayList<String> stringList1 = new ArrayList<>();
            stringList1.add("重要天气报告");
            stringList1.add("气象信息");
            return SecondChildFragment.getInstance("决策产品", stringList, stringList1);
        } else if (title.equals("人影简报")) {
            return ListFragment.newInstance("人影简报");
        } else if (title.equals("农业气象")) {
            // The agriculture tab queries with a different type string than its own title.
            return ListFragment.newInstance("农业专报");
        } else if (title.equals("旬月季")) {
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add("旬预报");
            stringList.add("月预报");
            stringList.add("季预报");
            ArrayList<String> stringList1 = new ArrayList<>();
            stringList1.add("旬预报");
            stringList1.add("月预报");
            stringList1.add("季预报");
            return SecondChildFragment.getInstance("气象信息",stringList,stringList1);
        } else if (title.equals("县局服务")) {
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add("旅顺");
            stringList.add("金普");
            stringList.add("长兴岛");
            stringList.add("普兰店");
            stringList.add("瓦房店");
            stringList.add("庄河");
            stringList.add("长海");
            ArrayList<String> stringList1 = new ArrayList<>();
            stringList1.add("旅顺");
            stringList1.add("金普");
            stringList1.add("长兴岛");
            stringList1.add("普兰店");
            stringList1.add("瓦房店");
            stringList1.add("庄河");
            stringList1.add("长海");
            return SecondChildFragment.getInstance( "服务材料",stringList,stringList1);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild all pages after setTitleList.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Page count follows the title list, so an empty list shows no pages.
        return titleList.size();
    }

}
