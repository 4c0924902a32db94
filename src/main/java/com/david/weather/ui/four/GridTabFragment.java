/*
 * Shows refinement forecast data as a table, where position 0 means rainfall and other values mean
 * temperature, as the field's note says. initView reads the "position" argument, styles the
 * SmartTable, then asks the presenter for table data while an EmptyView covers the table. On
 * success, getRefinementTableSuc writes two time labels. When rows exist, it builds a MapTableData
 * whose column titles become hours and whose cell values keep at most one decimal digit. On
 * failure a retry view is shown that repeats the same request.
 */
package com.david.weather.ui.four;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.MapTableData;
import com.david.weather.R;
import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.david.weather.contact.RefinementContact;
import com.david.weather.presenter.RefinementPresenter;
import com.david.weather.utli.DateUtils;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GridTabFragment extends BaseFragment<RefinementPresenter> implements RefinementContact.View {

    @BindView(R.id.tv_data_update)
    TextView tvDataUpdate;
    @BindView(R.id.tv_data_update2)
    TextView tvDataUpdate2;
    @BindView(R.id.smartTable)
    SmartTable smartTable;
    private EmptyView  emptyView;
    /**
     * Also picks the label text in getRefinementTableSuc: 0 selects the precipitation label, and
     * any other value selects the temperature label.
     */
    private int        position;//0 雨量 1温度

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_grid_table;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        initTable();
        emptyView = new EmptyView.Builder(smartTable)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.startLoading();
                        mPresenter.getRefinementTableData(position);
                    }
                })
                .build();
        emptyView.startLoading();
        mPresenter.getRefinementTableData(position);

    }

    /**
     * The FontStyle calls are static default setters, not settings on this table's own config; the
     * table-specific styling follows through getConfig.
     */
    private void initTable() {
        // 5 dp converted to pixels; both vertical paddings use twice this value, 10 dp.
        final int size = UiUtils.dip2px(getContext(), 5);
        FontStyle.setDefaultTextSpSize(getContext(), 12);
        FontStyle.setDefaultTextColor(Color.parseColor("#4A4A4A"));

        TableConfig config = smartTable.getConfig();
        config.setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#2196F3")))
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setColumnTitleVerticalPadding(size * 2)
                .setContentGridStyle(new LineStyle().setColor(Color.WHITE))
                .setVerticalPadding(size * 2)
                .setColumnTitleStyle(new FontStyle().setTextColor(Color.WHITE))
                .setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
                    // The first column gets one fixed color, the first two rows of the other
                    // columns get a second color, and every other cell is white. The column rule
                    // is checked first, so the cell at row 0, col 0 takes the first-column color.
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {

                        if (cellInfo.col == 0) {
                            return Color.parseColor("#FAFAFA");
                        } else if (cellInfo.row < 2) {
                            return Color.parseColor("#D2F0FF");
                        }
                        return Color.WHITE;
                    }
                });

    }

    /**
     * Only the failure view is shown here; the retry listener set in initView restarts loading.
     */
    @Override
    public void getRefinementTableFail() {
        emptyView.showFailure();
    }

    @Override
    public void getRefinementTableSuc(RefinementResult refinementResult) {
        emptyView.stopLoading();
        // The first label keeps only the hour of the forecast time, for example 14 from a time of
        // 14:00:00, followed by the forecast kind chosen by position.
        tvDataUpdate.setText(String.format("%s点更新 %s", DateUtils.convertFormat(refinementResult.getForecastTime(),"yyyy-MM-dd HH:mm:ss","HH"),position==0?"降水预报":"温度预报"));
        tvDataUpdate2.setText(String.format("数据时间:%s",DateUtils.convertFormat(refinementResult.getForecastTime(),"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日 HH:mm")));
        // Both labels are set before this check, so they show even when no rows come back.
        if (ToolUtils.isEmpty(refinementResult.getTableData())) {
            emptyView.showNoData();
        } else {
            // Column keys are formatted here. The StationName key becomes the station column
            // title. Every other key is read as a yyyy/MM/dd HH:mm:ss time and reduced to its hour
            // plus an hour suffix.
            MapTableData data = MapTableData.create("表格名", (List) refinementResult.getTableData(), new IFormat<String>() {
                @Override
                public String format(String t) {
                    if (t.equals("StationName"))
                        return "站点";
                    return DateUtils.convertFormat(t, "yyyy/MM/dd HH:mm:ss","HH时");
                }
            });
            // This cell formatter keeps at most one digit after the dot when a value contains a
            // dot and a digit. For "12.345" the dot is at 2, so index is 4 and the result is
            // "12.3". "7." is no longer than index and stays whole, and null stays null.
            data.setFormat(new IFormat() {
                @Override
                public String format(Object t) {
                    if (t != null) {
                        String str = t.toString();
                        if (str.contains(".") && hasDigit(str)) {
                            int index = str.indexOf(".") + 2;
                            return str.substring(0, str.length() <= index ? str.length() : index);
                        }
                        return str;
                    }
                    return null;
                }
            });
            smartTable.setTableData(data);
        }
    }

    /**
     * Returns true when content holds at least one digit anywhere, because the pattern must match
     * the whole string.
     */
    public static boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) flag = true;
        return flag;
    }

    /**
     * The image callbacks are part of the view contract but do nothing here, since this fragment
     * requests only table data.
     */
    @Override
    public void getRefinementImageSuc(List<RefinementImage> list) {

    }

    @Override
    public void getRefinementImageFail() {

    }

}
