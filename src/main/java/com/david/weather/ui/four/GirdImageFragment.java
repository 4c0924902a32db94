/*
 * Shows a sequence of refinement images one at a time, with left and right arrows to step through
 * them. initView asks the presenter for the image set given by the "position" argument while an
 * EmptyView covers the map. The presenter answers through getRefinementImageSuc or
 * getRefinementImageFail. On success the list goes into a GridSwitchHelper built over the two map
 * ImageViews, and switchArrowState dims the arrows at either end and shows the current image's
 * time. Each arrow click moves the helper and then refreshes that state.
 */
package com.david.weather.ui.four;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.david.weather.contact.RefinementContact;
import com.david.weather.helper.GridSwitchHelper;
import com.david.weather.presenter.RefinementPresenter;
import com.david.weather.utli.DateUtils;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.view.empty.EmptyView;

import java.util.List;

public class GirdImageFragment extends BaseFragment<RefinementPresenter> implements RefinementContact.View {

    @BindView(R.id.img_left)
    ImageView                        imgLeft;
    @BindView(R.id.img_right)
    ImageView                        imgRight;
    @BindView(R.id.tv_data_update)
    TextView                         tvDataUpdate;

    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.img_map2)
    ImageView imgMap2;
    private List<RefinementImage>    datas;
    private EmptyView                emptyView;
    /**
     * Holds the loaded list and the current index; every arrow and label update reads its position
     * and size from here.
     */
    private GridSwitchHelper<RefinementImage> helper;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_grid_img;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Selects which image set the presenter loads; the retry listener reuses the same value.
        int position = getArguments().getInt("position");

        helper = new GridSwitchHelper<>(imgMap, imgMap2);
        emptyView = new EmptyView.Builder(imgMap)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.startLoading();
                        mPresenter.getRefinementImageData(position);
                    }
                })
                .build();
        emptyView.startLoading();
        mPresenter.getRefinementImageData(position);
    }

    /**
     * The table callbacks belong to RefinementContact.View, but this fragment requests only image
     * data, so they are left empty.
     */
    @Override
    public void getRefinementTableFail() {

    }

    @Override
    public void getRefinementTableSuc(RefinementResult refinementResult) {

    }

    @Override
    public void getRefinementImageSuc(List<RefinementImage> list) {
        emptyView.stopLoading();
        // When ToolUtils.isEmpty reports the list empty, the no-data state is shown and the
        // helper, arrows and label are left as they were.
        if (ToolUtils.isEmpty(list)) {
            emptyView.showNoData();
        } else {
            helper.setData(list);
            // The label first shows the first item's time, converted from yyyy-MM-dd HH:mm:ss to a
            // year-month-day hour:minute form.
            tvDataUpdate.setText(String.format("数据时间：%s", DateUtils.convertFormat(list.get(0).getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")));
            switchArrowState();
        }
    }

    @Override
    public void getRefinementImageFail() {
        emptyView.showFailure();
    }

    /**
     * Alpha 0.2 marks an arrow that cannot move further, and 1 restores it. With three images,
     * index 0 dims the left arrow, index 2 dims the right one and index 1 dims neither; with one
     * image both are dimmed.
     */
    private void switchArrowState() {
        if (helper.getPosition() <= 0) {
            ViewCompat.setAlpha(imgLeft, 0.2f);
        } else {
            ViewCompat.setAlpha(imgLeft, 1f);
        }

        if (helper.getPosition() >= helper.getDataSize() - 1) {
            ViewCompat.setAlpha(imgRight, 0.2f);
        } else {
            ViewCompat.setAlpha(imgRight, 1f);
        }
        // The label is updated only when the helper holds data, because get(getPosition()) needs a
        // non-empty list.
        if (!ToolUtils.isEmpty(helper.getDatas()))
            tvDataUpdate.setText(String.format("数据时间：%s", DateUtils.convertFormat(helper.getDatas().get(helper.getPosition()).getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")));
    }

    /**
     * The binding class attaches this to both arrow views, and the view id picks the direction.
     */
    @OnClick({R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_left:
                // Each step is followed by switchArrowState so that the arrows and label match the
                // new index.
                helper.per();
                switchArrowState();

                break;
            case R.id.img_right:
                helper.next();
                switchArrowState();
                break;
        }
    }


}
