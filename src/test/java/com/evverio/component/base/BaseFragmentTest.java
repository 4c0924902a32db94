/*
 * Drives the running app from MainActivity to check three things: a fragment shows its bound
 * layout and the data its presenter loads, pages created off screen ask for data only once shown,
 * and calls a presenter has started are cancelled when the activities are destroyed. The fragments
 * sit nested under other fragments, so find, pages and collect walk the whole fragment tree
 * through each child manager. The test also relies on the inherited helpers login, launch,
 * waitUntil, idle and destroyActivities.
 */
package com.evverio.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.david.weather.AppTest;
import com.david.weather.R;
import com.david.weather.ui.MainActivity;
import com.david.weather.ui.first.HomeTabFragment;
import com.david.weather.ui.three.ElementChildFragment;
import com.david.weather.ui.three.ElementFragment;
import com.evverio.component.view.bottom.BottomBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import retrofit2.Call;

public class BaseFragmentTest extends AppTest {

    /** The first fragment of that type anywhere under the manager, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth first: each fragment is tested before its children, and an earlier fragment's
        // whole subtree before the next sibling.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Searches the children only when this fragment itself is not of the wanted type.
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static TabLayout elementTabs(MainActivity main) {
        ElementFragment elements = find(main.getSupportFragmentManager(), ElementFragment.class);
        // Gives null while the element fragment is not yet in the tree or has no view yet.
        return elements == null || elements.getView() == null ? null : (TabLayout) elements.getView().findViewById(R.id.dachshTableLayout);
    }

    /** The live tab's image page of that area, once created. */
    private static ElementChildFragment pages(MainActivity main, String areaCode) {
        List<Fragment> all = new ArrayList<>();
        collect(main.getSupportFragmentManager(), all);
        for (Fragment fragment : all) {
            // Requiring a view skips pages that exist but are not yet created on screen. Any
            // ElementChildFragment reached here is expected to carry arguments.
            if (fragment instanceof ElementChildFragment && fragment.getView() != null
                    && areaCode.equals(fragment.getArguments().getString("areaCode"))) {
                return (ElementChildFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Flattens the tree with each parent ahead of its children, so pages sees every nested
     * fragment.
     */
    private static void collect(FragmentManager manager, List<Fragment> out) {
        for (Fragment fragment : manager.getFragments()) {
            out.add(fragment);
            collect(fragment.getChildFragmentManager(), out);
        }
    }

    @Test
    public void bindsInitsLoadsLazilyAndCancelsOnDestroy() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        // Bound layout, initView (spinner set up), then initData: the presenter's areas reach the view.
        HomeTabFragment home = find(main.getSupportFragmentManager(), HomeTabFragment.class);
        // The spinner shows the expected area only after the presenter's data has reached the
        // view.
        waitUntil("the user's area", () -> "大连市".equals(((TextView) home.getView().findViewById(R.id.nice_spinner)).getText().toString()));

        // On the live tab the element pages stand ready off screen; being lazy, their image pages
        // ask for data only once their element tab is shown.
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabs().get(2).performClick();
        waitUntil("the element pages", () -> pages(main, "210200") != null);
        TextView dataTime = pages(main, "210200").getView().findViewById(R.id.tv_data_update);
        // Lets queued work run first, so the empty text below shows that the hidden page did not
        // load, not merely that it has not loaded yet.
        idle();
        assertEquals("", dataTime.getText().toString());
        // Selecting tab 1 shows that page, which starts its lazy load.
        elementTabs(main).getTabAt(1).select();
        waitUntil("the image page's data", () -> dataTime.getText().toString().startsWith("数据时间"));

        // A request in flight is cancelled when its screen goes away.
        home.mPresenter.getMeteorologicalData();
        // The presenter keeps its calls in a private field, so they are read by reflection.
        Field field = BasePresenter.class.getDeclaredField("calls");
        field.setAccessible(true);
        // Copies the list before the destroy, so the checks below still see these calls if the
        // presenter empties its own list then.
        List<Call<?>> calls = new ArrayList<>((List<Call<?>>) field.get(home.mPresenter));
        assertFalse(calls.isEmpty());
        destroyActivities();
        for (Call<?> call : calls) {
            assertTrue(call.isCanceled());
        }
    }
}
