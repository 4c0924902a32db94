/*
 * Shows one page per area from UserManager's area list, all for the single element passed in
 * through the arguments. initView builds a strip of rounded text tabs inside dachshTableLayout,
 * one per area in list order. It also builds a ViewPager whose page at position i is an
 * ElementChildFragment for area i's code. TabHelper then ties the tabs to the pager, starting at
 * the first one. The area list is read once, so tabs, titles and pages match in count and order.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.Area;
import com.david.weather.bean.Element;
import com.david.weather.helper.TabHelper;
import com.david.weather.weight.round.RoundLinearLayout;
import com.david.weather.weight.round.RoundTextView;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;

import java.util.List;

public class ElementLocationFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dachshTableLayout)
    RoundLinearLayout dachshTableLayout;

    private Element.ChildElement element;
    private int elementType;

    /**
     * Both values go into the fragment's arguments Bundle rather than into fields, so the
     * framework hands them back when it recreates the fragment; initView reads them under the same
     * two keys.
     */
    public static ElementLocationFragment getInstance(int elementType, Element.ChildElement element) {
        ElementLocationFragment fragment = new ElementLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("elementType", elementType);
        bundle.putParcelable("element", element);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_element_location;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        element = getArguments().getParcelable("element");
        elementType = getArguments().getInt("elementType");
        // titles, areaTabs and the pager pages are all indexed by position in this list, so it has
        // to stay the same between here and getItem. With an empty list no tabs are added and the
        // pager gets no titles.
        List<Area> areas = UserManager.getInstance().getAreas();
        String[] titles = new String[areas.size()];
        // currentItem goes up once per pass, so it equals i whenever titles is written.
        int currentItem = 0;
        UserManager.getInstance().getAreaCode();
        RoundTextView[] areaTabs = new RoundTextView[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            titles[currentItem] = area.getAreaName();
            areaTabs[i] = new RoundTextView(requireContext());

            // Only the first tab gets rounded left corners and only the last gets rounded right
            // corners, so the row reads as one rounded strip (a single tab gets both). Middle tabs
            // keep square corners.
            if (i == 0) {
                areaTabs[i].getDelegate().setCornerRadius_BL(Util.getDP(requireContext(), 6));
                areaTabs[i].getDelegate().setCornerRadius_TL(Util.getDP(requireContext(), 6));
            }
            if (i == areas.size()-1){
                areaTabs[i].getDelegate().setCornerRadius_BR(Util.getDP(requireContext(), 6));
                areaTabs[i].getDelegate().setCornerRadius_TR(Util.getDP(requireContext(), 6));
            }
            // Width wraps the area name and height fills the strip; the 6dp side padding keeps
            // neighbouring names apart.
            areaTabs[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            areaTabs[i].setPadding(Util.getDP(requireContext(), 6), 0, Util.getDP(requireContext(), 6), 0);
            areaTabs[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            areaTabs[i].setText(area.getAreaName());
            areaTabs[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            areaTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            dachshTableLayout.addView(areaTabs[i]);
            currentItem++;
        }
        // Pages are created by position through the captured areas list, so page i gets the code
        // of areas.get(i) and lines up with tab i.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return ElementChildFragment.getInstance(elementType,element,areas.get(position).getAreaCode());
            }
        });
        viewPager.setCurrentItem(0);
        // Links the tab array to the pager with the same start index 0 as setCurrentItem above;
        // the lambda restyles each tab through selectBaseTab when its checked state changes.
        new TabHelper<RoundTextView>().setupWithViewPager(viewPager, (tabText, isChecked) -> TabHelper.selectBaseTab(tabText,isChecked),0,areaTabs);
    }
}
