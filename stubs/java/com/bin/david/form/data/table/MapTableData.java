// Stand-in for SmartTable (com.bin.david.form), not served here: table data made of maps: one row per map, one column per key.
package com.bin.david.form.data.table;

import com.bin.david.form.data.format.IFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapTableData {
    private final String tableName;
    private final List<Object> rows;
    /** Keys of all maps, in the order first met. */
    private final List<Object> keys = new ArrayList<>();
    private final IFormat<String> keyFormat;
    private IFormat<Object> format;

    private MapTableData(String tableName, List<Object> rows, IFormat<String> keyFormat) {
        this.tableName = tableName;
        this.rows = rows;
        this.keyFormat = keyFormat;
        for (Object row : rows) {
            for (Object key : ((Map<?, ?>) row).keySet()) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
    }

    /** keyFormat turns each key into its column title. */
    public static MapTableData create(String tableName, List<Object> mapList, IFormat<String> keyFormat) {
        return new MapTableData(tableName, mapList, keyFormat);
    }

    /** Formats every cell value. */
    public void setFormat(IFormat<Object> format) {
        this.format = format;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumnTitles() {
        List<String> titles = new ArrayList<>(keys.size());
        for (Object key : keys) {
            titles.add(keyFormat == null ? String.valueOf(key) : keyFormat.format(String.valueOf(key)));
        }
        return titles;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValue(int row, int col) {
        return ((Map<?, ?>) rows.get(row)).get(keys.get(col));
    }

    /** The shown text of a cell ("" for none). */
    public String getText(int row, int col) {
        Object value = getValue(row, col);
        String text = format != null ? format.format(value) : value == null ? null : String.valueOf(value);
        return text == null ? "" : text;
    }
}
